/*
 * Holds one follow record with its replies in postilList; replyCount is a separate field and is
 * not derived from the list.
 */
package com.common.commonproject.bean;

import java.util.List;

public class FollowDetailBean {

    public String type;
    public String avatar;
    public String content;
    public int id;
    public long createTime;
    public String name;
    public String title;
    public int replyCount;
    public List<PostilListBean> postilList;

    /**
     * Each reply carries the author's name, avatar, department title and a userType code.
     */
    public static class PostilListBean {
        public int userType;
        public String departmentTitle;
        public String avatar;
        public String content;
        public long createTime;
        public String name;
    }
}
