/*
 * Widget model carrying a list of account infos, with a fixed weight of 25.
 */
package com.velvano.eve.model.widget;

import com.velvano.eve.model.CSAccountInfo;

import java.util.List;

public class CSWidget extends Widget {
    List<CSAccountInfo> accountInfos;

    public List<CSAccountInfo> getAccountInfos() {
        return accountInfos;
    }

    public void setAccountInfos(List<CSAccountInfo> accountInfos) {
        this.accountInfos = accountInfos;
    }

    @Override
    public int getWeight() {
        // This is the highest of the weights returned by the widget models shown here.
        return 25;
    }
}
