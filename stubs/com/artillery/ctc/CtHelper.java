/*
 * Works as a process-wide singleton whose application context, set by a successful
 * initMagicWithParams, is the gate that the chat, speech-synthesis and recognition calls check
 * first. Chat and speech synthesis run one at a time on a single daemon worker thread. Recognition
 * records on a thread of its own. The asrThread field acts as its run flag: each start first stops
 * the previous session, and stopInternalAsrOverseas clears the field and interrupts the thread.
 * The recording loop then ends, flushes the segmenter and releases the recorder.
 */
package com.artillery.ctc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.artillery.ctc.base.AsrSilkyModel;
import com.artillery.ctc.base.ChatRequestBody;
import com.artillery.ctc.base.Text2AudioSilkyBody;
import com.artillery.ctc.interfaces.ISimpleCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import standin.Answers;
import standin.Tones;
import standin.VoiceSegmenter;

/**
 * Stand-in for CtHelper of the com.artillery.ctc SDK (vendor SDK of an overseas chat, speech
 * recognition and speech synthesis service, not served by any registry), reached as
 * CtHelper.Companion.get(). Nothing leaves the device:
 * <ul>
 * <li>initMagicWithParams fails without app id or secret; otherwise it succeeds with the country
 * type of the device's region (0 in mainland China, 1 elsewhere). Both arrive on the main
 * thread.</li>
 * <li>chatWithBodyOverseas answers from the question (see standin.Answers) in chunks of an
 * OpenAI-style stream ({"choices":[{"delta":{"content":...},"finish_reason":...}]}), the last with
 * finish_reason "stop", on the SDK's worker thread.</li>
 * <li>startSoftAsrByMicrophone records the microphone at 16 kHz and reports what it hears (see
 * standin.VoiceSegmenter) as {"reason":"RecognizingSpeech"|"RecognizedSpeech","text",...} on the
 * recording thread, until stopInternalAsrOverseas; without the microphone permission it reports
 * "Canceled".</li>
 * <li>text2AudioInternalByHttpOverseas speaks the text (see standin.Tones) into a WAV file in the
 * app's cache and answers {"code":200,"voiceUrl":"file://..."}, or code 400 for an empty text.</li>
 * </ul>
 * Before a successful init, each call answers code 401 (chat, TTS) or "Canceled" (ASR).
 */
public class CtHelper {
    public static final Companion Companion = new Companion();

