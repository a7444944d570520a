/*
 * Keeps byUserIds and enquiryId private behind getter/setter pairs; enquiryId reads 0 and
 * byUserIds null until set.
 */
package com.common.commonproject.bean;

public class FlowAllotBean {

    private String byUserIds;
    private int enquiryId;
    public String getByUserIds() {
        return byUserIds;
    }

    public void setByUserIds(String byUserIds) {
        this.byUserIds = byUserIds;
    }

    public int getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(int enquiryId) {
        this.enquiryId = enquiryId;
    }
}
