/*
 * Paging counters and flags with a list of enquiry rows and an int pageArray; all ints start at 0
 * and the lists start as null.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class SellerEnquiryListBean {

    public int endRowIndex;
    public int firstPage;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public int lastPage;
    public int nextPage;
    public int pageIndex;
    public int pageSize;
    public int prevPage;
    public int startRowIndex;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;
    public List<Integer> pageArray;

    /**
     * createTime is a long and status is an int; the other row fields are Strings.
     */
    public static class ListBean {
        public String companyName;
        public long createTime;
        public String enquirySn;
        public String fromUserName;
        public int id;
        public String projectAddress;
        public String projectName;
        public int status;
    }
}
