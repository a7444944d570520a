/*
 * One page of products, each with an id, title, category title, introduction and image. There are
 * getters only, so all values come from parsing.
 */
package com.common.commonproject.bean;

import java.util.List;

/**
 * Page of products (same JSON as MaterialList).
 */
public class ProductListResponseBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String title;
        private String categoryTitle;
        private String introduction;
        /**
         * Held as a string, as the server sends it, not as loaded image data.
         */
        private String image;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getCategoryTitle() { return categoryTitle; }
        public String getIntroduction() { return introduction; }
        public String getImage() { return image; }
    }
}
