package com.common.commonproject.bean;

import java.util.List;

/**
 * Follow records of one enquiry.
 */
public class FollowRecordResponse {

    private List<VisitorRecordBean> list;

    public List<VisitorRecordBean> getList() { return list; }
}
