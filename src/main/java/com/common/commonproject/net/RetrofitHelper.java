/*
 * Builds the app's Retrofit ApiService. create assembles an OkHttp client with timeouts, a
 * RequestInterceptor that is given the stored token and the user id, and body-level logging. It
 * then wraps that client with Gson conversion and RxJava call adaptation. getInstance caches one
 * instance for NetConstant.URL_DEV, and RetrofitImageHelper reuses create for its own base
 * address.
 */
package com.common.commonproject.net;

import android.text.TextUtils;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.third.retrofitlibrary.RequestInterceptor;
import com.common.commonproject.utils.DkSPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Built on the first getInstance call and reused afterwards. Because getInstance is
     * synchronized, two threads cannot each build an instance.
     */
    private static ApiService mApiService;

    //首次调用时按 NetConstant.URL_DEV 创建
    public static synchronized ApiService getInstance() {
        if (mApiService == null) {
            mApiService = create(NetConstant.URL_DEV);
        }
        return mApiService;
    }

    /**
     * 超时、token 请求头、日志、Gson 解析、RxJava 返回
     */
    static ApiService create(String baseUrl) {
        // Both timeouts are given in milliseconds. Application interceptors run in the order they
        // are added, so the logger sees each request after RequestInterceptor has handled it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(NetConstant.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetConstant.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor(new RequestInterceptor.GetTokenInterface() {
                    @Override
                    public String getToken() {
                        String token = DkSPUtils.getString("", "");
                        // An empty stored token is reported as null rather than as an empty
                        // string.
                        return TextUtils.isEmpty(token) ? null : token;
                    }

                    @Override
                    public String getUserId() {
                        // The id is read from BaseApplication.userId at the moment of each call,
                        // so later changes to it are picked up.
                        return String.valueOf(BaseApplication.userId);
                    }
                }))
                .addInterceptor(new HttpLoggingInterceptor(new MyLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        // RxJavaCallAdapterFactory lets ApiService methods return RxJava Observables, which
        // callers compose with BasePresenter's transformer.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
