/*
 * Models a shipment reply for one order. Its data holds shipment records, each with dates, inform
 * and invoice ids, statuses, image links and product lines, and getData is the accessor for that
 * payload.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Shipments of an order (answer without envelope).
 */
public class DeiverGoodsDetailResponse {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Both dates are longs with no unit conversion here.
         */
        private long createTime;
        private long deliveryDate;
        private int informId;
        private String informSn;
        private int invoiceStatus;
        private int prodInvoiceId;
        private int status;
        /**
         * Public with no accessor, unlike the private fields beside it.
         */
        public List<String> imageList;
        private List<ProductListBean> productList;

        public long getCreateTime() { return createTime; }
        public long getDeliveryDate() { return deliveryDate; }
        public int getInformId() { return informId; }
        public String getInformSn() { return informSn; }
        public int getInvoiceStatus() { return invoiceStatus; }
        public int getProdInvoiceId() { return prodInvoiceId; }
        public int getStatus() { return status; }
        public List<ProductListBean> getProductList() { return productList; }

        public static class ProductListBean {
            private String description;
            /**
             * Quantity and price are both doubles, so fractional quantities such as 2.5 fit.
             */
            private double quantity;
            private double price;

            public String getDescription() { return description; }
            public double getQuantity() { return quantity; }
            public double getPrice() { return price; }
        }
    }
}
