/*
 * Read-only detail of one schedule: customer and contact, start and end times, the linked enquiry
 * title, repeat and ahead settings and a remark.
 */
package com.common.commonproject.bean.response;

/**
 * Detail of one schedule.
 */
public class CalendarDetailResponse {

    private String customerName;
    private String contactName;
    /**
     * Its getter is isIsWhole, the name built from the field name isWhole.
     */
    private boolean isWhole;
    private long startTime;
    private long endTime;
    private String enquiryTitle;
    private int repeatType;
    /**
     * aheadType and aheadValue are separate ints, both 0 when absent.
     */
    private int aheadType;
    private int aheadValue;
    private String remark;

    public String getCustomerName() { return customerName; }
    public String getContactName() { return contactName; }
    public boolean isIsWhole() { return isWhole; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public String getEnquiryTitle() { return enquiryTitle; }
    public int getRepeatType() { return repeatType; }
    public int getAheadType() { return aheadType; }
    public int getAheadValue() { return aheadValue; }
    public String getRemark() { return remark; }
}
