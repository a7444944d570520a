/*
 * Models an enquiry draft in flat form: each nested part is one String of JSON text, and
 * customerId starts at -1. Unlike EnquiryDraftDetailResponse, it has no contact fields and no
 * typed product list.
 */
package com.common.commonproject.bean.response;

/**
 * Enquiry draft; the *Json fields are JSON text.
 */
public class EnquiryDraftDetailResponse2 {

    private String companyName;
    /** -1 when the draft has no customer, as the form keeps it. */
    private int customerId = -1;
    private String projectName;
    private String projectAddress;
    private String oaType;
    private String projectInfo;
    /**
     * productTag is one string here, while ConsultDetailResponse2 carries productTagList beside
     * it.
     */
    private String productTag;
    private String addressJson;
    private String competeJson;
    private String projectStatusJson;

    public String getCompanyName() { return companyName; }
    public int getCustomerId() { return customerId; }
    public String getProjectName() { return projectName; }
    public String getProjectAddress() { return projectAddress; }
    public String getOaType() { return oaType; }
    public String getProjectInfo() { return projectInfo; }
    public String getProductTag() { return productTag; }
    public String getAddressJson() { return addressJson; }
    public String getCompeteJson() { return competeJson; }
    public String getProjectStatusJson() { return projectStatusJson; }
}
