/*
 * Central registry of string keys, integer codes and user-facing message texts that the rest of
 * the app reads by name. Most values are compile-time constants, but a few String and int fields
 * are not final, so they are shared mutable state for the whole process. The class has no
 * behaviour and keeps nothing in sync between fields.
 */
package com.common.commonproject;

public class DkConstant {
    public static final String PHOTO = "photo";
    public static final String USER_ID = "user_id";
    public static final String STORE_ID = "store_id";
    public static final String CAPTCHA_KEY = "captchaKey";
    public static final String CAPTCHA_VAL = "captchaVal";
    public static final String USER_PHONE="USER_PHONE";
    public static final String ID_CARD="ID_CARD";
    public static final String CITY_ID="CITY_ID";
    public static final String USER_NAME="userName";
    public static final String ACCESS_TOKEN="access_token";
    public static final String ENTERPRISE_SATE="enterpriseSate";
    public static final String UPLOAD_IMAGE="upload_image";
    public static final String POSITION_IMG="POSITION_IMG";
    public static final String HOME_GOODS = "home_goods";
    public static final String NEW_GOODS = "new_goods";
    public static final String SEARCH_SELECT_CACHEBEAN = "SearchSelectCacheBean";
    public static final String TYPE = "type";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String STORE_COLLECT = "store_collect";
    public static final String CONTENT_DATA = "content_data";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String FONT_SIZE = "font_size";
    /**
     * User-facing messages are held as Chinese literal text rather than as keys, so they appear
     * exactly as written.
     */
    public static final String SEND_CODE_SUCCESS = "验证码发送成功";
    public static final String SEND_CODE_FAILURE = "验证码发送失败";
    public static final String MESSAGE_NET_ERROR = "网络异常";
    public static final String STORE_PHOTO = "store_photo";

    public static final String OPEN_ID = "open_id";
    /**
     * These result codes are distinct negative values: -3 and -2 here and -1 in RESULT_CODE below.
     * On Android, -1 equals Activity.RESULT_OK and 0 is RESULT_CANCELED, so -2 and -3 cannot be
     * mistaken for either.
     */
    public static final int RESULT_LOGIN_SUCCESS = -3;
    public static final int RESULT_PHOTO_SUCCESS = -2;
    public static final String IS_FIRST = "isFirst";
    /**
     * Language choices are plain ints (0, 1, 2). Any new option needs a value that is not already
     * used.
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String HEADER_PIC = "header_pic";
    public static final String MODEL = "model";
    public static final String NET_IP = "net_ip";
    public static final String CLIENT_TYPE = "android";
    /**
     * The page size is a String "10", not an int, so code that needs it as a number must parse it.
     */
    public static final String PAGE_SIZE = "10";
    public static final String MESSAGE_DATA_ERROR = "数据解析异常";
    public static final String MESSAGE_TIMEOUT_ERROR = "网络请求超时";
    public static final String MESSAGE_CONNECT_ERROR = "网络连接异常";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_KEY = "";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * SMS purpose codes run from 1 to 5, then jump to 10. A new type must not reuse any of these
     * six values.
     */
    public static final int SMS_TYPE_REGISTER =1 ;
    public static final int SMS_TYPE_LOGIN = 2;
    public static final int SMS_TYPE_FINDPASSWORD = 3;
    public static final int SMS_TYPE_BIND_PHONE = 4;
    public static final int SMS_TYPE_SAVE_CHECK = 5;
    public static final int SMS_TYPE_ACTICITY_REGISTER = 10;
    /**
     * These counters are not final and start at zero. Any code in the process can read or
     * overwrite them, so they hold no value beyond what was last written.
     */
    public static int MyCollection_Goods=0;
    public static int MyCollection_Stores=0;
    public static int MyCollection_Florists=0;
    public static int MyCollection_Articles=0;
    public static final int RESULT_CODE = -1;
    public static final int REQUEST_CODE = 101;
    /**
     * The action name and the two .ttf file names are also non-final, so they can be reassigned at
     * runtime.
     */
    public static String FRONT_ACTION = "font.TYPEFACE_CHANGE";
    public static String FRONT_SYSTEM = "NotoSerif-Regular.ttf";
    public static String FRONT_CI_HAI = "SPTICIHAISONG2017.TTF";
    public static final String IS_FAVORITE = "is_favorite";
    public static final String INVITE_RULE = "invite_rule";
    public static final String STATE_BUYSTATE = "STATE_BUYSTATE";
    public static final String OFFLINE_GOODID = "OFFLINE_GOODID";
    public static String SEARCH_CLIENT="SEARCH_CLIENT";

    public static class SHOW_ACTIVITY {
        //页面标识-----Bundle的key
        public static final String BUNDLE = "BUNDLE";
        /**
         * 展示指定的activity
         */
        public static final String CLASSNAME = "CLASSNAME";

    }

}
