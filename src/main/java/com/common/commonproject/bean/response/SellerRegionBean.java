package com.common.commonproject.bean.response;

/**
 * Region of sellers; selected is the filter state.
 */
public class SellerRegionBean {

    public int id;
    public String title;
    public boolean selected;

    public SellerRegionBean() {
    }

    public SellerRegionBean(int id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }
}
