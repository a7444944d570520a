package com.common.commonproject.bean;

/**
 * Brand / category / product choice of a feedback.
 */
public class ProductSelectorResponse {

    private int id;
    private String title;

    public int getId() { return id; }
    public String getTitle() { return title; }
}
