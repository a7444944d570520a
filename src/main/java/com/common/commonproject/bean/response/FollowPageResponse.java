/*
 * Models one page of follow records as VisitorRecordBean items plus a hasNextPage flag; both
 * getters return the stored values.
 */
package com.common.commonproject.bean.response;

import com.common.commonproject.bean.VisitorRecordBean;

import java.util.List;

/**
 * Page of follow records.
 */
public class FollowPageResponse {

    private boolean hasNextPage;
    private List<VisitorRecordBean> list;

    public boolean isHasNextPage() { return hasNextPage; }
    public List<VisitorRecordBean> getList() { return list; }
}
