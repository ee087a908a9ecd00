/*
 * Holds a queue size and three cs flags as plain get/set state; Question nests one as its csInfo.
 */
package com.velvano.eve.pojo;

public class CSInfo {
    /**
     * Zero until set, like every primitive field here, which defaults to zero or false.
     */
    int queueSize;
    boolean csAvailable;
    boolean inService;
    boolean csPrior;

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

    @Override
    public String toString() {
        // csPrior is left out of the printed form, so two instances that differ only in that flag
        // print the same.
        return "CSInfo{" +
                "queueSize=" + queueSize +
                ", csAvailable=" + csAvailable +
                ", inService=" + inService +
                '}';
    }
}
