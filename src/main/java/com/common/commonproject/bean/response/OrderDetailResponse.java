/*
 * Models one order's detail: receiver, customer and contact names, contract serial, organisation
 * titles, order time, product serial, total price and a brand type code, plus two typed lists.
 * orderList holds the product lines, and recordList holds the delivery records, each with planned
 * and real start and end times. The outer class and both nested beans have getters only, apart
 * from the public remark field.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Order detail with its lines and delivery records.
 */
public class OrderDetailResponse {

    private String projectName;
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;
    private String customerName;
    private String contactName;
    private String contractSn;
    private String directorTitle;
    private String areaTitle;
    private String officeTitle;
    private String projectAddress;
    /**
     * orderTime is a long, with no unit conversion here.
     */
    private long orderTime;
    /**
     * signReturn is a String, not a number or flag; its content is not checked here.
     */
    private String signReturn;
    private String name;
    private String prodSn;
    /**
     * totalPrice is stored, not summed from orderList, so it need not equal the sum of quantity
     * times price over the lines.
     */
    private double totalPrice;
    private int brandType;
    private List<OrderListBean> orderList;
    private List<RecordListBean> recordList;

    public String getProjectName() { return projectName; }
    public String getReceiveName() { return receiveName; }
    public String getReceivePhone() { return receivePhone; }
    public String getReceiveAddress() { return receiveAddress; }
    public String getCustomerName() { return customerName; }
    public String getContactName() { return contactName; }
    public String getContractSn() { return contractSn; }
    public String getDirectorTitle() { return directorTitle; }
    public String getAreaTitle() { return areaTitle; }
    public String getOfficeTitle() { return officeTitle; }
    public String getProjectAddress() { return projectAddress; }
    public long getOrderTime() { return orderTime; }
    public String getSignReturn() { return signReturn; }
    public String getName() { return name; }
    public String getProdSn() { return prodSn; }
    public double getTotalPrice() { return totalPrice; }
    public int getBrandType() { return brandType; }
    public List<OrderListBean> getOrderList() { return orderList; }
    public List<RecordListBean> getRecordList() { return recordList; }

    public static class OrderListBean {
        private String number;
        private String description;
        private double quantity;
        private double price;
        /**
         * unit is free text per line, so different lines may count their quantities in different
         * units.
         */
        private String unit;

        public String getNumber() { return number; }
        public String getDescription() { return description; }
        public double getQuantity() { return quantity; }
        public double getPrice() { return price; }
        public String getUnit() { return unit; }
    }

    public static class RecordListBean {
        /**
         * days is an int stored beside the long start and end times; nothing here derives it from
         * them.
         */
        private int days;
        private long startTime;
        private long endTime;
        private long realStartTime;
        private long realEndTime;
        private int realType;
        private int status;
        /**
         * Public with no accessor, so it is read and written directly.
         */
        public String remark;

        public int getDays() { return days; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public long getRealStartTime() { return realStartTime; }
        public long getRealEndTime() { return realEndTime; }
        public int getRealType() { return realType; }
        public int getStatus() { return status; }
    }
}
