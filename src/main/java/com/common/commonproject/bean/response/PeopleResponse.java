/*
 * Models a reply listing next-level people to allot to, each with id, nickname, avatar, phone,
 * enquiry count, regions and a select flag; getData is the accessor for that payload.
 */
package com.common.commonproject.bean.response;

import java.util.List;

/**
 * People of the next level to allot to (answer without envelope).
 */
public class PeopleResponse {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int userId;
        private String nickName;
        private String avatar;
        private String phone;
        private int enquiryCount;
        private List<String> regionList;
        /**
         * This is the only settable field, so a list of people can record a selection in place; as
         * a boolean field it starts false.
         */
        private boolean select;

        public int getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
        public String getPhone() { return phone; }
        public int getEnquiryCount() { return enquiryCount; }
        public List<String> getRegionList() { return regionList; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
