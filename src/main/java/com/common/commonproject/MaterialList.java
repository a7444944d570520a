/*
 * Plain data holder for one page of a paged material listing. It carries paging counters and flags
 * at the top level, and the page's items in list, each a ListBean of text, image and category
 * fields.
 */
package com.common.commonproject;

import java.util.List;

public class MaterialList {

    public int endRowIndex;
    public int firstPage;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public int lastPage;
    public int nextPage;
    public int pageIndex;
    public int pageSize;
    public int prevPage;
    public int startRowIndex;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;
    public List<Integer> pageArray;

    /**
     * One listed item; brandId and subCategoryId are numeric ids kept alongside their title
     * strings.
     */
    public static class ListBean {

        public String body;
        public int brandId;
        public String brandTitle;
        public String categoryTitle;
        public int id;
        public String image;
        public String introduction;
        public String mobileBody;
        public String photos;
        public int subCategoryId;
        public String title;
    }
}
