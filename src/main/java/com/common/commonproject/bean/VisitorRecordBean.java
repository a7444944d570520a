/*
 * Serializable follow record. Private fields with getters describe the visit itself, and public
 * fields hold its details. For each of three manager levels (manage, assignManage, topManage) it
 * keeps whether the record was read, by whom, when, and any postil text. Two flags hold the
 * current user's rights.
 */
package com.common.commonproject.bean;

import java.io.Serializable;

/**
 * Follow (visit) record with the read and postil state of each manager level.
 */
public class VisitorRecordBean implements Serializable {

    private int followId;
    private int userId;
    private String name;
    private String avatar;
    /**
     * createTime is a long timestamp, while followTime is kept as text.
     */
    private long createTime;
    private String title;
    private String type;
    private String content;
    private String followTime;
    public String job;
    public String contract;
    public String address;
    public String summary;
    public String feedback;
    /**
     * Each level repeats the same four fields: read flag, reader name, read time and postil
     * content.
     */
    public boolean manageIsRead;
    public String manageName;
    public String manageReadTime;
    public String managePostilContent;
    public boolean assignManageIsRead;
    public String assignManageName;
    public String assignManageReadTime;
    public String assignManagePostilContent;
    public boolean topManageIsRead;
    public String topManageName;
    public String topManageReadTime;
    public String topManagePostilContent;
    public boolean hasPostilRigth;
    public boolean canRead;

    public int getFollowId() { return followId; }
    public int getUserId() { return userId; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public long getCreateTime() { return createTime; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getContent() { return content; }
    public String getFollowTime() { return followTime; }
}
