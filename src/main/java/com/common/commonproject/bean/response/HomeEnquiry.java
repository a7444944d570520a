package com.common.commonproject.bean.response;

/**
 * New and total count for the home page.
 */
public class HomeEnquiry {

    private int newCount;
    private int totalCount;

    public int getNewCount() { return newCount; }
    public int getTotalCount() { return totalCount; }
}
