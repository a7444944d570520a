/*
 * Holds the list of enquiries offered for a schedule; each entry has an id and a project name read
 * through getters, and a brand type kept as a public field.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Enquiries to choose for a schedule.
 */
public class ScheduleEnquiryListResponse {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String projectName;
        public String brandType;

        public int getId() { return id; }
        public String getProjectName() { return projectName; }
    }
}
