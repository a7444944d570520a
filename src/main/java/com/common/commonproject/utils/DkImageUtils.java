/*
 * Prefixes NetConstant.BASE_IMAGE_URL to a relative image path. Null, empty and anything starting
 * with "http" (which also covers "https") come back unchanged.
 */
package com.common.commonproject.utils;

import android.text.TextUtils;

import com.common.commonproject.constant.NetConstant;

public class DkImageUtils {

    //相对路径补全图片服务器地址
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return NetConstant.BASE_IMAGE_URL + path;
    }
}
