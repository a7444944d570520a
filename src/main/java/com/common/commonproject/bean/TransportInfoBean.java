package com.common.commonproject.bean;

/**
 * Row of the transport info list (no data yet).
 */
public class TransportInfoBean {
}
