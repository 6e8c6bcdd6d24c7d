package dhf.lib.trans.xunfei;

import android.text.TextUtils;

import dhf.lib.base.utils.KLog;

/**
 * Translates recognized sentences while a recording runs. Calls block on the network and run on
 * the recognition socket's thread; a failure gives an empty translation so the sentence still
 * shows.
 */
public class TranslateResoultHelp {
    private static volatile TranslateResoultHelp instance;

    private TranslateResoultHelp() {
    }

    public static TranslateResoultHelp getInstance() {
        if (instance == null) {
            synchronized (TranslateResoultHelp.class) {
                if (instance == null) {
                    instance = new TranslateResoultHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Translates text between two codes of the translation service ("cn", "en", ...).
     */
    public String translationXfTO(String text, String from, String to) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return "";
        }
        try {
            return WebOTS.translate(text, from, to);
        } catch (Exception e) {
            KLog.e("TranslateResoultHelp", "translation failed: " + e);
            return "";
        }
    }

    /**
     * Translates a sentence of the mixed-language recognition. Its codes come from the recognizer,
     * which names Mandarin "zh" where the translation service says "cn".
     */
    public String getMixTranslate(String text, String from, String to) {
        return translationXfTO(text, toItsCode(from), toItsCode(to));
    }

    private static String toItsCode(String code) {
        return "zh".equals(code) || "zh-cn".equals(code) ? "cn" : code;
    }
}
