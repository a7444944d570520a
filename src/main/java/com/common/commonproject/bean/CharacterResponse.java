/*
 * Serializable list of per-person feedback totals. Each entry holds a user's id, type, display
 * name and count. There are getters only, so values arrive through parsing.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Feedback count per person (director / next level).
 */
public class CharacterResponse implements Serializable {

    private List<StatSellerResponseListBean> statSellerResponseList;

    public List<StatSellerResponseListBean> getStatSellerResponseList() { return statSellerResponseList; }

    /**
     * Also Serializable, because serializing the outer list also serializes every entry.
     */
    public static class StatSellerResponseListBean implements Serializable {
        private int userId;
        private int userType;
        private String nickName;
        private int total;

        public int getUserId() { return userId; }
        public int getUserType() { return userType; }
        public String getNickName() { return nickName; }
        public int getTotal() { return total; }
    }
}
