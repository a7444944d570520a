/*
 * Unchecked exception built from an error BaseResponseBean, carrying its message as the exception
 * message and its code in errorCode.
 */
package com.common.commonproject.service;

import com.common.commonproject.base.BaseResponseBean;

public class ApiException extends RuntimeException {

    public String errorCode;

    public ApiException(BaseResponseBean errorBean) {
        super(getErrorDesc(errorBean));
        this.errorCode =  errorBean.code;
    }

    private static String getErrorDesc(BaseResponseBean errorBean) {
        return  errorBean.message;
    }
}
