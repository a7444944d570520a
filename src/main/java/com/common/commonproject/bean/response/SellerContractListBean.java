/*
 * Paging counters and flags with a list of contract rows and an int pageArray.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class SellerContractListBean {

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
     * signTime is a long while the amounts are doubles; status is an int code whose meanings this
     * class does not define.
     */
    public static class ListBean {
        public String customerName;
        public int id;
        public String number;
        public double returnPrice;
        public String signName;
        public long signTime;
        public int status;
        public String title;
        public double totalPrice;
    }
}
