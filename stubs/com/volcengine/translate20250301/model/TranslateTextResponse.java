package com.volcengine.translate20250301.model;

import java.util.List;

/**
 * Stand-in for the translate response of Volcengine's translation API
 * (volcengine-java-sdk-translate20250301, not served): one translation per text, in order.
 */
public class TranslateTextResponse {
    private final List<TranslationListForTranslateTextOutput> translationList;

    public TranslateTextResponse(List<TranslationListForTranslateTextOutput> translationList) {
        this.translationList = translationList;
    }

    public List<TranslationListForTranslateTextOutput> getTranslationList() {
        return translationList;
    }
}
