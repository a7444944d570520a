/*
 * Flat user record where createTime, age, birthday, source, status, tag and type are declared
 * Object, so each holds whatever type is assigned and needs a runtime check before casting.
 * regionList is typed as a list of Strings.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class NextListBean {

    public String address;
    public Object age;
    public String avatar;
    public Object birthday;
    public String companyName;
    public String contactAddress;
    public Object createTime;
    public String departmentTitle;
    public String electronicSign;
    public String email;
    public int enquiryCount;
    public String gender;
    public String mobile;
    public String nickName;
    public String phone;
    public String regionIds;
    public String remark;
    public Object source;//来源
    public Object status;//状态
    public Object tag;//标签
    public Object type;//类型
    public int userId;
    public int userType;
    public List<String> regionList;
}
