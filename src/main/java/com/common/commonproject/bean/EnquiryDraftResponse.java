/*
 * One page of enquiry drafts. hasNextPage tells the caller whether another page exists, and each
 * entry carries an id with project and company names.
 */
package com.common.commonproject.bean;

import java.util.List;

/**
 * Page of enquiry drafts.
 */
public class EnquiryDraftResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String projectName;
        private String companyName;

        public int getId() { return id; }
        public String getProjectName() { return projectName; }
        public String getCompanyName() { return companyName; }
    }
}
