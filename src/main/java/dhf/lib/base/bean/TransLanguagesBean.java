/*
 * Describes one translatable language, with separate codes for domestic recognition, overseas
 * recognition, and translation or synthesis, plus optional per-language prompt texts. The getters
 * return raw values. The Context overloads of getListeningTitle and getLongHold fall back to app
 * string resources when the list left that prompt empty. Setters exist so a cached list can be
 * rebuilt field by field.
 */
package dhf.lib.base.bean;

import android.content.Context;
import android.text.TextUtils;

import dhf.lib.base.R;

/**
 * 可翻译的语言（后台语言列表的一项）。code 为国内识别用语言码，areaCode 为海外用，code2 为翻译/合成用语言码。
 * touchTranstion、listeningTitle、longHold 为该语言自己的提示文字。
 */
public class TransLanguagesBean {
    private String title;
    private String code;
    private String code2;
    private String area;
    private String areaCode;
    private String countryName;
    private String speaker;
    private String speaklaung;
    /** 0 归入翻译语言列表，3 归入混合识别列表 */
    private int transcript;
    private String touchTranstion;
    private String listeningTitle;
    private String longHold;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getCode2() {
        return code2;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getSpeaklaung() {
        return speaklaung;
    }

    public int getTranscript() {
        return transcript;
    }

    /**
     * touchTranstion has no Context overload, so this prompt has no built-in fallback.
     */
    public String getTouchTranstion() {
        return touchTranstion;
    }

    /**
     * The no-argument form returns the raw value, which may be null or empty; use the Context
     * overload for display.
     */
    public String getListeningTitle() {
        return listeningTitle;
    }

    public String getLongHold() {
        return longHold;
    }

    // fastjson 读回缓存的语言列表（CacheUtil.getTransLanguagesBean）时按 setter 填字段
    public void setTitle(String title) { this.title = title; }
    public void setCode(String code) { this.code = code; }
    public void setCode2(String code2) { this.code2 = code2; }
    public void setArea(String area) { this.area = area; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public void setSpeaker(String speaker) { this.speaker = speaker; }
    public void setSpeaklaung(String speaklaung) { this.speaklaung = speaklaung; }
    public void setTranscript(int transcript) { this.transcript = transcript; }
    public void setTouchTranstion(String touchTranstion) { this.touchTranstion = touchTranstion; }
    public void setListeningTitle(String listeningTitle) { this.listeningTitle = listeningTitle; }
    public void setLongHold(String longHold) { this.longHold = longHold; }

    /** 聆听中提示，后台没给时用应用里的文字 */
    public String getListeningTitle(Context context) {
        // Example: a null or empty listeningTitle returns trans_listening_title resolved through
        // the given context; any non-empty value is returned unchanged.
        return TextUtils.isEmpty(listeningTitle) ? context.getString(R.string.trans_listening_title) : listeningTitle;
    }

    /** 按住说话提示，后台没给时用应用里的文字 */
    public String getLongHold(Context context) {
        // Follows the same fallback rule as getListeningTitle(Context), using trans_long_hold.
        return TextUtils.isEmpty(longHold) ? context.getString(R.string.trans_long_hold) : longHold;
    }
}
