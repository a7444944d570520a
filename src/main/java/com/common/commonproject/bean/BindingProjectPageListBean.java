/*
 * Holds one page of binding project rows: paging metadata from endRowIndex to pageArray, and the
 * rows themselves in list.
 */
package com.common.commonproject.bean;

import java.util.List;

public class BindingProjectPageListBean {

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
        public int id;
        public String recommendSn;
        public String brandTitle;
        /**
         * brandId, productId, customerId and enquiryId are Object, so they need a type check
         * before use.
         */
        public Object brandId;


        /**
         * Times are long here, while BindingProjectDetailBean keeps createTime and recommendTime
         * as Strings.
         */
        public long createTime;
        public String projectTitle;
        public String productTitle;
        public int status;
        public Object productId;
        public String nickName;
        public long recommendTime;
        public String companyName;
        public long updateTime;

        public int userId;
        public int promotionId;
        public String projectFile;
        public Object customerId;
        public Object enquiryId;

    }
}
