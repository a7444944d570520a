/*
 * Describes one image with String fields plus an isCamare flag.
 */
package com.common.commonproject.bean;

public class ImageBean {
    public String original;
    public String state;
    public String title;
    public String url;
    public String type;
    public String size;
    public boolean isCamare;
}
