/*
 * Read-only detail of one product refund. It holds the project, customer and contract data, the
 * director, area and office titles, three timestamps, a total price, a brand type and the list of
 * ordered items. Fields are filled by parsing and exposed only through getters.
 */
package com.common.commonproject.bean;

import java.util.List;

/**
 * Detail of a product refund.
 */
public class RefundDetailResponse {

    private String projectName;
    private String customerName;
    private String contractSn;
    private String directorTitle;
    private String areaTitle;
    private String officeTitle;
    private String projectAddress;
    /**
     * refundTime, orderTime and receiveTime are long timestamps, and a missing value reads as 0.
     */
    private long refundTime;
    private String name;
    /**
     * double amount that reads as 0.0 when absent.
     */
    private double totalPrice;
    private int brandType;
    private String contactName;
    private long orderTime;
    /**
     * A text value, not a boolean flag.
     */
    private String signReturn;
    private long receiveTime;
    private String prodSn;
    /**
     * Stays null when the response carries no orderList, so callers check before iterating.
     */
    private List<OrderListBean> orderList;

    public String getProjectName() { return projectName; }
    public String getCustomerName() { return customerName; }
    public String getContractSn() { return contractSn; }
    public String getDirectorTitle() { return directorTitle; }
    public String getAreaTitle() { return areaTitle; }
    public String getOfficeTitle() { return officeTitle; }
    public String getProjectAddress() { return projectAddress; }
    public long getRefundTime() { return refundTime; }
    public String getName() { return name; }
    public double getTotalPrice() { return totalPrice; }
    public int getBrandType() { return brandType; }
    public String getContactName() { return contactName; }
    public long getOrderTime() { return orderTime; }
    public String getSignReturn() { return signReturn; }
    public long getReceiveTime() { return receiveTime; }
    public String getProdSn() { return prodSn; }
    public List<OrderListBean> getOrderList() { return orderList; }

    public static class OrderListBean {
        private String number;
        private String description;
        /**
         * Quantity and price are doubles, so fractional quantities such as 2.5 survive parsing.
         * The unit is a separate string.
         */
        private double quantity;
        private double price;
        private String unit;

        public String getNumber() { return number; }
        public String getDescription() { return description; }
        public double getQuantity() { return quantity; }
        public double getPrice() { return price; }
        public String getUnit() { return unit; }
    }
}
