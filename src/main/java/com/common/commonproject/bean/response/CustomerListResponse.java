/*
 * Models a list of customers as id and name rows, with no paging flag.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of customers (same JSON as ClientManagerBean).
 */
public class CustomerListResponse {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String name;
        /**
         * Public with no getter, so it is read and set directly as a field.
         */
        public String brandType;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
