/*
 * Holds one page of notices with the shared paging metadata; each notice has a title,
 * introduction, content, rank and isValid flag.
 */
package com.common.commonproject.bean;

import java.util.List;

public class HomeNoticeBean {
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

        /**
         * createTime is a String here, not a long.
         */
        public String createTime;
        public String introduction;
        public String content;
        public int rank;
        public int id;
        public String title;
        public boolean isValid;
    }
}
