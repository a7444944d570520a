/*
 * Whole calendar answer parsed directly rather than through BaseResponseBean. It carries its own
 * code and message and a data list of days, each with a dateString and that day's schedules.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Schedules grouped by day (answer without envelope).
 */
public class CalendarResponse {

    /**
     * code and message have no getters; only data is exposed.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Day label as sent: a string, not a timestamp.
         */
        private String dateString;
        private List<ListBean> list;

        public String getDateString() { return dateString; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private long startTime;
            private long endTime;
            private String customerName;
            private String contactName;

            public int getId() { return id; }
            public long getStartTime() { return startTime; }
            public long getEndTime() { return endTime; }
            public String getCustomerName() { return customerName; }
            public String getContactName() { return contactName; }
        }
    }
}
