/*
 * Request model holding one Boolean flag that starts as false rather than null.
 */
package com.velvano.eve.model.request;

public class HolTestReadQuestionReq {
    Boolean isSimplified = false;

    public Boolean getIsSimplified() {
        return isSimplified;
    }

    /**
     * Being boxed, the flag can still be set to null here.
     */
    public void setIsSimplified(Boolean isSimplified) {
        this.isSimplified = isSimplified;
    }
}
