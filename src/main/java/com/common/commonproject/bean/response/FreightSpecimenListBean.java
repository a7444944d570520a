/*
 * Same fields as FreightMarketingListBean but a distinct type, so rows from one cannot go into the
 * other's list without copying.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class FreightSpecimenListBean {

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
     * Row type; freightPrice is a double, so amounts are subject to binary rounding rather than
     * held as exact decimals.
     */
    public static class ListBean {
        public String appleName;
        public String applySn;
        public String createTime;
        public String customerName;
        public double freightPrice;
        public int id;
        public int type;
        public String useVehicleRoute;
        public String useVehicleTime;
        public int userId;
    }
}
