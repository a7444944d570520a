/*
 * A tree node: an id and a title, with a childList of the same type that can nest to any depth.
 */
package com.common.commonproject.bean;

import java.util.List;

public class GuaranteeRegionListBean {
    public int id;
    public String title;
    public List<GuaranteeRegionListBean> childList;
}
