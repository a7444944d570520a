/*
 * Flat record of product text fields; photos is one String, not a list, and brandId and
 * subCategoryId are ints defaulting to 0.
 */
package com.common.commonproject.bean;

public class ProDetailBean {

    public String body;
    public int brandId;
    public String brandTitle;
    public String categoryTitle;
    public int id;
    public String image;
    public String introduction;
    public String mobileBody;
    public String photos;
    public int subCategoryId;
    public String title;
}
