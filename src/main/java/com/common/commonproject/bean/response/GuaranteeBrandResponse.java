package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Page of guarantee brand or product names.
 */
public class GuaranteeBrandResponse {

    private boolean hasNextPage;
    private List<String> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<String> getList() { return list; }
}
