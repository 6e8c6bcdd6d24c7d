package com.volcengine.translate20250301.model;

/**
 * Stand-in for one translation of Volcengine's translation API
 * (volcengine-java-sdk-translate20250301, not served).
 */
public class TranslationListForTranslateTextOutput {
    private final String translation;

    public TranslationListForTranslateTextOutput(String translation) {
        this.translation = translation;
    }

    public String getTranslation() {
        return translation;
    }
}
