/*
 * Models one page of enquiries: a hasNextPage flag and summary rows naming the enquiry, its
 * project and company, and the users it passed from and to. Fields have getters only, and the list
 * getter returns the stored list itself.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of enquiries.
 */
public class ConsultResponse {

    /**
     * In this class, a false hasNextPage is the only sign that paging should stop; there is no
     * page number or total.
     */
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
         * The from and to sides each pair a name with an int type code; the codes are not
         * interpreted here.
         */
        private String fromUserName;
        private int fromUserType;
        private String toUserName;
        private int toUserType;
        private String postilUserName;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public String getEnquirySn() { return enquirySn; }
        public String getCreateTime() { return createTime; }
        public String getProjectName() { return projectName; }
        public String getCompanyName() { return companyName; }
        public int getSource() { return source; }
        public String getFromUserName() { return fromUserName; }
        public int getFromUserType() { return fromUserType; }
        public String getToUserName() { return toUserName; }
        public int getToUserType() { return toUserType; }
        public String getPostilUserName() { return postilUserName; }
    }
}
