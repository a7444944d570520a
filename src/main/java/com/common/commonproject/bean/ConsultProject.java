/*
 * Mutable product row of an enquiry, with every field kept as a string.
 */
package com.common.commonproject.bean;

/**
 * Product row of an enquiry, sent as productJson.
 */
public class ConsultProject {

    private String name;
    private String model;
    /**
     * Quantity is stored as text exactly as entered, not as a parsed number, so callers convert it
     * themselves.
     */
    private String num;
    /**
     * Price is also stored as text, not as a number.
     */
    private String price;
    private String remark;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
