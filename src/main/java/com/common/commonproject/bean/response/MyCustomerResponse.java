/*
 * Models per-person stats for the next level. Each row names a user by id, type code and nickname,
 * lists region titles, and carries an increment and a total count. Fields have getters only.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Stat per person of the next level.
 */
public class MyCustomerResponse {

    private List<StatSellerResponsBean> statSellerRespons;

    public List<StatSellerResponsBean> getStatSellerRespons() { return statSellerRespons; }

    public static class StatSellerResponsBean {
        private int userId;
        private int userType;
        private String nickName;
        private List<String> regionTitleList;
        /**
         * increment and total are separate ints; nothing here checks that increment does not
         * exceed total.
         */
        private int increment;
        private int total;

        public int getUserId() { return userId; }
        public int getUserType() { return userType; }
        public String getNickName() { return nickName; }
        public List<String> getRegionTitleList() { return regionTitleList; }
        public int getIncrement() { return increment; }
        public int getTotal() { return total; }
    }
}
