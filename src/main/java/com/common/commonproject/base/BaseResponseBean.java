package com.common.commonproject.base;

/**
 * Envelope of every API answer: code "OK" is success, "Unauthorized" means logged out.
 */
public class BaseResponseBean<T> {

    public String code;
    public String message;
    public T data;
}
