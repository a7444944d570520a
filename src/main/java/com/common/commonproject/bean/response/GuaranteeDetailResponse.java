/*
 * Models one guarantee's detail: parties, contacts, product description, volume and prices,
 * delivery details, status, and links to a contract, customer and enquiry by int id. It also holds
 * an attachment list and product detail kept as JSON text. There are getters only, so no field is
 * assigned within this class.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Guarantee detail; productDetailJson is JSON text, "" for an electronic ledger.
 */
public class GuaranteeDetailResponse {

    private String title;
    private String number;
    private long createTime;
    private String creditorName;
    private String debtorName;
    /**
     * creditorConstitute is free text; nothing here checks it against creditorName.
     */
    private String creditorConstitute;
    private String guaranteeName;
    private String guaranteePhone;
    private String productTitle;
    private String productLevel;
    private String productBrand;
    /**
     * Volume and the three prices are doubles with no rounding here; creditorPrice is not derived
     * from materialPrice and ingredientPrice in this class.
     */
    private double totalVolume;
    private double materialPrice;
    private double ingredientPrice;
    private double creditorPrice;
    private String deliverAddress;
    private String deliverName;
    private String deliverPhone;
    private String remark;
    private int status;
    /**
     * These ids are ints, so they read 0 when never set; a 0 cannot be told apart from a missing
     * link within this class.
     */
    private int contractId;
    private int customerId;
    private int enquiryId;
    private String enquiryTitle;
    /**
     * fileList holds attachments as separate strings, while productDetailJson below is one JSON
     * string.
     */
    private List<String> fileList;
    private String productDetailJson;

    public String getTitle() { return title; }
    public String getNumber() { return number; }
    public long getCreateTime() { return createTime; }
    public String getCreditorName() { return creditorName; }
    public String getDebtorName() { return debtorName; }
    public String getCreditorConstitute() { return creditorConstitute; }
    public String getGuaranteeName() { return guaranteeName; }
    public String getGuaranteePhone() { return guaranteePhone; }
    public String getProductTitle() { return productTitle; }
    public String getProductLevel() { return productLevel; }
    public String getProductBrand() { return productBrand; }
    public double getTotalVolume() { return totalVolume; }
    public double getMaterialPrice() { return materialPrice; }
    public double getIngredientPrice() { return ingredientPrice; }
    public double getCreditorPrice() { return creditorPrice; }
    public String getDeliverAddress() { return deliverAddress; }
    public String getDeliverName() { return deliverName; }
    public String getDeliverPhone() { return deliverPhone; }
    public String getRemark() { return remark; }
    public int getStatus() { return status; }
    public int getContractId() { return contractId; }
    public int getCustomerId() { return customerId; }
    public int getEnquiryId() { return enquiryId; }
    public String getEnquiryTitle() { return enquiryTitle; }
    public List<String> getFileList() { return fileList; }
    public String getProductDetailJson() { return productDetailJson; }
}
