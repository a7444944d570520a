/*
 * Starts WebActivity with the given address and title, stored under the "url" and "title" extras
 * that WebActivity reads.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.modules.web.WebActivity;

public class BusinessUtils {

    /**
     * 打开网页页面，传入地址和标题
     */
    public static void startBaseNetWebviewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
