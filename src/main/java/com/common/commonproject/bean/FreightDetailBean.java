/*
 * Holds one freight application's details: contact, vehicle, delivery and price fields, all public
 * with no logic.
 */
package com.common.commonproject.bean;

public class FreightDetailBean {

    public String contactName;
    public String contactPhone;
    public String useVehicleTime;
    public String useVehicleReason;
    public String appleName;
    /**
     * createTime is a long while useVehicleTime is a String, so the two need different handling.
     */
    public long createTime;
    public String productType;
    public String applyDepartment;
    public String applyVehicle;
    public String deliveryName;
    public String deliveryAddress;
    public String deliveryCompany;
    public String deliverySn;
    public String deliveryPhone;
    public double freightPrice;
    public int type;
    public String applySn;
    public String title;
    public String productCount;
    public String customerName;
    public int id;
    public String payType;
    public int userId;
    public String useVehicleRoute;
    public String companyName;
}
