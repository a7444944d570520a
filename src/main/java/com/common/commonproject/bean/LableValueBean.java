/*
 * Holds a value, a lable and a job as three Strings.
 */
package com.common.commonproject.bean;

public class LableValueBean {

    public String value;
    public String lable;
    public String job;
}
