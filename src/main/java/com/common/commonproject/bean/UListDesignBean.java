/*
 * Serializable user profile with many public fields, several typed as Object or List<?> so they
 * accept whatever value is assigned, plus a nested LatestBindingProjectBean. Java serialization
 * walks into latestBindingProject and into each Object field, so every value placed in those
 * fields must itself be Serializable. The nested class is declared Serializable for this reason.
 */
package com.common.commonproject.bean;

import java.io.Serializable;
import java.util.List;

public class UListDesignBean implements Serializable{

    public String address;
    /**
     * Typed as Object, so a number, a string or null may end up here; callers must check the
     * runtime type before casting.
     */
    public Object age;
    public String avatar;
    public Object birthday;
    public String companyName;
    public String contactAddress;
    public String createTime;
    public String departmentTitle;
    public String electronicSign;
    public String electronicSignJson;
    public String email;
    public Object enquiryCount;
    public String gender;
    public LatestBindingProjectBean latestBindingProject;
    public Object limitedType;
    /**
     * Wildcard element type: its items can be read only as Object.
     */
    public List<?> menuList;
    public String mobile;
    public String nickName;
    public Object ownerCategoryId;
    public String ownerCategoryTitle;
    public int ownerDepartmentId;
    public String ownerDepartmentTitle;
    public String phone;
    public String regionIds;
    public String remark;
    public String serviceContactName;
    public String serviceContactPhone;
    public int source;
    public int status;
    public Object tag;
    public int type;
    public int userId;
    public int userType;
    public List<?> regionList;

    /**
     * Times here are longs, unlike the String createTime of the outer class, so the two need
     * different handling.
     */
    public static class LatestBindingProjectBean implements Serializable{
        public Object brandId;
        public String brandTitle;
        public String companyName;
        public long createTime;
        public Object customerId;
        public Object enquiryId;
        public int id;
        public String investor;
        public String investorContact;
        public String investorPhone;
        public String nickName;
        public Object productId;
        public String productTitle;
        public String projectFile;
        public String projectStage;
        public String projectTitle;
        public int promotionId;
        public String recommendSn;
        public long recommendTime;
        public int status;
        public long updateTime;
        public int userId;
    }
}
