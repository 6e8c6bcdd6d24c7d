/*
 * Singleton that initialises CtHelper for the AI function and streams chat answers. initOpenAi
 * reports its outcome through two callbacks that set isInit, which stays false until the success
 * callback runs. startWithGPTChatOverseas sends a question tagged with a fresh request id and the
 * device id. Each JSON chunk that comes back is parsed into a ChatCompletionChunk. The first
 * choice's delta text goes to the listener with an end flag.
 */
package dhf.lib.trans.openai;

import android.content.Context;
import android.util.Log;

import com.artillery.ctc.CtHelper;
import com.artillery.ctc.base.ChatRequestBody;
import com.artillery.ctc.base.FunctionType;
import com.artillery.ctc.interfaces.ISimpleCallback;
import com.artillery.ctc.uitls.DeviceUtils;
import com.google.gson.Gson;

import dhf.lib.base.utils.KLog;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OpenAiHelp {
    //是否内置初始化结束
    private boolean isInit = false;

    private volatile static OpenAiHelp instance = null;
    private Gson gson = new Gson();

    public static OpenAiHelp getInstance() {
        if (instance == null) {
            synchronized (OpenAiHelp.class) {
                if (instance == null) {
                    instance = new OpenAiHelp();
                }
            }
        }
        return instance;
    }

    private OpenAiHelp() {
    }

    public void initOpenAi(Context context) {
        // The first callback takes an error message and clears isInit. The second takes a country
        // type: 0 is logged as the domestic version, and any other value as the overseas one.
        CtHelper.Companion.get().initMagicWithParams(context, "YOUR_APP_ID", "YOUR_APP_SECRET",
                FunctionType.AI, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String errorMsg) {
                        isInit = false;
                        KLog.d("onDebouncingClick 初始化失败:" + errorMsg);
                        return Unit.INSTANCE;
                    }
                }, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer countryType) {
                        isInit = true;
                        KLog.d("onDebouncingClick: 初始化成功, " + (countryType == 0 ? "国内版本" : "国外版本"));
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    public boolean isInit() {
        return isInit;
    }

    public void startWithGPTChatOverseas(String question, String s) {
        // A new random UUID per call, so every request carries its own id.
        String requestID = UUID.randomUUID().toString();
        String fromUser = DeviceUtils.getUniqueDeviceId();
        ChatRequestBody.Oversea body = new ChatRequestBody.Oversea(
                requestID,
                question,
                fromUser,
                true,
                300,
                null,
                "en-IN"
        );

        ChatRequestBody cb = new ChatRequestBody(body);
        ISimpleCallback callback = new ISimpleCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    ChatCompletionChunk finishBean = gson.fromJson(json, ChatCompletionChunk.class);
                    // end is true only when the first choice's finish_reason equals "stop",
                    // ignoring case. A chunk with no choices or no delta throws, and the exception
                    // is caught and logged, so that chunk is dropped. The raw JSON is logged in
                    // every case afterwards.
                    if (onChatMessageListener != null) {
                        KLog.d("ChatCompletionChunk = " + json);
                        onChatMessageListener.onMessage(finishBean.getChoices().get(0).getDelta().getContent(), finishBean.getChoices().get(0).getFinish_reason() != null && finishBean.getChoices().get(0).getFinish_reason().equalsIgnoreCase("stop"));
                    }
                } catch (Exception e) {
                    KLog.d("ChatCompletionChunk = " + e);
                }
                Log.d("onSuccess: ", json);
            }
        };
        CtHelper.Companion.get().chatWithBodyOverseas(cb, callback);
    }
    /**
     * Receives each streamed piece; while it is null, chunks are parsed but not delivered.
     */
    OnChatMessageListener onChatMessageListener;

    public void setOnChatMessageListener(OnChatMessageListener onChatMessageListener) {
        this.onChatMessageListener = onChatMessageListener;
    }

    public interface OnChatMessageListener {
        void onMessage(String content, boolean end);
    }

}
