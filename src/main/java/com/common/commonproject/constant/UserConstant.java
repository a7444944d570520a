/*
 * Exposes a single compile-time user constant, TOKEN, readable from anywhere.
 */
package com.common.commonproject.constant;

/**
 * Desc: 用户信息
 */

public class UserConstant {

    public static final String TOKEN = "";
}
