/*
 * Models a refund invoice reply whose data lists invoices with id, serial number, customer,
 * posting time and total; getData is the accessor for that payload.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Refund invoices (answer without envelope).
 */
public class InvoiceRefundListResponse {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String invoiceSn;
        private String customerName;
        /**
         * postingTime is text, not a long, and is not parsed here.
         */
        private String postingTime;
        private double totalPrice;

        public int getId() { return id; }
        public String getInvoiceSn() { return invoiceSn; }
        public String getCustomerName() { return customerName; }
        public String getPostingTime() { return postingTime; }
        public double getTotalPrice() { return totalPrice; }
    }
}
