/*
 * Models one page of contracts: a hasNextPage flag and summary rows with number, sign time, title,
 * customer, prices, signer and status. There are getters only, and the list getter returns the
 * stored list.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of contracts.
 */
public class ContractManagerResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String number;
        private long signTime;
        private String title;
        private String customerName;
        /**
         * These are the same double amounts as in the contract detail; returnPrice is not compared
         * with totalPrice anywhere in this class.
         */
        private double totalPrice;
        private double returnPrice;
        private String signName;
        private int status;

        public int getId() { return id; }
        public String getNumber() { return number; }
        public long getSignTime() { return signTime; }
        public String getTitle() { return title; }
        public String getCustomerName() { return customerName; }
        public double getTotalPrice() { return totalPrice; }
        public double getReturnPrice() { return returnPrice; }
        public String getSignName() { return signName; }
        public int getStatus() { return status; }
    }
}
