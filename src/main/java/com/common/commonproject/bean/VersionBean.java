/*
 * Holds an int code and four String fields: message, title, link and version.
 */
package com.common.commonproject.bean;

public class VersionBean {

    public int code;
    public String message;
    public String title;
    public String link;
    public String version;

}
