/*
 * Holds one app version record as public fields with no logic.
 */
package com.common.commonproject.bean;

public class AppVersionBean {

    public String appType;
    public String version;
    public String packageLink;
    public String content;
    public int updateType;
    public int auditStatus;
}
