/*
 * Models one contract's detail: title, parties, dates, money amounts, a status code, an attachment
 * list kept as JSON text, and a typed list of product lines. There are getters only, with no
 * setters or constructor, so nothing in this class assigns a field.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Contract detail; files is a JSON text of attachments.
 */
public class ContractManagerDetailResponse {

    private String title;
    private String number;
    /**
     * signTime, startTime and deliveryTime are longs with no unit conversion here; the list view
     * in ContractManagerResponse uses the same long signTime.
     */
    private long signTime;
    private String signAddress;
    /**
     * Amounts are doubles, so sums built from them carry binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double totalPrice;
    private double returnPrice;
    private double qualityPrice;
    private String supplyCompany;
    private String demandCompany;
    private String signName;
    private long startTime;
    private long deliveryTime;
    private String productCategory;
    private int status;
    private String files;
    private List<ProductDetailListBean> productDetailList;

    public String getTitle() { return title; }
    public String getNumber() { return number; }
    public long getSignTime() { return signTime; }
    public String getSignAddress() { return signAddress; }
    public double getTotalPrice() { return totalPrice; }
    public double getReturnPrice() { return returnPrice; }
    public double getQualityPrice() { return qualityPrice; }
    public String getSupplyCompany() { return supplyCompany; }
    public String getDemandCompany() { return demandCompany; }
    public String getSignName() { return signName; }
    public long getStartTime() { return startTime; }
    public long getDeliveryTime() { return deliveryTime; }
    public String getProductCategory() { return productCategory; }
    public int getStatus() { return status; }
    public String getFiles() { return files; }
    public List<ProductDetailListBean> getProductDetailList() { return productDetailList; }

    public static class ProductDetailListBean {
        private String productTitle;
        private String productType;
        /**
         * productPrice is a String, unlike the double totals above, so it must be parsed before
         * any arithmetic.
         */
        private String productPrice;

        public String getProductTitle() { return productTitle; }
        public String getProductType() { return productType; }
        public String getProductPrice() { return productPrice; }
    }
}
