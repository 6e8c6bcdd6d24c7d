package com.volcengine.translate20250301;

import com.volcengine.ApiException;
import com.volcengine.translate20250301.model.TranslateTextRequest;
import com.volcengine.translate20250301.model.TranslateTextResponse;
import com.volcengine.translate20250301.model.TranslationListForTranslateTextOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Volcengine's machine translation API (volcengine-java-sdk-translate20250301, not
 * served). Translation itself can't be rebuilt here, so each text comes back marked with the
 * target language, "[en] 你好" for 你好 into en, and unchanged when source and target are the
 * same language. Like the service, it answers on the calling thread and refuses a request without
 * texts or target language with an ApiException (code 400).
 */
public class Translate20250301Api {

    public TranslateTextResponse translateText(TranslateTextRequest request) throws ApiException {
        List<String> texts = request.getTextList();
        String target = request.getTargetLanguage();
        if (texts == null || texts.isEmpty()) {
            throw new ApiException(400, "TextList is required");
        }
        if (target == null || target.isEmpty()) {
            throw new ApiException(400, "TargetLanguage is required");
        }
        List<TranslationListForTranslateTextOutput> out = new ArrayList<>();
        for (String text : texts) {
            String translation = target.equalsIgnoreCase(request.getSourceLanguage())
                    ? text : "[" + target + "] " + text;
            out.add(new TranslationListForTranslateTextOutput(translation));
        }
        return new TranslateTextResponse(out);
    }
}
