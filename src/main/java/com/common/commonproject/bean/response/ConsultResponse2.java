/*
 * Models one page of a seller's enquiries: a hasNextPage flag and summary rows. The row shape
 * matches ConsultResponse, except that the single from, to and postil users are replaced by
 * salesNameList, which can hold several names.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of a seller's enquiries.
 */
public class ConsultResponse2 {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private int status;
        private String enquirySn;
        private String createTime;
        private String projectName;
        private String companyName;
        private int source;
        /**
         * May be null or empty; getSalesNameList returns it as stored.
         */
        private List<String> salesNameList;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public String getEnquirySn() { return enquirySn; }
        public String getCreateTime() { return createTime; }
        public String getProjectName() { return projectName; }
        public String getCompanyName() { return companyName; }
        public int getSource() { return source; }
        public List<String> getSalesNameList() { return salesNameList; }
    }
}
