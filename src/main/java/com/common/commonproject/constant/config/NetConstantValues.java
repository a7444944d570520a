/*
 * Declares two network address constants, implicitly public static final as interface fields.
 */
package com.common.commonproject.constant.config;

/**
 * Desc: 网络配置相关
 */
public interface NetConstantValues {

    String netUrl1 = "";
    String netUrl2 = "";
}
