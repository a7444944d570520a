/*
 * Serializable record of a name and a double price, plus a List of per-director rows that each
 * have their own price and directorId.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.List;

public class StatContractBean implements Serializable {

    public String directorName;
    public double price;
    public List<ItemListBean> itemList;

    /**
     * Serializable so that a populated itemList can be serialized along with its parent.
     */
    public static class ItemListBean implements Serializable{
        public double price;
        public String directorTitle;
        public int directorId;
    }
}
