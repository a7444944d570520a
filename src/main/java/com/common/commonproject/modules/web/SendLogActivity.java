/*
 * Subclass of WebActivity that only adds a starter. The starter builds the tracking page address
 * from NetConstant.WEB, "/sendLog?number=" and the number, and sets the title; WebActivity reads
 * both back.
 */
package com.common.commonproject.modules.web;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.constant.NetConstant;

/**
 * 物流详情：按单号打开物流查询网页
 */
public class SendLogActivity extends WebActivity {

    public static void startThis(Context context, String number) {
        Intent intent = new Intent(context, SendLogActivity.class);
        intent.putExtra("url", NetConstant.WEB + "/sendLog?number=" + number);
        intent.putExtra("title", "物流详情");
        context.startActivity(intent);
    }
}
