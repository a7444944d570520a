/*
 * Two int totals plus a list of per-seller rows; unlike the other stat beans here it is not
 * Serializable, and its prices are ints rather than doubles.
 */
package com.common.commonproject.bean;

import java.util.List;

public class StatContractNextBean {

    public int incrementPrice;
    public int totalPrice;
    public List<StatSellerResponseListBean> statSellerResponseList;

    /**
     * Per-seller row; contractIds is a single String, regionTitleList is a list of Strings, and
     * percentage is an int, so it cannot hold fractions.
     */
    public static class StatSellerResponseListBean {
        public String contractIds;
        public int increment;
        public int incrementPrice;
        public String nickName;
        public int percentage;
        public int total;
        public int totalPrice;
        public int userId;
        public int userType;
        public List<String> regionTitleList;

    }
}
