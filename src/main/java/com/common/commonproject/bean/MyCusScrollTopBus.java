/*
 * Single-field class whose position starts at 0 unless a caller sets it.
 */
package com.common.commonproject.bean;

//页面滑动到顶部事件
public class MyCusScrollTopBus {
    public int position = 0;
}
