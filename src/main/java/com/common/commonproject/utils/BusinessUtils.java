package com.common.commonproject.utils;

import android.content.Context;
import android.content.Intent;

public class BusinessUtils {

    /**
     * 打开网页页面（modules.web.WebActivity），传入地址和标题
     */
    public static void startBaseNetWebviewActivity(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.common.commonproject.modules.web.WebActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
