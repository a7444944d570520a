/*
 * Serializable id and title pair for a product category, which lets it be put in an Intent or
 * Bundle.
 */
package com.common.commonproject.bean;

import java.io.Serializable;

/**
 * Product category.
 */
public class ProductCategoryBean implements Serializable {

    private int id;
    private String title;

    public int getId() { return id; }
    public String getTitle() { return title; }
}
