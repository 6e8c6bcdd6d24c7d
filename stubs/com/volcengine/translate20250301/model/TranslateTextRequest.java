package com.volcengine.translate20250301.model;

import java.util.List;

/**
 * Stand-in for the translate request of Volcengine's translation API
 * (volcengine-java-sdk-translate20250301, not served): the texts and the languages.
 */
public class TranslateTextRequest {
    private List<String> textList;
    private String sourceLanguage;
    private String targetLanguage;

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public List<String> getTextList() {
        return textList;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }
}
