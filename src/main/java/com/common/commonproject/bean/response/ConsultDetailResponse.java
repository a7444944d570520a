/*
 * Read-only enquiry detail. It holds the project, enquiry number, source and flow status, contact
 * person and project address, a nested customer summary and the list of requested products. All
 * values come from parsing and are exposed only through getters.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Enquiry detail with its products.
 */
public class ConsultDetailResponse {

    private String projectName;
    private String enquirySn;
    private String createTime;
    /**
     * An int here, but a String in the nested customer summary; the two are separate keys at
     * different JSON levels.
     */
    private int source;
    /**
     * flow is text, and flowStatus is a separate int.
     */
    private String flow;
    private int flowStatus;
    private int customerId;
    private int status;
    /**
     * Nested object that stays null when absent.
     */
    private CustomerDetailResponseBean customerDetailResponse;
    private String projectAddress;
    private String oaType;
    private String contactName;
    private String contactJob;
    private String contactMobile;
    private String contactDepartment;
    /**
     * Null when productList is missing, so callers check before iterating.
     */
    private List<ProductListBean> productList;

    public String getProjectName() { return projectName; }
    public String getEnquirySn() { return enquirySn; }
    public String getCreateTime() { return createTime; }
    public int getSource() { return source; }
    public String getFlow() { return flow; }
    public int getFlowStatus() { return flowStatus; }
    public int getCustomerId() { return customerId; }
    public int getStatus() { return status; }
    public CustomerDetailResponseBean getCustomerDetailResponse() { return customerDetailResponse; }
    public String getProjectAddress() { return projectAddress; }
    public String getOaType() { return oaType; }
    public String getContactName() { return contactName; }
    public String getContactJob() { return contactJob; }
    public String getContactMobile() { return contactMobile; }
    public String getContactDepartment() { return contactDepartment; }
    public List<ProductListBean> getProductList() { return productList; }

    public static class CustomerDetailResponseBean {
        private String source;
        private String name;

        public String getSource() { return source; }
        public String getName() { return name; }
    }

    public static class ProductListBean {
        private String name;
        private String model;
        /**
         * Here num is an int and price a String, while ConsultProject keeps both as strings, so
         * copying between them needs a conversion.
         */
        private int num;
        private String price;
        private String remark;

        public String getName() { return name; }
        public String getModel() { return model; }
        public int getNum() { return num; }
        public String getPrice() { return price; }
        public String getRemark() { return remark; }
    }
}
