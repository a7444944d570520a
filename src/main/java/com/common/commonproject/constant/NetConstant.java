/*
 * Holds the app's shared network settings: server and image base addresses, an image-upload
 * endpoint, a web address, the network-error message and connect and read timeout values.
 */
package com.common.commonproject.constant;

/**
 * Desc: 网络相关
 */

public class NetConstant {
    public static String URL_DEV = "http://api-sales.sales-crm.example";

    public static String BASE_IMAGE_URL = "http://images.sales-crm.example";


    /**
     * Upload endpoint with its upload action and UTF-8 encoding already set in the query string.
     */
    public static String IMAGE_URL = "http://images.sales-crm.example/api/ueditor/wincell?action=uploadimage&encode=utf-8";

    public static String WEB = "http://webapp.sales-crm.example";

    //网络异常
    public static String ERROR_NET = "网络异常";

    //连接超时
    public static int CONNECT_TIMEOUT = 10000;
    //读取超时
    public static int READ_TIMEOUT = 10000;
}
