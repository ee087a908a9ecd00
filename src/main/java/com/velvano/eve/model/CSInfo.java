/*
 * Carries the customer-service status that Question attaches to a reply: how many people are
 * queued, and three flags for whether an agent is available, whether human service has started,
 * and whether service should come first.
 */
package com.velvano.eve.model;

/**
 * 客服信息
 */
public class CSInfo {
    int queueSize;          //排队人数
    boolean csAvailable;    //客服是否可用
    boolean inService;      //是否进入人工服务
    boolean csPrior;        //是否优先进入客服

    public int getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public boolean isCsAvailable() {
        return csAvailable;
    }

    public void setCsAvailable(boolean csAvailable) {
        this.csAvailable = csAvailable;
    }

    public boolean isInService() {
        return inService;
    }

    public void setInService(boolean inService) {
        this.inService = inService;
    }

    public boolean isCsPrior() {
        return csPrior;
    }

    public void setCsPrior(boolean csPrior) {
        this.csPrior = csPrior;
    }

    /**
     * csPrior is left out of this text, so two objects that differ only in that flag print the
     * same.
     */
    @Override
    public String toString() {
        return "CSInfo{" +
                "queueSize=" + queueSize +
                ", csAvailable=" + csAvailable +
                ", inService=" + inService +
                '}';
    }
}
