/*
 * Serializable summary with totals and an ArrayList of per-organization rows; ArrayList and the
 * nested type are both Serializable, so the whole object graph can go through Java serialization.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectStatisticsResponse implements Serializable {

    public String dateStr;
    public String mostProject;
    public int allCount;
    public int tradeCount;
    public ArrayList<ItemListBean> itemList;

    /**
     * Must stay Serializable, or serializing a parent whose itemList holds entries would fail with
     * NotSerializableException.
     */
    public static class ItemListBean implements Serializable{
        public int allCount;
        public int organizationId;
        public String organizationTitle;
        public String organizationUser;
        public int tradeCount;
    }
}
