/*
 * Pairs a text label with an int value and an int color.
 */
package com.common.commonproject.bean;

/**
 * 饼状图
 */

public class PieBean {
    public String lable;
    public int value;
    public int pieColor;
}
