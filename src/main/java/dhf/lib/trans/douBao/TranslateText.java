/*
 * Translates one string at a time through the SDK's translate API, off the caller's thread. The
 * constructor installs a credentialed client with a fixed region as the SDK's process-wide
 * default, then builds the API object. getInstance shares one lazily built instance. getTransText
 * delivers the first translation to Callback, or null on any failure.
 */
package dhf.lib.trans.douBao;

import com.google.gson.Gson;
import com.volcengine.ApiClient;
import com.volcengine.Configuration;
import com.volcengine.sign.Credentials;
import com.volcengine.translate20250301.Translate20250301Api;
import com.volcengine.translate20250301.model.TranslateTextRequest;
import com.volcengine.translate20250301.model.TranslateTextResponse;
import com.volcengine.translate20250301.model.TranslationListForTranslateTextOutput;

import dhf.lib.base.utils.KLog;

import java.util.ArrayList;
import java.util.List;

public class TranslateText {
    private static final String TAG = "TranslateText";
    public static final String AK = "YOUR_ACCESS_KEY_ID";
    public static final String SK = "YOUR_SECRET_ACCESS_KEY";

    private final Translate20250301Api mApi;

    private static volatile TranslateText instance;

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only once it
     * is fully built.
     */
    public static TranslateText getInstance() {
        if (instance == null) {
            synchronized (TranslateText.class) {
                if (instance == null) {
                    instance = new TranslateText();
                }
            }
        }
        return instance;
    }

    public TranslateText() {
        Credentials credentials =
                Credentials.getCredentials(AK, SK);
        ApiClient client = new ApiClient();
        client.setCredentials(credentials);
        client.setRegion("cn-beijing");
        // This default is global, so each construction replaces it, and mApi is created only
        // afterwards so that it uses this client.
        Configuration.setDefaultApiClient(client);
        mApi = new Translate20250301Api();
    }

    public void getTransText(String source, String target, String msg, Callback callback) {
        TranslateTextRequest request = new TranslateTextRequest();
        List<String> textList = new ArrayList<>();
        textList.add(msg);
        request.setTextList(textList);
        request.setSourceLanguage(source);
        request.setTargetLanguage(target);

        // A new thread is started for each call, and the callback runs on that thread rather than
        // the caller's.
        new Thread(() -> {
            try {
                TranslateTextResponse resp = mApi.translateText(request);
                KLog.d("textList", new Gson().toJson(resp));
                // Only the first entry is read, since textList holds one string; a missing list or
                // entry throws and ends in the catch below.
                TranslationListForTranslateTextOutput translationListForTranslateTextOutput = resp.getTranslationList().get(0);
                String text = translationListForTranslateTextOutput.getTranslation();
                KLog.d("textList", text);
                if (callback != null) {
                    callback.setString(text);
                }
            } catch (Exception e) {
                KLog.e("textList", e.toString());
                if (callback != null) {
                    callback.setString(null);
                }
            }
        }).start();
    }

    public interface Callback {
        void setString(String str);
    }
}
