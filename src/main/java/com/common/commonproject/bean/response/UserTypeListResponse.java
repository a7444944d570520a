package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Roles of the account and the sign to log in with one of them.
 */
public class UserTypeListResponse {

    private List<Integer> typeList;
    private String sign;

    public List<Integer> getTypeList() { return typeList; }
    public String getSign() { return sign; }
}
