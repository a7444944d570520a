/*
 * Paging counters and flags with a list of invoice rows and an int pageArray.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class InvoiceListBean {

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
     * createTime is a long but totalPrice is a String, so the price must be parsed before any
     * arithmetic, and a non-numeric value would fail at that point.
     */
    public static class ListBean {
        public long createTime;
        public String customerName;
        public int id;
        public String prodSn;
        public String projectName;
        public int status;
        public String totalPrice;
        public int tradeId;
    }
}
