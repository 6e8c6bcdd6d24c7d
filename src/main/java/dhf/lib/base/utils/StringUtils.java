/*
 * String checks: blank-or-null, and whether every character is punctuation or a symbol.
 */
package dhf.lib.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** null、空串或只有空白 */
    public static boolean isEmpty(CharSequence s) {
        // trim() strips characters up to U+0020, so "  " counts as empty.
        return s == null || s.toString().trim().length() == 0;
    }

    /** 是否为标点或符号（如识别结果开头多出的“，”） */
    public static boolean isSymbol(String s) {
        // Null or "" gives false. Every code point must match, so "，" is true and "a，" is false.
        return s != null && !s.isEmpty() && s.codePoints().allMatch(c -> {
            int type = Character.getType(c);
            // Character 的标点与符号类型是连续的 20~30
            return type >= Character.DASH_PUNCTUATION && type <= Character.FINAL_QUOTE_PUNCTUATION;
        });
    }
}
