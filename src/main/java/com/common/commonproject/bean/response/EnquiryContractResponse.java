/*
 * Models one page of enquiries that can get a guarantee: a hasNextPage flag and rows with id,
 * serial number, creation time, project, company and status. Fields have getters only.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of enquiries that can get a guarantee.
 */
public class EnquiryContractResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String enquirySn;
        private String createTime;
        private String projectName;
        private String companyName;
        private int status;
        /**
         * Public with no getter, so it is read directly; the detail beans keep oaType private.
         */
        public String oaType;

        public int getId() { return id; }
        public String getEnquirySn() { return enquirySn; }
        public String getCreateTime() { return createTime; }
        public String getProjectName() { return projectName; }
        public String getCompanyName() { return companyName; }
        public int getStatus() { return status; }
    }
}
