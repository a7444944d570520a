package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Count per day / month / season for the charts (answer without envelope).
 */
public class ContractCountDayResponse {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int total;
        private String date;

        public int getTotal() { return total; }
        public String getDate() { return date; }
    }
}
