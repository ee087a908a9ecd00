/*
 * Request model pairing a Pager with a flag that defaults to false. The setter for that flag is
 * named setIsMyTopic.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadMyTopicReq {

    Pager paging;
    boolean isMyTopic = false;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public boolean isMyTopic() {
        return isMyTopic;
    }

    public void setIsMyTopic(boolean isMyTopic) {
        this.isMyTopic = isMyTopic;
    }
}
