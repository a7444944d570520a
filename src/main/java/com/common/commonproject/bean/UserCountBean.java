/*
 * Eight int counters, a new count and a total count overall and for types 1 to 3, all 0 until set.
 */
package com.common.commonproject.bean;

public class UserCountBean {

    public int newCount;
    public int totalType1Count;
    public int newType1Count;
    public int totalCount;
    public int totalType2Count;
    public int newType2Count;
    public int totalType3Count;
    public int newType3Count;

}
