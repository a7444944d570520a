/*
 * Serializable triple; its String and double fields need nothing more to serialize.
 */
package com.common.commonproject.bean;

import java.io.Serializable;

public class DeliverAmountBean implements Serializable {
    public String description;
    public double quantity;
    public String unit;
}
