/*
 * Holds three int counts: guarantees, enquiries and contracts.
 */
package com.common.commonproject.bean;

public class CustomrContentCount {
    public int guaranteeCount;
    public int enquiryCount;
    public int contractCount;
}
