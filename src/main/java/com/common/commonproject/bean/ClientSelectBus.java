/*
 * Groups three SelectBean choices, date, level and order, in one object.
 */
package com.common.commonproject.bean;

public class ClientSelectBus {
    public SelectBean date;
    public SelectBean level;
    public SelectBean order;
}
