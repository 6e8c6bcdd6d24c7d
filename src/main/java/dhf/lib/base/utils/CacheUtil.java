/*
 * Wraps the default MMKV instance with typed getters and setters, each using a fixed key. Every
 * getter supplies a default (an empty string, false, 0 or the system language), so callers get a
 * value on first run. Some keys are prefixes completed with a region flag or a translation type,
 * keeping one value per region or per type. Objects such as the AI device are stored as Gson JSON
 * text.
 */
package dhf.lib.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

import dhf.lib.base.bean.ConnectAiDeviceBean;

/**
 * 本地缓存（MMKV）：登录信息、游客模式、翻译语言、试用计时等
 */
public class CacheUtil {
    private static final String SP_TOKEN = "SP_TOKEN";
    private static final String SP_TOURIST_MODEL = "SP_TOURIST_MODEL";
    private static final String SP_USER_INFO = "SP_USER_INFO";
    private static final String SP_MOBILE = "SP_MOBILE";
    private static final String SP_LANGUAGE = "SP_LANGUAGE";
    private static final String SP_CURRENT_LANGUAGE = "SP_CURRENT_LANGUAGE";
    private static final String SP_AI_VIP_USE_TIME = "SP_AI_VIP_USE_TIME";
    private static final String SP_TRANS_VIP_USE_TIME = "SP_TRANS_VIP_USE_TIME";
    private static final String SP_CLICK_TRIAL_DIALOG = "SP_CLICK_TRIAL_DIALOG";
    private static final String SP_AUTO_PLAY_REPLY = "SP_AUTO_PLAY_REPLY";
    private static final String SP_CALL_MYSELF_CODE = "SP_CALL_MYSELF_CODE";
    private static final String SP_CONNECT_AI_DEVICE = "SP_CONNECT_AI_DEVICE";
    private static final String SP_DEVICE_ADDRESS = "SP_DEVICE_ADDRESS";
    private static final String SP_DEVICE_IMG = "SP_DEVICE_IMG";
    private static final String SP_MAP_USE_HELP_DIALOG = "SP_MAP_USE_HELP_DIALOG";
    private static final String SP_MENU_BEAN_LIST = "SP_MENU_BEAN_LIST";
    private static final String SP_RECORD_SIMULTANEOUS_DIALOG = "SP_RECORD_SIMULTANEOUS_DIALOG";
    private static final String SP_ROLE_TYPE = "SP_ROLE_TYPE";
    /**
     * These prefixes take a suffix: the region flag as "true" or "false", or the type as decimal
     * text. For example, type 2 reads the key "SP_TRANSLATE_2".
     */
    private static final String SP_TRANS_LANGUAGES = "SP_TRANS_LANGUAGES_";
    private static final String SP_TRANSLATE = "SP_TRANSLATE_";
    private static final String SP_TRANSLATE_CODE = "SP_TRANSLATE_CODE_";
    private static final String SP_TRANSLATE_ID = "SP_TRANSLATE_ID_";
    private static final String SP_TO_AI_CHAT = "SP_TO_AI_CHAT";

    /**
     * Looked up on each call. MMKV must have been initialised before any method here runs.
     */
    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void setToken(String token) {
        kv().encode(SP_TOKEN, token);
    }

    public static String getToken() {
        // An empty string means no token is stored.
        return kv().decodeString(SP_TOKEN, "");
    }

    public static void setTouristModel(boolean tourist) {
        kv().encode(SP_TOURIST_MODEL, tourist);
    }

    public static boolean getTouristModel() {
        // false until set, so a fresh install is not in tourist mode.
        return kv().decodeBool(SP_TOURIST_MODEL, false);
    }

    /** 登录用户（json），由 MyRepository 读写 */
    public static void cacheUserInfoToSp(String userJson) {
        // Stored as raw JSON text; parsing is left to the caller.
        kv().encode(SP_USER_INFO, userJson);
    }

    public static String getCacheUserInfoToSpFromSp() {
        return kv().decodeString(SP_USER_INFO, "");
    }

    public static void clearCacheUserInfoToSpFromSp() {
        // Removes the key, so the getter falls back to the empty string.
        kv().removeValueForKey(SP_USER_INFO);
    }

    public static void setCacheMobile(String mobile) {
        kv().encode(SP_MOBILE, mobile);
    }

    /** 上次输入的账号 */
    public static String getCacheMobile() {
        return kv().decodeString(SP_MOBILE, "");
    }

    /** 用户选的语言，"auto" 或空为跟随系统 */
    public static String getSP_LANGUAGE() {
        return kv().decodeString(SP_LANGUAGE, "");
    }

