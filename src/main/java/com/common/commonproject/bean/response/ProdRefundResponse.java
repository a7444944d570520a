/*
 * Models a refund reply for one order. Its data lists refunds, each with id, refund serial, total
 * price and nested product lines of description, price and quantity. Fields have getters only.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Refunds of an order (answer without envelope).
 */
public class ProdRefundResponse {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String refundSn;
        /**
         * totalPrice is stored per refund, not summed from orderList here.
         */
        private double totalPrice;
        private List<OrderListBean> orderList;

        public int getId() { return id; }
        public String getRefundSn() { return refundSn; }
        public double getTotalPrice() { return totalPrice; }
        public List<OrderListBean> getOrderList() { return orderList; }

        public static class OrderListBean {
            private String description;
            private double price;
            /**
             * quantity is a double, so partial quantities such as 0.5 fit.
             */
            private double quantity;

            public String getDescription() { return description; }
            public double getPrice() { return price; }
            public double getQuantity() { return quantity; }
        }
    }
}
