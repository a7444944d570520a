/*
 * Models one page of guarantees: a hasNextPage flag and rows with number, creation time, title,
 * debtor, product, creditor price, status and type.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of guarantees.
 */
public class GuaranteeResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String number;
        /**
         * createTime is a String here but a long in GuaranteeDetailResponse, so the two are not
         * comparable without conversion.
         */
        private String createTime;
        private String title;
        private String debtorName;
        private String productTitle;
        private double creditorPrice;
        private int status;
        /**
         * type and status are int codes; neither is interpreted here.
         */
        private int type;

        public int getId() { return id; }
        public String getNumber() { return number; }
        public String getCreateTime() { return createTime; }
        public String getTitle() { return title; }
        public String getDebtorName() { return debtorName; }
        public String getProductTitle() { return productTitle; }
        public double getCreditorPrice() { return creditorPrice; }
        public int getStatus() { return status; }
        public int getType() { return type; }
    }
}
