/*
 * Holds one invoice with its product lines and the trades it covers; all fields are public and
 * none has logic.
 */
package com.common.commonproject.bean;

import java.util.List;

public class InvoiceDetailBean {

    public String projectName;
    public String customerName;
    /**
     * postingTime is a String while createTime is a long.
     */
    public String postingTime;
    public String directorTitle;
    public String areaTitle;
    public int tradeId;
    public String contractSn;
    public String invoiceSn;
    public int id;
    public String officeTitle;
    public int status;
    public String expressCode;
    public String expressName;
    public String expressNumber;
    public long createTime;
    /**
     * taxPrice, totalPrice and quantity are doubles here, but ProductListBean keeps quantity and
     * price as Strings, so those need parsing before any sum.
     */
    public double taxPrice;
    public double totalPrice;
    public List<ProductListBean> productList;
    public List<TradeListBean> tradeList;
    public double quantity;

    /**
     * Many ids and times here are Object and need a type check before use, while orderTime,
     * updateTime and createTime are long.
     */
    public static class TradeListBean {
        public int brandType;
        public String directorTitle;
        public int id;
        public Object contractId;
        /**
         * isSchedule, isSchedule1 and isSchedule2 are three separate flags that no code here ties
         * together.
         */
        public boolean isSchedule;
        public int sapId;
        public String officeTitle;
        public Object motormanId;
        public String projectAddress;
        public boolean isSchedule2;
        public String receiveAddress;
        public String receivePhone;
        public int delayStatus;
        public String contractSn;
        public long orderTime;
        public Object receiveTime;
        public int enquiryId;
        public long updateTime;
        public Object guaranteeId;
        public String signReturn;
        public int status;
        public Object salesman;
        public int customerId;
        public String projectName;
        public long createTime;
        public String contactPhone;
        public Object deliveryTime;
        public boolean isSchedule1;
        public int userId;
        public Object contactDomain;
        public Object contactId;
        public String customerName;
        public String prodSn;
        public String contactName;
        public String areaTitle;
        public String receiveName;
        public List<?> remarkList;

    }

    public static class ProductListBean {
        public String description;
        public String quantity;
        public String number;
        public String price;
        public String remark;
        public String unit;

    }
}
