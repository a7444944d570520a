/*
 * Paging counters and flags with a list of short seller rows and an int pageArray, all left at
 * Java defaults until assigned.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class SellerListBean {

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
     * Minimal row: avatar, name and phone as Strings, and userId and userType as ints.
     */
    public static class ListBean {
        public String avatar;
        public String nickName;
        public String phone;
        public int userId;
        public int userType;
    }
}
