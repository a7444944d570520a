/*
 * Models a saved enquiry draft: company and project fields, contact details, a customer id and a
 * typed product list. Fields have getters only. The only value set here is customerId's initial
 * -1, which stays until something outside this class replaces it.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Enquiry draft with its products.
 */
public class EnquiryDraftDetailResponse {

    private String companyName;
    private String projectName;
    private String projectAddress;
    private String oaType;
    private String contactName;
    private String contactJob;
    /**
     * Mobile and phone are separate strings with no format check here.
     */
    private String contactMobile;
    private String contactPhone;
    private String contactDepartment;
    /** -1 when the draft has no customer, as the add screen sends it. */
    private int customerId = -1;
    private List<ProductTitleListBean> productTitleList;

    public String getCompanyName() { return companyName; }
    public String getProjectName() { return projectName; }
    public String getProjectAddress() { return projectAddress; }
    public String getOaType() { return oaType; }
    public String getContactName() { return contactName; }
    public String getContactJob() { return contactJob; }
    public String getContactMobile() { return contactMobile; }
    public String getContactPhone() { return contactPhone; }
    public String getContactDepartment() { return contactDepartment; }
    public int getCustomerId() { return customerId; }
    public List<ProductTitleListBean> getProductTitleList() { return productTitleList; }

    public static class ProductTitleListBean {
        private String name;
        private String model;
        /**
         * num is an int and price a double, so a count of 3 at 12.5 each reads back as 3 and 12.5;
         * no line or draft total is computed here.
         */
        private int num;
        private double price;
        private String remark;

        public String getName() { return name; }
        public String getModel() { return model; }
        public int getNum() { return num; }
        public double getPrice() { return price; }
        public String getRemark() { return remark; }
    }
}
