/*
 * Models one page of guarantee creditors, each row holding only a name, plus a hasNextPage flag.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of guarantee creditors.
 */
public class GuaranteeCreditorResponse {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String name;

        public String getName() { return name; }
    }
}
