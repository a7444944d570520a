/*
 * Three int counts that read 0 until assigned.
 */
package com.common.commonproject.bean.response;

public class SellerContentCountBean {

    public int contractCount;
    public int enquiryCount;
    public int guaranteeCount;
}
