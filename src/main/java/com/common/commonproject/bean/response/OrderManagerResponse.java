/*
 * Models one page of orders or refunds: a hasNextPage flag and rows that carry both prodSn and
 * refundSn, an invoice flag with an invoice id, and a nested list of product lines. Every level
 * has getters only.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of orders or refunds.
 */
public class OrderManagerResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String prodSn;
        /**
         * prodSn and refundSn share one row type; this class does not say which one is filled for
         * a given row.
         */
        private String refundSn;
        private long createTime;
        private double totalPrice;
        private String projectName;
        private int status;
        /**
         * hasInvoice and prodInvoiceId are held separately; nothing here ties a false flag to a
         * zero id.
         */
        private boolean hasInvoice;
        private int prodInvoiceId;
        private List<OrderListBean> orderList;

        public int getId() { return id; }
        public String getProdSn() { return prodSn; }
        public String getRefundSn() { return refundSn; }
        public long getCreateTime() { return createTime; }
        public double getTotalPrice() { return totalPrice; }
        public String getProjectName() { return projectName; }
        public int getStatus() { return status; }
        public boolean isHasInvoice() { return hasInvoice; }
        public int getProdInvoiceId() { return prodInvoiceId; }
        public List<OrderListBean> getOrderList() { return orderList; }

        public static class OrderListBean {
            private String description;
            private double price;
            private double quantity;

            public String getDescription() { return description; }
            public double getPrice() { return price; }
            public double getQuantity() { return quantity; }
        }
    }
}
