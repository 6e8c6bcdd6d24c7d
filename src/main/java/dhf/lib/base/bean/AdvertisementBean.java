/*
 * Holds a home-page ad's two image URLs and picks one by the device's default locale language.
 */
package dhf.lib.base.bean;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 首页广告：中文图与英文图，按应用语言取。
 */
public class AdvertisementBean {
    private String imageUrl;
    private String imageUrlEn;

    /** 中文环境用 imageUrl，其他语言用 imageUrlEn（没有时仍用 imageUrl） */
    public String getImageUrlByAppLanguage() {
        // Example: with the language "fr" and imageUrlEn empty, this falls back to imageUrl.
        if ("zh".equals(Locale.getDefault().getLanguage()) || TextUtils.isEmpty(imageUrlEn)) {
            return imageUrl;
        }
        return imageUrlEn;
    }
}
