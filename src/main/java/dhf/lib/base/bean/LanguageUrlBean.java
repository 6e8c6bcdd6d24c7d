/*
 * Holds one language-pack file URL, filled by deserialization.
 */
package dhf.lib.base.bean;

/**
 * 界面语言包文件地址。
 */
public class LanguageUrlBean {
    private String url;
}
