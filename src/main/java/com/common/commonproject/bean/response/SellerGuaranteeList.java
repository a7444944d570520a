/*
 * Paging counters and flags with a list of guarantee rows and an int pageArray; the lists stay
 * null until assigned, so readers must check before iterating.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class SellerGuaranteeList {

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
     * Row with createTime as a String and creditorPrice as a double; status and type are int codes
     * this class does not define.
     */
    public static class ListBean {
        public String createTime;
        public double creditorPrice;
        public String debtorName;
        public int id;
        public String number;
        public String productLevel;
        public String productTitle;
        public int status;
        public String title;
        public int type;
    }
}
