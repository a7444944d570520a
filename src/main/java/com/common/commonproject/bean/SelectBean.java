/*
 * Label, value and selection flag are set together through the sole constructor; there is no
 * no-argument constructor.
 */
package com.common.commonproject.bean;

public class SelectBean {
    /**
     * Assigns all three fields; null strings are stored as given.
     */
    public SelectBean(String lable,String value,boolean isSelect){
        this.lable=lable;
        this.value=value;
        this.isSelect=isSelect;
    }
    public String lable;
    public String value;
    public boolean isSelect;
}
