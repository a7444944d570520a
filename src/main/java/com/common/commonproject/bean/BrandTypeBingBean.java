/*
 * Holds five double price values under the names given, with no logic.
 */
package com.common.commonproject.bean;

public class BrandTypeBingBean {
    public double ndyPrice;
    public double ysPrice;
    public double gdysPrice;
    public double hbysPrice;
    public double ylsPrice;
}
