/*
 * Holds one page of client rows with the same paging metadata layout as the other page beans; each
 * row lists its salesmen.
 */
package com.common.commonproject.bean;

import java.util.List;

public class ClientManagerBean {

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
    public List<Integer> pageArray;
    public List<ListBean> list;

    public static class ListBean {
        public String lastRecordTime;
        public String address;
        public String name;
        public String lastRecordSalesmanName;
        public String province;
        public String brandType;
        public String level;
        public int id;
        public String city;
        public String source;
        public double returnRate;
        public String district;
        /**
         * This SalesmanListBean has the same three fields as CustomerInfoBean.SalesmanListBean but
         * is a separate class, so one cannot be assigned to the other.
         */
        public List<SalesmanListBean> salesmanList;

        public static class SalesmanListBean {
            public int userId;
            public String nickName;
            public String phone;
        }
    }
}
