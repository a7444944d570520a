/*
 * Record in which every top-level field, including ischeck and status, is a String, plus a list of
 * DataBean entries.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class InvoiceExpressBean {

    public String ischeck;
    public String com;
    public String state;
    public String condition;
    public String nu;
    public String message;
    public String status;
    public List<DataBean> data;

    /**
     * Entry with two time Strings, an area code and name, text and a status, all of them Strings.
     */
    public static class DataBean {
        public String ftime;
        public String time;
        public String areaCode;
        public String areaName;
        public String context;
        public String status;
    }
}
