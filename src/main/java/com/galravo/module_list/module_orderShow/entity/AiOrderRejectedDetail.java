/*
 * Holds one rejection entry: a phase name and its reason. The setters return this so calls chain,
 * e.g. new AiOrderRejectedDetail().setBigPhaseName(a).setReason(b).
 */
package com.galravo.module_list.module_orderShow.entity;

public class AiOrderRejectedDetail {
    private String bigPhaseName;
    private String reason;

    public String getBigPhaseName() {
        return bigPhaseName;
    }

    public String getReason() {
        return reason;
    }

    public AiOrderRejectedDetail setBigPhaseName(String bigPhaseName) {
        this.bigPhaseName = bigPhaseName;
        return this;
    }

    public AiOrderRejectedDetail setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
