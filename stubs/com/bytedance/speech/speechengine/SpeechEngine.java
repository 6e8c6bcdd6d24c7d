package com.bytedance.speech.speechengine;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Tones;
import standin.VoiceSegmenter;

/**
 * Stand-in for the Volcengine speech SDK's SpeechEngine (com.bytedance.speech.speechengine,
 * served only from Volcengine's private repository), for its "asr" and "tts" engines. Nothing
 * leaves the device; every message reaches the listener on the engine's own thread, as UTF-8
 * JSON.
 * <ul>
 * <li>initEngine needs createEngine first and an engine_name of "asr" or "tts" (else -1).</li>
 * <li>Directive 1000 starts the engine (1001), 2001 stops it (1002 when it ran); 1000 before a
 * successful init gives -1.</li>
 * <li>asr: feedAudio takes the stream of 16-bit PCM at custom_sample_rate with custom_channel
 * channels and reports what it hears (see standin.VoiceSegmenter): 1201 with each partial result,
 * 1204 with the final one, both as {"result":[{"text":...}]}. With asr_auto_stop the engine stops
 * after a final result, and feedAudio answers -1 until it is started again, as it does before
 * the start.</li>
 * <li>tts: the start speaks tts_text at tts_rate (see standin.Tones) and plays it: 1403 synthesis
 * start, 1400 with the audio, 1404 synthesis end, 1401 play start, 1407 progress, 1402 play end;
 * an empty text gives 1003.</li>
 * </ul>
 */
public class SpeechEngine {
    private static final int MSG_START = 1001;
    private static final int MSG_STOP = 1002;
    private static final int MSG_ERROR = 1003;
    private static final int MSG_ASR_PARTIAL = 1201;
    private static final int MSG_ASR_FINAL = 1204;
    private static final int MSG_TTS_AUDIO = 1400;
    private static final int MSG_PLAY_START = 1401;
    private static final int MSG_PLAY_END = 1402;
    private static final int MSG_SYNTH_START = 1403;
    private static final int MSG_SYNTH_END = 1404;
    private static final int MSG_PLAY_PROGRESS = 1407;
    private static final int DIRECTIVE_START = 1000;
    private static final int DIRECTIVE_SYNC_STOP = 2001;

    private final Map<String, Object> options = new HashMap<>();
    private final AtomicInteger session = new AtomicInteger();
    private ExecutorService worker;
    private Context context;
    private volatile SpeechListener listener;
    private boolean initialised;
    private volatile boolean running;
    private VoiceSegmenter segmenter;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    SpeechEngine() {
    }

    public synchronized void createEngine() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "SpeechEngine");
                t.setDaemon(true);
                return t;
            });
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getVersion() {
        return "standin-1.0";
    }

    public synchronized int initEngine() {
        Object name = options.get("engine_name");
        initialised = worker != null && ("asr".equals(name) || "tts".equals(name));
        return initialised ? 0 : -1;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public synchronized void setOptionString(String key, String value) {
        options.put(key, value);
    }

    public synchronized void setOptionInt(String key, int value) {
        options.put(key, value);
    }

    public synchronized void setOptionBoolean(String key, boolean value) {
        options.put(key, value);
    }

    public synchronized int sendDirective(int directive, String data) {
        if (directive == DIRECTIVE_SYNC_STOP) {
            session.incrementAndGet();
            if (running) {
                running = false;
                post(MSG_STOP, "{}");
            }
            return 0;
        }
        if (directive != DIRECTIVE_START) {
            return 0;
        }
        if (!initialised) {
            return -1;
        }
        running = true;
        int id = session.incrementAndGet();
        post(MSG_START, "{}");
        if ("asr".equals(options.get("engine_name"))) {
            segmenter = new VoiceSegmenter(intOption("custom_sample_rate", 16000), intOption("custom_channel", 1),
                    new AsrResults(id));
        } else {
            String text = (String) options.get("tts_text");
            int rate = intOption("tts_rate", 24000);
            worker.execute(() -> speak(id, text, rate));
        }
        return 0;
    }

    public synchronized int feedAudio(byte[] data, int len) {
        if (!running || segmenter == null) {
            return -1;
        }
        byte[] copy = new byte[len];
        System.arraycopy(data, 0, copy, 0, len);
        VoiceSegmenter s = segmenter;
        int id = session.get();
        worker.execute(() -> {
            if (id == session.get()) {
                s.feed(copy, copy.length);
            }
        });
        return 0;
    }

    public synchronized void destroyEngine() {
        sendDirective(DIRECTIVE_SYNC_STOP, "");
        initialised = false;
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    private int intOption(String key, int fallback) {
        Object v = options.get(key);
        return v instanceof Integer ? (Integer) v : fallback;
    }

    private void post(int type, String json) {
        ExecutorService w = worker;
        if (w != null) {
            w.execute(() -> deliver(type, json.getBytes(StandardCharsets.UTF_8)));
        }
    }

    private void deliver(int type, byte[] data) {
        SpeechListener l = listener;
        if (l != null) {
            l.onSpeechMessage(type, data, data.length);
        }
    }

    /** Runs on the worker: results go straight to the listener. */
    private final class AsrResults implements VoiceSegmenter.Listener {
        private final int id;

        AsrResults(int id) {
            this.id = id;
        }

        @Override
        public void onBegin(long offsetMs) {
        }

        @Override
        public void onPartial(String text, long offsetMs, long durationMs) {
            deliver(MSG_ASR_PARTIAL, result(text, offsetMs, durationMs));
        }

        @Override
        public void onEnd(String text, long offsetMs, long durationMs) {
            deliver(MSG_ASR_FINAL, result(text, offsetMs, durationMs));
            synchronized (SpeechEngine.this) {
                if (id == session.get() && Boolean.TRUE.equals(options.get("asr_auto_stop"))) {
                    session.incrementAndGet();
                    running = false;
                    deliver(MSG_STOP, "{}".getBytes(StandardCharsets.UTF_8));
                }
            }
        }

        private byte[] result(String text, long offsetMs, long durationMs) {
            try {
                JSONObject utterance = new JSONObject().put("text", text)
                        .put("start_time", offsetMs).put("end_time", offsetMs + durationMs);
                return new JSONObject().put("result", new JSONArray().put(utterance)).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void speak(int id, String text, int rate) {
        if (text == null || text.isEmpty()) {
            deliver(MSG_ERROR, "{\"err_code\":4001,\"err_msg\":\"tts_text is empty\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        deliver(MSG_SYNTH_START, "{}".getBytes(StandardCharsets.UTF_8));
        byte[] pcm = Tones.speak(text, rate);
        deliver(MSG_TTS_AUDIO, pcm);
        deliver(MSG_SYNTH_END, "{}".getBytes(StandardCharsets.UTF_8));
        try {
            deliver(MSG_PLAY_START, "{}".getBytes(StandardCharsets.UTF_8));
            boolean done = Tones.play(pcm, rate, percent -> {
                if (id != session.get()) {
                    return false;
                }
                deliver(MSG_PLAY_PROGRESS, ("{\"progress\":" + percent + "}").getBytes(StandardCharsets.UTF_8));
                return true;
            });
            if (done) {
                deliver(MSG_PLAY_END, "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            deliver(MSG_ERROR, ("{\"err_code\":4002,\"err_msg\":\"" + e.getClass().getSimpleName() + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }
}
