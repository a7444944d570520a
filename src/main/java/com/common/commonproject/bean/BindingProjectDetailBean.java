/*
 * Holds one binding project's detail, with nested types for its enquiry, owner user info and order
 * lines; all fields are public and none has logic. Several ids are typed Object, so they hold
 * whatever value was set and need a type check before use.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable. Only the nested EnquiryBean and ProjectOrderListBean are.
 */
public class BindingProjectDetailBean {
    public String projectStage;
    public String investorPhone;
    /**
     * createTime and recommendTime are Strings here, while EnquiryBean keeps its times as long.
     */
    public String createTime;
    public List<String> fileList;
    public String projectTitle;
    public int promotionId;
    public Object customerId;
    public String recommendSn;
    public String recommendTime;
    public Object productId;
    public String investor;
    public String productTitle;
    public int status;
    public String brandTitle;
    public EnquiryBean enquiry;
    public int userId;
    public Object brandId;
    public int id;
    public String investorContact;
    public String companyName;
    public UserInfoBean userInfo;
    /**
     * Each entry groups lines under one userId, prodId and prodSn, and its lines carry more ids
     * than ProjectOrderListBean does.
     */
    public List<OrderResponseListBean> orderResponseList;
    /**
     * All three order lists share ProjectOrderListBean as their element type.
     */
    public List<ProjectOrderListBean> projectOrderList;
    public List<ProjectOrderListBean> projectRefundOrderList;
    public List<ProjectOrderListBean> projectRealOrderList;

    /**
     * Java serialization of an instance only succeeds if the values held in its Object and List<?>
     * fields are serializable too; its String, int and long fields always are.
     */
    public static class EnquiryBean implements Serializable{
        public String addressJson;
        public String oaType;
        public String flow;
        public String projectName;
        public String city;
        public String area;
        public String productJson;
        public Object crmId;
        public Object salesmanId;
        public int userId;
        public String contactPhone;
        public String contractTitle;
        public String companyName;
        public String projectStatusJson;
        public String province;
        public int id;
        public String competeJson;
        public List<?> salesmanList;
        public String enquirySn;
        public String contactAddress;
        public String contactQq;
        public String contactEmail;
        public int customerId;
        public String contactMobile;
        public int status;
        public long createTime;
        public String contactName;
        public long updateTime;
        public String contactJob;
        public String customerName;
        public String flowStatus;
        public List<?> customerDomainList;
        public String contactDepartment;
        public String projectInfo;
        public String projectAddress;
        public String productTag;
        public String userName;
        public Object source;
    }

    /**
     * Not Serializable, unlike EnquiryBean; it mixes String and Object fields with int codes for
     * source, status, tag, type and userType.
     */
    public static class UserInfoBean {
        public String companyName;
        public Object enquiryCount;
        public String avatar;
        public String departmentTitle;
        public String serviceContactName;
        public String serviceContactPhone;
        public String regionIds;
        public String ownerCategoryTitle;
        public String createTime;
        public Object latestBindingProject;
        public String remark;
        public String contactAddress;
        public String mobile;
        public Object ownerCategoryId;
        public String address;
        public String nickName;
        public String phone;
        public int source;
        public Object birthday;
        public int status;
        public String electronicSign;
        public String electronicSignJson;
        public List<?> regionList;
        public int tag;
        public Object limitedType;
        public List<?> menuList;
        public Object ownerDepartmentId;
        public String gender;
        public String ownerDepartmentTitle;
        public String email;
        public Object age;
        public int type;
        public int userId;
        public int userType;
    }

    public static class OrderResponseListBean {
        public int userId;
        public int prodId;
        public String prodSn;
        public List<OrderListResponsesBean> orderListResponses;

        public static class OrderListResponsesBean {
            public String prodSn;
            public String number;
            public String description;
            /**
             * quantity and price are doubles, so totals built from them carry binary
             * floating-point rounding.
             */
            public double quantity;
            public String unit;
            public int userId;
            public int informId;
            public double price;
            public int prodId;
            public int orderId;
            public Object prodTradeId;
        }
    }

    /**
     * Every field is a primitive or a String, so serializing a line needs nothing more from its
     * values.
     */
    public static class ProjectOrderListBean implements Serializable {
        public int no;
        public String number;
        public String unit;
        public double quantity;
        public double price;
        public String description;
    }

    /**
     * Has the same fields as ProjectOrderListBean except no, and is not Serializable.
     */
    public static class ProjectRealOrderListBean {
        public String number;
        public String unit;
        public double quantity;
        public double price;
        public String description;
    }
}
