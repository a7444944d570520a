/*
 * Holds one page of follow records with the shared paging metadata; its list holds
 * VisitorRecordBean items.
 */
package com.common.commonproject.bean;

import java.util.List;

public class FollowListBean {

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
    public List<VisitorRecordBean> list;

    /**
     * Mirrors FollowDetailBean's fields but nests its own PostiListBean, so values cannot move
     * between the two without copying.
     */
    public static class ListBean {

        public String type;
        public String avatar;
        public String content;
        public int id;
        public long createTime;
        public String name;
        public String title;
        public int replyCount;
        public List<PostiListBean> postilList;

        public static class PostiListBean {
            public int userType;
            public String departmentTitle;
            public String avatar;
            public String content;
            public long createTime;
            public String name;
        }
    }
}
