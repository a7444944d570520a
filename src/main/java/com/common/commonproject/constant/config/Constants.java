/*
 * Defines four user-type key strings (boss, seller, area leader, sell manager); interface fields
 * are implicitly public static final.
 */
package com.common.commonproject.constant.config;

/**
 * Desc: 系统常量
 */

public interface Constants {

    String SP_KEY_USER_TYPE_BOSS = "KEY_USER_TYPE_BOSS";
    String SP_KEY_USER_TYPE_SELLER = "KEY_USER_TYPE_SELLER";
    String SP_KEY_USER_TYPE_AREA_LEADER = "KEY_USER_TYPE_AREA_LEADER";
    String SP_KEY_USER_TYPE_SELL_MANAGE = "KEY_USER_SELL_MANAGE";
}
