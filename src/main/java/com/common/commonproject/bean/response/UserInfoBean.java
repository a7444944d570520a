/*
 * User profile with typed fields, unlike the Object fields of NextListBean: age, source, status,
 * tag and type are ints here, so a missing value reads as 0. It also declares six int constants
 * numbered 1 to 6 in order.
 */
package com.common.commonproject.bean.response;

import java.util.List;

public class UserInfoBean {

    /**
     * Codes run from 1 through 6 with no entry for 0, so a userType left at its default of 0
     * matches none of them.
     */
    public static final int CUSTOMER = 1; //客户
    public static final int SERVICE = 2; //服务
    public static final int SALE = 3; //销售
    public static final int AREA_MANAGER = 4; //区域经理
    public static final int DIRECTOR = 5; //总监
    public static final int BOSS = 6; //boss

    public String address;
    public int age;
    public String avatar;
    public String birthday;
    public String companyName;
    public String contactAddress;
    public String createTime;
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
    public int source;
    public int status;
    public int tag;
    public int type;
    public int userId;
    public int userType;
    public List<String> regionList;
}
