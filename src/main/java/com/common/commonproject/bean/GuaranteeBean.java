package com.common.commonproject.bean;

/**
 * Product row of a guarantee, read and written as productDetailJson; num/price null until entered.
 */
public class GuaranteeBean {

    private String name;
    private String model;
    private Double num;
    private Double price;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public Double getNum() { return num; }
    public void setNum(Double num) { this.num = num; }
    public Double getPrice() { return price; }
    public void setPrice(Double price) { this.price = price; }
}