    private static final int SAMPLE_RATE = 16000;
    private static final int TTS_RATE = 16000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CtHelper");
        t.setDaemon(true);
        return t;
    });
    private volatile Context context;
    private volatile Thread asrThread;

    private CtHelper() {
    }

    public static final class Companion {
        private static final CtHelper INSTANCE = new CtHelper();

        private Companion() {
        }

        public CtHelper get() {
            return INSTANCE;
        }
    }

    public void initMagicWithParams(Context context, String appId, String secret, int functionType,
                                    Function1<String, Unit> onFail, Function1<Integer, Unit> onSuccess) {
        if (appId == null || appId.isEmpty() || secret == null || secret.isEmpty()) {
            main.post(() -> onFail.invoke("appId and secret are required"));
            return;
        }
        this.context = context.getApplicationContext();
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        main.post(() -> onSuccess.invoke("CN".equals(country) ? 0 : 1));
    }

    public void chatWithBodyOverseas(ChatRequestBody body, ISimpleCallback callback) {
        worker.execute(() -> {
            ChatRequestBody.Oversea q = body.oversea;
            if (context == null) {
                callback.onSuccess(error(401, "not initialised"));
                return;
            }
            if (q.question == null || q.question.trim().isEmpty()) {
                callback.onSuccess(error(400, "question is empty"));
                return;
            }
            String answer = Answers.answer(q.question.trim(), q.prompt);
            if (q.maxTokens > 0 && answer.length() > q.maxTokens) {
                answer = answer.substring(0, q.maxTokens);
            }
            List<String> pieces = Answers.pieces(answer, q.stream ? 8 : answer.length());
            for (int i = 0; i < pieces.size(); i++) {
                callback.onSuccess(chunk(q.requestId, pieces.get(i), i == pieces.size() - 1 ? "stop" : null));
            }
        });
    }

    private static String chunk(String id, String content, String finishReason) {
        try {
            JSONObject choice = new JSONObject()
                    .put("index", 0)
                    .put("delta", new JSONObject().put("role", "assistant").put("content", content))
                    .put("finish_reason", finishReason == null ? JSONObject.NULL : finishReason);
            return new JSONObject().put("id", id).put("object", "chat.completion.chunk")
                    .put("choices", new JSONArray().put(choice)).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void startSoftAsrByMicrophone(AsrSilkyModel model, Function1<String, Unit> callback) {
        stopInternalAsrOverseas();
        Context ctx = context;
        if (ctx == null || ctx.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            worker.execute(() -> callback.invoke(asrEvent("Canceled", "", 0, 0)));
            return;
        }
        Thread t = new Thread(() -> record(callback), "CtHelper-asr");
        asrThread = t;
        t.start();
    }

    private void record(Function1<String, Unit> callback) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int chunk = SAMPLE_RATE / 10 * 2;
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, chunk * 2));
            recorder.startRecording();
        } catch (RuntimeException e) {
            callback.invoke(asrEvent("Canceled", "", 0, 0));
            return;
        }
        VoiceSegmenter segmenter = new VoiceSegmenter(SAMPLE_RATE, 1, new VoiceSegmenter.Listener() {
            @Override
            public void onBegin(long offsetMs) {
            }

            @Override
            public void onPartial(String text, long offsetMs, long durationMs) {
                callback.invoke(asrEvent("RecognizingSpeech", text, offsetMs, durationMs));
            }

            @Override
            public void onEnd(String text, long offsetMs, long durationMs) {
                callback.invoke(asrEvent("RecognizedSpeech", text, offsetMs, durationMs));
            }
        });
        byte[] buffer = new byte[chunk];
        long next = SystemClock.uptimeMillis();
        try {
            while (asrThread == Thread.currentThread()) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    Thread.sleep(10);
                    continue;
                }
                segmenter.feed(buffer, n);
                // keeps to the audio's own pace when the recorder hands data faster
                next += n * 1000L / (SAMPLE_RATE * 2);
                long wait = next - SystemClock.uptimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (InterruptedException ignored) {
            // stopped
        } finally {
            segmenter.flush();
            recorder.stop();
            recorder.release();
        }
    }

    /** offset and duration in 100-nanosecond ticks. */
    private static String asrEvent(String reason, String text, long offsetMs, long durationMs) {
        try {
            return new JSONObject().put("reason", reason).put("text", text)
                    .put("offset", offsetMs * 10_000).put("duration", durationMs * 10_000)
                    .put("resultId", UUID.randomUUID().toString()).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void stopInternalAsrOverseas() {
        Thread t = asrThread;
        asrThread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void text2AudioInternalByHttpOverseas(Text2AudioSilkyBody body, Function1<String, Unit> callback) {
        worker.execute(() -> {
            Context ctx = context;
            if (ctx == null) {
                callback.invoke(error(401, "not initialised"));
                return;
            }
            if (body.text == null || body.text.trim().isEmpty()) {
                callback.invoke(error(400, "text is empty"));
                return;
            }
            try {
                File file = new File(ctx.getCacheDir(), "ct_tts_" + UUID.randomUUID() + ".wav");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(Tones.wav(Tones.speak(body.text, TTS_RATE), TTS_RATE));
                }
                callback.invoke(new JSONObject().put("code", 200).put("msg", "success")
                        .put("voiceUrl", Uri.fromFile(file).toString()).toString());
            } catch (Exception e) {
                callback.invoke(error(500, e.toString()));
            }
        });
    }
}
