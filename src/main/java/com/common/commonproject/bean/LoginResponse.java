package com.common.commonproject.bean;

/**
 * Login result: token and the role logged in as.
 */
public class LoginResponse {

    private String token;
    private int userId;
    private int userType;

    public String getToken() { return token; }
    public int getUserId() { return userId; }
    public int getUserType() { return userType; }
}
