/*
 * Converts styled text to HTML and back for saving results, and turns a language code into a
 * readable language name.
 */
package dhf.lib.base.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Locale;

/**
 * 带样式文字（颜色等）与 HTML 文本的互转，用于保存和还原识别/翻译结果
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** 带样式文字转成 HTML 保存 */
    public static String spannedToString(Spanned spanned) {
        // With this flag each line becomes its own paragraph.
        return Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /** HTML 还原成可编辑的带样式文字（SpannableStringBuilder） */
    public static Spanned getTextHtmlSpanned(String html) {
        // A null input is treated as "". The copy into a SpannableStringBuilder makes the result
        // editable.
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        // fromHtml 在段落末尾补的换行去掉
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            // Removes every trailing newline, not just one.
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    /** 语言代码（如 zh-CN、en_US）转成当前界面语言下的名称；不是语言代码时原样返回 */
    public static String toCountryString(Context context, String code) {
        if (code == null) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
        // An ill-formed tag gives an empty language, so such input is returned unchanged.
        if (locale.getLanguage().isEmpty()) {
            return code;
        }
        // The name is given in the current UI language; "en-US" shows an English (United States)
        // name written in that language.
        return locale.getDisplayName(context.getResources().getConfiguration().getLocales().get(0));
    }
}
