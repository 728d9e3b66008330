package com.example.lingapplication.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user kept in SPUtils, and the check of backend answers.
 */
public class ResponseUtils {

    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_NAME = "login_user_name";
    private static final String KEY_AVATAR = "login_user_avatar";
    private static final String KEY_TYPE = "login_user_type";
    private static final String KEY_EXPIRES = "login_expires_date";
    private static final String KEY_DATA_UPDATE = "login_data_update";

    /**
     * A parsed JSON answer whose "code" is "0".
     */
    public static boolean isSuccess(String json) {
        try {
            JsonObject obj = new Gson().fromJson(json, JsonObject.class);
            return obj != null && obj.has("code") && "0".equals(obj.get("code").getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLogin() {
        return !EmptyUtils.isEmpty(getUserToken());
    }

    /**
     * User type "1" whose expiry date has not passed. A date without a time is valid to the end of that day.
     */
    public static boolean isVipUser() {
        if (!"1".equals(SPUtils.getInstance().getString(KEY_TYPE))) {
            return false;
        }
        Date end = expiresDate(true);
        return end != null && System.currentTimeMillis() < end.getTime();
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString(KEY_NAME);
    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put(KEY_NAME, name);
    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString(KEY_AVATAR);
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put(KEY_AVATAR, avatar);
    }

    public static void setUserType(String type) {
        SPUtils.getInstance().put(KEY_TYPE, type);
    }

    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put(KEY_EXPIRES, date);
    }

    /**
     * The stored expiry date in the given pattern; the stored text when it is not a date.
     */
    public static String getExpiresDate(String pattern) {
        Date date = expiresDate(false);
        return date == null ? SPUtils.getInstance().getString(KEY_EXPIRES)
                : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(KEY_DATA_UPDATE, flag);
    }

    public static boolean isUserDataUpdate() {
        return "1".equals(SPUtils.getInstance().getString(KEY_DATA_UPDATE));
    }

    /**
     * Clears the token and the stored user.
     */
    public static void loginOut() {
        SPUtils sp = SPUtils.getInstance();
        sp.remove(KEY_TOKEN);
        sp.remove(KEY_NAME);
        sp.remove(KEY_AVATAR);
        sp.remove(KEY_TYPE);
        sp.remove(KEY_EXPIRES);
        sp.remove(KEY_DATA_UPDATE);
    }

    /**
     * Reloads the user from the backend when signed in.
     */
    public static void updateLogin() {
        if (isLogin()) {
            LoginUtils.getUserInfo();
        }
    }

    /**
     * The third-party login request from UMeng auth data: its nickname and avatar. The sign-in
     * backend takes no platform, so type ("2" WeChat, "3" QQ) is not sent.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> authMap, String type) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setNickName(authMap.get("name"));
        bean.setAvatar(authMap.get("iconurl"));
        return bean;
    }

    /**
     * The stored expiry, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", or null; a date without a time is
     * taken to the end of that day when endOfDay.
     */
    private static Date expiresDate(boolean endOfDay) {
        String expires = SPUtils.getInstance().getString(KEY_EXPIRES);
        Date date = parseDate(expires, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parseDate(expires, "yyyy-MM-dd");
            if (date != null && endOfDay) {
                date = new Date(date.getTime() + 24L * 60 * 60 * 1000);
            }
        }
        return date;
    }

    private static Date parseDate(String text, String pattern) {
        if (EmptyUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(text.trim(), pos);
        return pos.getIndex() == text.trim().length() ? date : null;
    }
}
