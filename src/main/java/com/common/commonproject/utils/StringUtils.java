/*
 * Maps numeric codes to display labels. getUserJob turns a role code into a role name, and the
 * getBrandType overloads turn a brand code, given as an int or as numeric text, into a brand name.
 * Any code outside the handled cases gives "".
 */
package com.common.commonproject.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * Codes 1 to 12 map to role labels. For example, 3 returns "销售员", while 0 or 13 fall through
     * the switch and return "".
     */
    public static String getUserJob(int formatNumber) {
        String before = "";
        switch (formatNumber) {
            case 1:
                before = "客户";
                break;
            case 2:
                before = "客服";
                break;
            case 3:
                before = "销售员";
                break;
            case 4:
                before = "区域经理";
                break;
            case 5:
                before = "局长";
                break;
            case 6:
                before = "老板";
                break;
            case 7:
                before = "设计院";
                break;
            case 8:
                before = "司机";
                break;
            case 9:
                before = "推广员";
                break;
            case 10:
                before = "推广经理";
                break;
            case 11:
                before = "推广局长";
                break;
            case 12:
                before = "推广Boss";
                break;

        }
        return before;
    }

    /**
     * Codes 1 to 5 are handled; any other value leaves brand as "".
     */
    public static String getBrandType(int brandType) {
        String brand = "";
        switch (brandType) {
            case 1:
                brand = "赢胜";
                break;
            case 2:
                brand = "亚罗斯";
                break;
            case 3:
                brand = "湖北赢胜";
                break;
            case 4:
                brand = "广东赢胜";
                break;
            case 5:
                brand = "能点云";
                break;
        }
        return brand;
    }

    public static String getBrandType(String brandStype) {
        // Null or empty text returns "" before any parsing.
        if (TextUtils.isEmpty(brandStype)) {
            return "";
        }
        // Text such as "a" or " 2" makes parseInt throw NumberFormatException, which is not caught
        // here and reaches the caller.
        int brandType = Integer.parseInt(brandStype);
        String brand = "";
        // Repeats the int overload's mapping, so a new brand code has to be added to both
        // switches.
        switch (brandType) {
            case 1:
                brand = "赢胜";
                break;
            case 2:
                brand = "亚罗斯";
                break;
            case 3:
                brand = "湖北赢胜";
                break;
            case 4:
                brand = "广东赢胜";
                break;
            case 5:
                brand = "能点云";
                break;
        }
        return brand;
    }
}