    /** 当前使用的语言码（zh、en...），未设置时取系统语言 */
    public static String getCurrentLanguage() {
        // The default is evaluated on each call, so while unset it follows the current system
        // language.
        return kv().decodeString(SP_CURRENT_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static int getAiVipUseTime() {
        // 0 until a value is stored; the unit is whatever the callers of putAiVipUseTime use.
        return kv().decodeInt(SP_AI_VIP_USE_TIME, 0);
    }

    public static void putAiVipUseTime(int time) {
        kv().encode(SP_AI_VIP_USE_TIME, time);
    }

    public static int getTransVipUseTime() {
        return kv().decodeInt(SP_TRANS_VIP_USE_TIME, 0);
    }

    public static void putTransVipUseTime(int time) {
        kv().encode(SP_TRANS_VIP_USE_TIME, time);
    }

    public static boolean isClickTrialDialog() {
        // false until setClickTrialDialog is called.
        return kv().decodeBool(SP_CLICK_TRIAL_DIALOG, false);
    }

    /**
     * A one-way flag: it is only ever set to true here.
     */
    public static void setClickTrialDialog() {
        kv().encode(SP_CLICK_TRIAL_DIALOG, true);
    }

    public static boolean getAutoPlayReply() {
        // Auto play is off by default.
        return kv().decodeBool(SP_AUTO_PLAY_REPLY, false);
    }

    public static void putAutoPlayReply(boolean autoPlay) {
        kv().encode(SP_AUTO_PLAY_REPLY, autoPlay);
    }

    public static String getCallMyselfCode() {
        return kv().decodeString(SP_CALL_MYSELF_CODE, "");
    }

    public static void setCallMyselfCode(String code) {
        kv().encode(SP_CALL_MYSELF_CODE, code);
    }

    /** 绑定的 AI 设备，未绑定为 null */
    public static ConnectAiDeviceBean getConnectAiDevice() {
        String json = kv().decodeString(SP_CONNECT_AI_DEVICE, "");
        // An empty string means no device is bound. Gson throws JsonSyntaxException on malformed
        // JSON.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConnectAiDeviceBean.class);
    }

    public static void setConnectAiDevice(ConnectAiDeviceBean bean) {
        // Passing null stores the text "null", which Gson parses back to null on read.
        kv().encode(SP_CONNECT_AI_DEVICE, new Gson().toJson(bean));
    }

    public static String getDeviceAddress() {
        return kv().decodeString(SP_DEVICE_ADDRESS, "");
    }

    /** 最近连接的耳机地址（重连、健康数据、寻找耳机用） */
    public static void setDeviceAddress(String address) {
        kv().encode(SP_DEVICE_ADDRESS, address);
    }

    public static String getDeviceImg() {
        return kv().decodeString(SP_DEVICE_IMG, "");
    }

    /**
     * A generic string store under a caller-chosen key. It shares the key space with the fixed
     * keys above, so a matching name overwrites that setting.
     */
    public static String getJsonFormatEntityByKey(String key) {
        return kv().decodeString(key, "");
    }

    public static void putJsonFormatEntityByKey(String key, String json) {
        kv().encode(key, json);
    }

    public static boolean getMapUseHelpDialog() {
        return kv().decodeBool(SP_MAP_USE_HELP_DIALOG, false);
    }

    public static void setMapUseHelpDialog() {
        kv().encode(SP_MAP_USE_HELP_DIALOG, true);
    }

    public static String getMenuBeanList() {
        return kv().decodeString(SP_MENU_BEAN_LIST, "");
    }

    public static boolean getRecordSimultaneousShowDialog() {
        return kv().decodeBool(SP_RECORD_SIMULTANEOUS_DIALOG, false);
    }

    public static void setRecordSimultaneousShowDialog() {
        kv().encode(SP_RECORD_SIMULTANEOUS_DIALOG, true);
    }

    /** 是否区分说话人 */
    public static boolean getRoleType() {
        // Defaults to not separating speakers.
        return kv().decodeBool(SP_ROLE_TYPE, false);
    }

    public static void putRoleType(boolean roleType) {
        kv().encode(SP_ROLE_TYPE, roleType);
    }

    /** 翻译语言列表（json），国内、国外各一份 */
    public static String getTransLanguagesBean(boolean isChina) {
        // Two separate entries, under keys ending "true" and "false".
        return kv().decodeString(SP_TRANS_LANGUAGES + isChina, "");
    }

    public static void putTransLanguagesBean(boolean isChina, String json) {
        kv().encode(SP_TRANS_LANGUAGES + isChina, json);
    }

    /** 各翻译类型选中的语言：显示文字、语言码、语言 id */
    public static void setTranslate(String text, int type) {
        // Text, code and id for a type are independent keys. Updating one leaves the other two
        // unchanged, so callers set all three together.
        kv().encode(SP_TRANSLATE + type, text);
    }

    /**
     * Returns the stored display text for the type, or an empty string if it was never set.
     */
    public static String getranslate(int type) {
        return kv().decodeString(SP_TRANSLATE + type, "");
    }

    public static void setTranslateCode(String code, int type) {
        kv().encode(SP_TRANSLATE_CODE + type, code);
    }

    public static String getTranslateCode(int type) {
        return kv().decodeString(SP_TRANSLATE_CODE + type, "");
    }

    public static void setTranslateId(String id, int type) {
        kv().encode(SP_TRANSLATE_ID + type, id);
    }

    public static String getTranslateId(int type) {
        return kv().decodeString(SP_TRANSLATE_ID + type, "");
    }

    public static void setToAiChat(boolean toAiChat) {
        // Stored as a boolean under its own key.
        kv().encode(SP_TO_AI_CHAT, toAiChat);
    }
}
