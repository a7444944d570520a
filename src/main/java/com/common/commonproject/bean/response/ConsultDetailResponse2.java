/*
 * Carries one enquiry's detail as a single object tree: scalar project fields, tag and region
 * string lists, and nested lists of address, competitor, progress-status and edit-record beans.
 * Address, competitor and progress data each appear twice, once as JSON text in a String field and
 * once as a typed list, and nothing in this class keeps the two in step. The outer class and the
 * edit-record bean offer getters only. The three other nested beans have a setter for every
 * private field, so their entries can be built or changed after creation.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Enquiry detail with addresses, competitors, progress and edit records.
 */
public class ConsultDetailResponse2 {

    private String projectName;
    private String enquirySn;
    private String createTime;
    private String updateTime;
    private String companyName;
    private String projectAddress;
    private String oaType;
    private String projectInfo;
    private String salesmanName;
    private int customerId;
    private int status;
    private int flowStatus;
    private List<String> regionList;
    private List<String> productTagList;
    private List<String> brandTagList;
    /**
     * Single-string product tag, held beside productTagList; no code here derives one from the
     * other.
     */
    private String productTag;
    /**
     * Raw JSON text. addressJsonList holds typed entries of the same kind, and a change to one is
     * not reflected in the other.
     */
    private String addressJson;
    private String competeJson;
    private String projectStatusJson;
    /**
     * Each list getter returns the stored reference itself, so callers share one list and get null
     * when the field was never set.
     */
    private List<AddressJsonListBean> addressJsonList;
    private List<CompeteJsonListBean> competeJsonList;
    private List<ProjectStatusJsonListBean> projectStatusJsonList;
    private List<EnquiryEditRecordResponse> editRecordList;

    public String getProjectName() { return projectName; }
    public String getEnquirySn() { return enquirySn; }
    public String getCreateTime() { return createTime; }
    public String getUpdateTime() { return updateTime; }
    public String getCompanyName() { return companyName; }
    public String getProjectAddress() { return projectAddress; }
    public String getOaType() { return oaType; }
    public String getProjectInfo() { return projectInfo; }
    public String getSalesmanName() { return salesmanName; }
    public int getCustomerId() { return customerId; }
    public int getStatus() { return status; }
    public int getFlowStatus() { return flowStatus; }
    public List<String> getRegionList() { return regionList; }
    public List<String> getProductTagList() { return productTagList; }
    public List<String> getBrandTagList() { return brandTagList; }
    public String getProductTag() { return productTag; }
    public String getAddressJson() { return addressJson; }
    public String getCompeteJson() { return competeJson; }
    public String getProjectStatusJson() { return projectStatusJson; }
    public List<AddressJsonListBean> getAddressJsonList() { return addressJsonList; }
    public List<CompeteJsonListBean> getCompeteJsonList() { return competeJsonList; }
    public List<ProjectStatusJsonListBean> getProjectStatusJsonList() { return projectStatusJsonList; }
    public List<EnquiryEditRecordResponse> getEditRecordList() { return editRecordList; }

    public static class AddressJsonListBean {
        /**
         * Public with no getter or setter, so it is read and written directly as a field.
         */
        public String id;
        private String type;
        private String name;
        private String address;
        private String desc;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
    }

    /**
     * Competitor entry; good and bad are free text, with no check on length or content.
     */
    public static class CompeteJsonListBean {
        public String id;
        private String name;
        private String address;
        private String good;
        private String bad;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getGood() { return good; }
        public void setGood(String good) { this.good = good; }
        public String getBad() { return bad; }
        public void setBad(String bad) { this.bad = bad; }
    }

    /**
     * One progress step. Date is plain text and is not parsed or sorted here, so the steps keep
     * whatever order the list holds.
     */
    public static class ProjectStatusJsonListBean {
        public String id;
        private String status;
        private String date;
        private String desc;

        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
    }

    /**
     * Edit record; updateTime here is a long, while createTime and updateTime on the outer class
     * are strings.
     */
    public static class EnquiryEditRecordResponse {
        private String name;
        private long updateTime;

        public String getName() { return name; }
        public long getUpdateTime() { return updateTime; }
    }
}
