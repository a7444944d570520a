/*
 * Holds one customer's details, with salesmen and contacts as nested lists.
 */
package com.common.commonproject.bean;

import java.util.List;

public class CustomerInfoBean {

    public String address;
    public String name;
    public String district;
    public double returnRate;
    public String brandType;
    public String city;
    public int id;
    public String source;
    public String level;
    public String regionTitle;
    public String province;
    public List<SalesmanListBean> salesmanList;
    public List<ContactListBean> contactList;

    public static class SalesmanListBean {
        public int userId;
        public String nickName;
        public String phone;
    }

    public static class ContactListBean {
        public String name;
        public String job;
        /**
         * brandType is an int on each contact but a String on the customer, so the two cannot be
         * compared directly.
         */
        public int brandType;
        public String phone;
        public int id;
    }
}
