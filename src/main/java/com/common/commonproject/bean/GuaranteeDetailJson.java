/*
 * Plain product row with model, quantity and unit price. num and price are primitive doubles, so
 * missing values read as 0.0 instead of null.
 */
package com.common.commonproject.bean;

/**
 * Product row of productDetailJson in the guarantee detail.
 */
public class GuaranteeDetailJson {

    private String model;
    private double num;
    private double price;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public double getNum() { return num; }
    public void setNum(double num) { this.num = num; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
