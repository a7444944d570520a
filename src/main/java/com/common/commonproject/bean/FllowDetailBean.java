/*
 * Same fields as FollowDetailBean plus followTime; its postilList reuses
 * FollowDetailBean.PostilListBean instead of a nested type.
 */
package com.common.commonproject.bean;

import java.util.List;

public class FllowDetailBean {

    public long followTime;
    public String type;
    public String avatar;
    public String content;
    public int id;
    public long createTime;
    public String name;
    public String title;
    public int replyCount;
    public List<FollowDetailBean.PostilListBean> postilList;
}
