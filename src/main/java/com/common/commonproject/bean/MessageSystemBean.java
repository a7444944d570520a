/*
 * Same field layout as MessagePersonalBean but a separate type, so the two nested ListBean classes
 * are not interchangeable.
 */
package com.common.commonproject.bean;

import java.util.List;

public class MessageSystemBean {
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
     * Entry type for list; id and rank are ints defaulting to 0, and isValid defaults to false.
     */
    public static class ListBean {
        public String content;
        public String createTime;
        public int id;
        public String introduction;
        public boolean isValid;
        public int rank;
        public String title;
    }
}
