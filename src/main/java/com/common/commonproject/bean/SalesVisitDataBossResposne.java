/*
 * Serializable count summary with a text field and an ArrayList of per-organization rows, each
 * with its own count.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesVisitDataBossResposne implements Serializable {

    public int count;
    public String mostFollow;
    public ArrayList<ItemListBean> itemList;

    /**
     * Declared Serializable because Java serialization of a populated itemList needs every element
     * to be Serializable.
     */
    public static class ItemListBean implements Serializable {
        public int count;
        public int organizationId;
        public String organizationTitle;
        public String organizationUser;
    }
}
