/*
 * Sends a streaming chat-completion request and relays the streamed reply to a listener on the UI
 * thread. startAiChat builds the message list in a fixed order: a system prompt, up to six recent
 * dialogue entries, an optional location message, then the user's text. clientRequest sends it
 * asynchronously with OkHttp and reads the response as event lines, parsing each chunk with Gson.
 * The singleton keeps model and authorization in fields that startAiChat refreshes from
 * TranslateHelp before each request.
 */
package dhf.lib.trans.douBao;

import ai_assistant.bean.DialogueBean;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import dhf.lib.base.bean.DouBaoAuthorizationBean;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.R;
import dhf.lib.trans.bean.DouBaoAssistantBean;
import dhf.lib.trans.help.TranslateHelp;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArkAi {
    private static final String TAG = "ArkAi";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ArkAi instance;

    private ArkAi() {
    }

    public static ArkAi getInstance() {
        if (instance == null) {
            synchronized (ArkAi.class) {
                if (instance == null) {
                    instance = new ArkAi();
                }
            }
        }
        return instance;
    }

    public static final String API_URL = "https://ark.cn-beijing.volces.com/api/v3/chat/completions";

    private String model = "doubao-1-5-pro-32k-250115";
    private String authorization = "Bearer YOUR_API_KEY";


    public void startAiChat(Activity activity, String desc, String msg, String location, List<DialogueBean> records,
                            RequestListener requestListener) {
        try {
            // A non-null bean overwrites model and authorization on the shared instance. When it
            // is null, the values from the last successful lookup, or the field defaults, are
            // used.
            DouBaoAuthorizationBean authorizationBean = TranslateHelp.getInstance().getAiAuthorization();
            if (authorizationBean != null) {
                model = authorizationBean.getModel();
                authorization = authorizationBean.getAuthorization();
                // 不输出授权信息
                KLog.d(TAG, "model = " + model);
            }

            MediaType JSON = MediaType.get("application/json; charset=utf-8");
            JSONArray messagesInfos = new JSONArray();

            JSONObject messagesInfoOne = new JSONObject();
            messagesInfoOne.put("role", "system");
            messagesInfoOne.put("content", desc);
            messagesInfos.put(messagesInfoOne);

            //取最后6条按照对话组装上下文
            if (records.size() > 6) {
                records = records.subList(records.size() - 6, records.size());
            }
            for (DialogueBean dialogueBean : records) {
                // Entries with empty content are skipped after trimming, so fewer than six history
                // messages can be sent.
                if (TextUtils.isEmpty(dialogueBean.getContent())) {
                    continue;
                }
                JSONObject messageInfo = new JSONObject();
                messageInfo.put("role", dialogueBean.getRole());
                messageInfo.put("content", dialogueBean.getContent());
                messagesInfos.put(messageInfo);
            }

            // The location message goes after the history and directly before the user's message,
            // formatted through the trans_string_location resource.
            if (!TextUtils.isEmpty(location)) {
                //location位置相关,置于用户消息前一条
                JSONObject messageInfoTwo = new JSONObject();
                messageInfoTwo.put("role", "user");
                messageInfoTwo.put("content", String.format(activity.getString(R.string.trans_string_location), location));
                messagesInfos.put(messageInfoTwo);
            }

            JSONObject messageInfoThree = new JSONObject();
            messageInfoThree.put("role", "user");
            messageInfoThree.put("content", msg);
            messagesInfos.put(messageInfoThree);
            KLog.d(TAG, messagesInfos.toString());
            // The message array is serialized by JSONArray, which escapes its contents, while
            // model is concatenated into the text as is. stream true asks the server for
            // incremental chunks.
            final String json = "{\n" +
                    "  \"stream\": true,\n" +
                    "  \"model\": \"" + model + "\",\n" +
                    "  \"messages\": " + messagesInfos.toString() + "\n" +
                    "}";

            KLog.d(TAG, "startAiChat  = " + json);

            final RequestBody requestBody = RequestBody.create(JSON, json);

            final Request request = new Request.Builder()
                    .url(API_URL)
                    .header("Content-Type", "application/json")
                    .header("Authorization", authorization)
                    .post(requestBody)
                    .build();

            clientRequest(activity, request, requestListener);
        } catch (Exception e) {
            KLog.e(TAG, "Request failed: " + e);
            activity.runOnUiThread(() -> {
                if (requestListener != null) {
                    requestListener.onFailure();
                }
            });
        }
    }

    private void clientRequest(Activity activity, Request request, RequestListener requestListener) {
        // A new client with 30 second connect, read and write timeouts is built for every request.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // enqueue runs the call off the main thread, so every listener call below is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                KLog.e(TAG, "Request failed: " + e.getMessage());
                activity.runOnUiThread(() -> {
                    if (requestListener != null) {
                        requestListener.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    final BufferedSource source = response.body().source();
                    try {

                    // The body is read line by line as UTF-8. Only
                    // lines starting with "data: " are handled, with that six-character prefix
                    // stripped.
                    String data;
                    // readUtf8Line returns null at end of stream, which ends the loop. It strips
                    // the line break, so the split below yields the single line.
                    while ((data = source.readUtf8Line()) != null) {

                        KLog.d(TAG, "Received data: " + data); // 输出实时返回的数据

                        String[] parts = data.split("\n");
                        for (String part : parts) {
                            if (part.startsWith("data: ")) {
                                String eventData = part.substring(6); // 移除 "data: " 前缀
                                // break leaves only the inner loop, so after onComplete reading
                                // continues until the server closes the stream.
                                if (eventData.equals("[DONE]")) {
                                    KLog.d(TAG, "Stream completed");
                                    activity.runOnUiThread(() -> {
                                        if (requestListener != null) {
                                            requestListener.onComplete();
                                        }
                                    });
                                    break;
                                } else {
                                    KLog.d(TAG, "Event data: " + eventData);
                                    try {
                                        // Each chunk is a JSON object whose choices each carry a
                                        // delta with a role and a content fragment.
                                        DouBaoAssistantBean douBaoAssistantBean = new Gson().fromJson(eventData, DouBaoAssistantBean.class);
                                        List<DouBaoAssistantBean.Choices> choices = douBaoAssistantBean.getChoices();
                                        // An empty choices list returns from onResponse at once,
                                        // which ends the read without onComplete; the finally
                                        // block still closes the response.
                                        if (choices.isEmpty())
                                            return;
                                        for (DouBaoAssistantBean.Choices msgInfo : choices) {
                                            DouBaoAssistantBean.Choices.Delta delta = msgInfo.getDelta();
                                            // Each delta is posted separately, so the listener
                                            // receives fragments in arrival order and joining them
                                            // is left to it.
                                            activity.runOnUiThread(() -> {
                                                if (requestListener != null) {
                                                    requestListener.onSuccess(delta.getRole(), delta.getContent());
                                                }
                                            });
                                        }
                                    } catch (Exception saveE) {
                                        // A chunk that fails to parse is logged and skipped, and
                                        // the stream keeps being read.
                                        KLog.d(TAG, "Event data: " + saveE);
                                    }
                                }
                            }
                        }
                    }
                    } catch (IOException e) {
                        // An I/O error mid-stream is reported as onFailure; fragments already
                        // delivered through onSuccess stay delivered.
                        KLog.e(TAG, "Request failed: " + e.getMessage());
                        activity.runOnUiThread(() -> {
                            if (requestListener != null) {
                                requestListener.onFailure();
                            }
                        });
                    } finally {
                        response.close();
                    }
                } else {
                    // A non-success status or a missing body is reported as onFailure, with the
                    // HTTP code logged.
                    activity.runOnUiThread(() -> {
                        if (requestListener != null) {
                            requestListener.onFailure();
                        }
                    });
                    KLog.e(TAG, "Request failed: " + response.code());
                    response.close();
                }
            }
        });
    }

    /**
     * Every method is invoked on the UI thread. onSuccess receives the delta's role as type and
     * its content fragment.
     */
    public interface RequestListener {
        void onSuccess(String type, String content);

        void onFailure();

        void onComplete();
    }
}
