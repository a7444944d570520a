/*
 * Three double amounts kept private behind plain getters and setters that store and return values
 * unchanged; an amount that was never set reads as 0.0.
 */
package com.common.commonproject.bean.response;

public class HomeStatCount {

    /**
     * No validation: negative or NaN values pass through the setters as given.
     */
    private double hasReturnPrice;
    private double returnPrice;
    private double totalPrice;

    public double getHasReturnPrice() {
        return hasReturnPrice;
    }

    public void setHasReturnPrice(double hasReturnPrice) {
        this.hasReturnPrice = hasReturnPrice;
    }

    public double getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(double returnPrice) {
        this.returnPrice = returnPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
