/*
 * Flat row of a project name, a date kept as a String, and three double amounts.
 */
package com.common.commonproject.bean;

public class StatSalesmanDetailBean {

    public double hasReturnPrice;
    public String projectName;
    public String recordDate;
    public double returnPrice;
    public double totalPrice;
}
