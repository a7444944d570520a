/*
 * Holds one page of rows with the shared paging metadata; each row holds only an id, a mobile and
 * a name.
 */
package com.common.commonproject.bean;

import java.util.List;

public class FriendsourcingListBean {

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
        public String mobile;
        public String name;
    }
}
