/*
 * Lazily builds and caches a second ApiService through RetrofitHelper.create, pointed at
 * NetConstant.BASE_IMAGE_URL, so it has the same client setup as the main instance. It keeps its
 * own field and lock.
 */
package com.common.commonproject.net;

import com.common.commonproject.constant.NetConstant;

/**
 * 图片服务器用的第二个实例
 */
public class RetrofitImageHelper {
    private static ApiService mApiService;

    public static synchronized ApiService getInstance() {
        if (mApiService == null) {
            mApiService = RetrofitHelper.create(NetConstant.BASE_IMAGE_URL);
        }
        return mApiService;
    }
}
