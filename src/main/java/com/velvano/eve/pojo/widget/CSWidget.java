/*
 * Widget data carrying a list of CSAccountInfo entries, with a fixed weight of 25, the largest of
 * the weights returned by the widget classes here.
 */
package com.velvano.eve.pojo.widget;

import com.velvano.eve.pojo.CSAccountInfo;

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
        return 25;
    }
}
