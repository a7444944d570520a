/*
 * Models a contract's return money plan: a title, three amounts and a list of instalments. Each
 * instalment has an id, amount, planned return time, real time text, status and a remind flag.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Return money plan of a contract.
 */
public class ReturnMoneyResponse {

    private String title;
    private double price;
    /**
     * returnPrice and totalPrice are stored, not derived from itemList here.
     */
    private double returnPrice;
    private double totalPrice;
    private List<ItemListBean> itemList;

    public String getTitle() { return title; }
    public double getPrice() { return price; }
    public double getReturnPrice() { return returnPrice; }
    public double getTotalPrice() { return totalPrice; }
    public List<ItemListBean> getItemList() { return itemList; }

    public static class ItemListBean {
        private int id;
        private double price;
        private long returnTime;
        private String realTime;
        private int status;
        /**
         * This is the only settable field, through setIsRemind, so a reminder can be toggled on an
         * item in place.
         */
        private boolean isRemind;

        public int getId() { return id; }
        public double getPrice() { return price; }
        public long getReturnTime() { return returnTime; }
        public String getRealTime() { return realTime; }
        public int getStatus() { return status; }
        public boolean isIsRemind() { return isRemind; }
        public void setIsRemind(boolean isRemind) { this.isRemind = isRemind; }
    }
}
