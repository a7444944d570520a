/*
 * One node of the region tree: a display name plus child regions, which the dialog treats the same
 * whether null or empty.
 */
package com.example.admin.library;

import java.util.List;

/**
 * 地区数据（/api/common/area），省 → 市 → 区县
 */
public class CountryResponse {

    public static class AreaBean {
        public String name;
        public List<AreaBean> children;
    }
}
