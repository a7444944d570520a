/*
 * Serializable holder of three double totals plus a List of rows that carry the same three figures
 * per title, together with returnRatio.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnBossStatBean implements Serializable {

    public double totalPrice;
    public double returnPrice;
    public double hasReturnPrice;
    public List<ItemListBean> itemList;

    /**
     * Serializable so rows travel with the parent; returnRatio is stored as given, not computed
     * from the other fields.
     */
    public static class ItemListBean implements Serializable {
        public double totalPrice;
        public double returnPrice;
        public double hasReturnPrice;
        public int titleId;
        public String title;
        public String name;
        public double returnRatio;
    }
}
