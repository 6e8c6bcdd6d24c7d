/*
 * Immutable pair of a display title and a language code, offered as one choice in a language
 * picker.
 */
package dhf.lib.base.bean;

/**
 * 可选语言：显示名与语言码。
 */
public class LanguageBean {
    private final String title;
    private final String language;

    public LanguageBean(String title, String language) {
        this.title = title;
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }
}
