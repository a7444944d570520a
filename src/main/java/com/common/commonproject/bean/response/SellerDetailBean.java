/*
 * Flat profile with createTime as a long, and age, userId and userType as ints that default to 0.
 */
package com.common.commonproject.bean.response;

public class SellerDetailBean {

    public int age;
    public String avatar;
    public long createTime;
    public String departmentTitle;
    public String gender;
    public String nickName;
    public String phone;
    public String regionTitle;
    public String remark;
    public int userId;
    public int userType;
}
