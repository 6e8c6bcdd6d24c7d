/*
 * Singleton that turns text into speech through CtHelper's HTTP text-to-audio call and reports the
 * outcome to a TTsListener. The JSON reply is parsed into a TTsResponseBean. A code of 200 passes
 * the voice URL to onTTsSuccessVoiceUrl; any other code calls onTTsFailure.
 */
package dhf.lib.trans.openai;

import android.text.TextUtils;

import com.artillery.ctc.CtHelper;
import com.artillery.ctc.base.Text2AudioSilkyBody;
import com.artillery.ctc.base.Text2AudioSilkyConfig;
import com.google.gson.Gson;

import dhf.lib.base.utils.KLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TTsAi {
    private volatile static TTsAi instance = null;
    private Gson gson = new Gson();

    public static TTsAi getInstance() {
        if (instance == null) {
            synchronized (TTsAi.class) {
                if (instance == null) {
                    instance = new TTsAi();
                }
            }
        }
        return instance;
    }

    public void text2Audio(String outText, String countryType) {
        // The language passed in the config is always "en-IN"; the countryType argument does not
        // change it.
        Text2AudioSilkyConfig config = new Text2AudioSilkyConfig("", "en-IN");
        Text2AudioSilkyBody body = new Text2AudioSilkyBody();
        body.text = outText;
        body.config = config;
        CtHelper.Companion.get().text2AudioInternalByHttpOverseas(body, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String json) {
                KLog.d("Text2Audio: " + json);
                // An empty or null reply, or one that fails to parse, calls neither listener
                // method and is only logged. A caller waiting for success or failure hears nothing
                // in those cases.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        TTsResponseBean listBean = gson.fromJson(json, TTsResponseBean.class);
                        if (listBean.getCode() == 200) {
                            if (tTsListener != null) {
                                tTsListener.onTTsSuccessVoiceUrl(listBean.getVoiceUrl());
                            }
                        } else {
                            if (tTsListener != null) {
                                tTsListener.onTTsFailure();
                            }
                        }
                    } catch (Exception e) {
                        KLog.d("Text2Audio: " + e);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * While it is null, both outcomes go unreported.
     */
    private TTsListener tTsListener;

    public void settTsListener(TTsListener tTsListener) {

        this.tTsListener = tTsListener;
    }

    public interface TTsListener {
        void onTTsSuccessVoiceUrl(String url);

        void onTTsFailure();
    }
}
