/*
 * Pairs a title with a list of SellerRegionBean children.
 */
package com.common.commonproject.bean;

import com.common.commonproject.bean.response.SellerRegionBean;

import java.util.List;

public class FilterBean {
    public List<SellerRegionBean> childList;
    public String title;
}
