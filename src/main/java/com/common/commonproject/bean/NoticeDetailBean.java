/*
 * Same fields and types as the message ListBean entries, but flat and standalone.
 */
package com.common.commonproject.bean;

public class NoticeDetailBean {

    public String content;
    public String createTime;
    public int id;
    public String introduction;
    public boolean isValid;
    public int rank;
    public String title;
}
