/*
 * Singleton wrapping microphone speech recognition through CtHelper. startRealAsr calls the
 * listener's onStart and then begins recognition. Each JSON result string is parsed into an
 * AsrResponse and passed to the listener with a finished flag. cancelRealTimeAsr calls onClose
 * before stopping; release stops without telling the listener. The listener is a plain field and
 * should be set before starting, or results are not delivered.
 */
package dhf.lib.trans.openai;

import com.artillery.ctc.CtHelper;
import com.artillery.ctc.base.AsrSilkyModel;
import com.google.gson.Gson;

import dhf.lib.base.utils.KLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AsrReal {
    private volatile static AsrReal instance = null;
    private Gson gson = new Gson();

    public static AsrReal getInstance() {
        if (instance == null) {
            synchronized (AsrReal.class) {
                if (instance == null) {
                    instance = new AsrReal();
                }
            }
        }
        return instance;
    }

    private AsrReal() {
    }

    public void startRealAsr(String countryType) {
        if (onAsrListener != null) {
            onAsrListener.onStart();
        }
        realAsr(countryType);
    }

    public void cancelRealTimeAsr() {
        if (onAsrListener != null) {
            onAsrListener.onClose();
        }
        CtHelper.Companion.get().stopInternalAsrOverseas();
    }

    public void release() {
        CtHelper.Companion.get().stopInternalAsrOverseas();
    }

    private void realAsr(String countryType) {
        // The recognition model is always built with "en-IN"; the countryType argument does not
        // change it.
        AsrSilkyModel module = new AsrSilkyModel("en-IN");
        CtHelper.Companion.get().startSoftAsrByMicrophone(module, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    AsrResponse finishBean = gson.fromJson(s, AsrResponse.class);
                    // A result counts as finished when its reason equals "RecognizedSpeech",
                    // ignoring case; any other reason is passed on as partial text. A parse error
                    // or a null reason throws, and the exception is caught and only logged, so
                    // that result is dropped.
                    if (onAsrListener != null && finishBean != null) {
                        KLog.d("onMessage = " + s);
                        onAsrListener.onMessage(finishBean.getReason().equalsIgnoreCase("RecognizedSpeech"), finishBean.getText());
                    }
                } catch (Exception e) {
                    KLog.d("onMessage = " + e);
                }
                return null;
            }
        });
    }


    /**
     * Receives start, close and message events; while it is null, results are parsed but not
     * delivered.
     */
    OnAsrListener onAsrListener;

    public void setOnAsrListener(OnAsrListener onAsrListener) {
        this.onAsrListener = onAsrListener;
    }


    public interface OnAsrListener {

        void onMessage(boolean isFinished, String content);

        void onClose();

        void onStart();
    }
}
