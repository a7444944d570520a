/*
 * OkHttp interceptor that adds accessToken and userId headers from a GetTokenInterface to each
 * request when a token is available, and otherwise passes the request through unchanged.
 */
package com.common.commonproject.third.retrofitlibrary;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private String Tag = "RequestInterceptor";
    private GetTokenInterface mHeaderInfo;

    public RequestInterceptor(GetTokenInterface headerInfo) {
        mHeaderInfo = headerInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request authorised;

        // getToken is called twice per request, once to test and once to set; header() replaces
        // any existing value of the same name, and a null userId makes OkHttp throw a
        // NullPointerException.
        if (mHeaderInfo != null && mHeaderInfo.getToken() != null) {
            authorised = originalRequest.newBuilder()
                    .header("accessToken", mHeaderInfo.getToken())
                    .header("userId", mHeaderInfo.getUserId())
                    .build();

            return chain.proceed(authorised);
        } else {
            return chain.proceed(originalRequest);
        }
    }

    public  interface  GetTokenInterface {
        //获取token
        String getToken();
        //用户明文id
        String getUserId();
    }

}
