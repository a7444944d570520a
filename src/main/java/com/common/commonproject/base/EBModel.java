/*
 * Immutable event message: a receiver checks the flag string to tell events apart, then reads data
 * as the type that flag implies.
 */
package com.common.commonproject.base;

/**
 * EventBus 消息，flag 区分事件
 */
public class EBModel<T> {
    private String flag;
    private T data;

    public EBModel(String flag, T data) {
        this.flag = flag;
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }
}
