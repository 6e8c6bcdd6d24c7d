package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Tones;
import standin.VoiceSegmenter;

/**
 * Stand-in for the iFlytek AIUI SDK's agent (vendor SDK, not served by any registry). Nothing
 * leaves the device; every event reaches the listener on the agent's own thread, in the order
 * the commands came.
 * <ul>
 * <li>createAgent: the agent starts ready (EVENT_STATE, STATE_READY). When its JSON parameters
 * name a target language under the key "to", each sentence heard is also translated.</li>
 * <li>CMD_START / CMD_STOP / CMD_WAKEUP / CMD_RESET_WAKEUP: ready, idle, working, ready
 * (EVENT_STATE). Writing audio while ready wakes the agent.</li>
 * <li>CMD_WRITE: 16-bit mono PCM, at the sample_rate=N of its parameters (16000 by default).
 * What it hears (see standin.VoiceSegmenter) comes as EVENT_VAD (VAD_BOS, VAD_EOS) and EVENT_RESULT
 * with info {"sub":"iat"} and data "0" = {"text":{"sn","ls","ws":[{"cw":[{"w"}]}]}}, ls true on a
 * sentence's last result; then, with a target language, EVENT_RESULT with info {"sub":"itrans"}
 * and data "0" = {"trans_result":{"src","dst"}}, where dst is the sentence marked with the
 * target language, e.g. "[en] ...". CMD_STOP_WRITE ends the sentence being heard. While idle,
 * writing gives EVENT_ERROR.</li>
 * <li>CMD_TTS with arg1 START speaks the UTF-8 text of its data (see standin.Tones): EVENT_TTS
 * with TTS_SPEAK_BEGIN, TTS_SPEAK_PROGRESS (data "percent") and TTS_SPEAK_COMPLETED; PAUSE and
 * RESUME hold and go on (TTS_SPEAK_PAUSED, TTS_SPEAK_RESUMED); CANCEL stops it.</li>
 * </ul>
 */
public class AIUIAgent {
    private static final int TTS_RATE = 16000;
    private static final int ERROR_NOT_STARTED = 10001;
    private static final Pattern TARGET = Pattern.compile("\"to\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern SAMPLE_RATE = Pattern.compile("sample_rate=(\\d+)");

    private final AIUIListener listener;
    private final String target;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AIUIAgent");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger speech = new AtomicInteger();
    private final Object pauseLock = new Object();
    private volatile boolean paused;
    private int state = AIUIConstant.STATE_READY;
    private VoiceSegmenter segmenter;
    private int segmenterRate;
    private int sn;

    private AIUIAgent(String params, AIUIListener listener) {
        this.listener = listener;
        Matcher m = TARGET.matcher(params == null ? "" : params);
        this.target = m.find() ? m.group(1) : null;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        AIUIAgent agent = new AIUIAgent(params, listener);
        agent.worker.execute(() -> agent.emit(AIUIConstant.EVENT_STATE, AIUIConstant.STATE_READY, "{}", new Bundle()));
        return agent;
    }

    public void sendMessage(AIUIMessage message) {
        if (message.msgType == AIUIConstant.CMD_TTS) {
            tts(message);
            return;
        }
        submit(() -> handle(message));
    }

    public void destroy() {
        speech.incrementAndGet();
        resume();
        worker.shutdownNow();
    }

    /** Runs on the worker. */
    private void handle(AIUIMessage message) {
        switch (message.msgType) {
            case AIUIConstant.CMD_START:
            case AIUIConstant.CMD_RESET_WAKEUP:
                setState(AIUIConstant.STATE_READY);
                break;
            case AIUIConstant.CMD_STOP:
                setState(AIUIConstant.STATE_IDLE);
                break;
            case AIUIConstant.CMD_WAKEUP:
                setState(AIUIConstant.STATE_WORKING);
                break;
            case AIUIConstant.CMD_WRITE:
                write(message);
                break;
            case AIUIConstant.CMD_STOP_WRITE:
                if (segmenter != null) {
                    segmenter.flush();
                }
                break;
            default:
                break;
        }
    }

    private void setState(int newState) {
        state = newState;
        emit(AIUIConstant.EVENT_STATE, newState, "{}", new Bundle());
    }

    private void write(AIUIMessage message) {
        if (state == AIUIConstant.STATE_IDLE) {
            emit(AIUIConstant.EVENT_ERROR, ERROR_NOT_STARTED, "{\"error\":\"agent not started\"}", new Bundle());
            return;
        }
        if (state == AIUIConstant.STATE_READY) {
            setState(AIUIConstant.STATE_WORKING);
        }
        Matcher m = SAMPLE_RATE.matcher(message.params == null ? "" : message.params);
        int rate = m.find() ? Integer.parseInt(m.group(1)) : 16000;
        if (segmenter == null || segmenterRate != rate) {
            segmenterRate = rate;
            segmenter = new VoiceSegmenter(rate, 1, new Heard());
        }
        if (message.data != null) {
            segmenter.feed(message.data, message.data.length);
        }
    }

    private final class Heard implements VoiceSegmenter.Listener {
        @Override
        public void onBegin(long offsetMs) {
            sn = 0;
            emit(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_BOS, "{}", new Bundle());
        }

        @Override
        public void onPartial(String text, long offsetMs, long durationMs) {
            iat(text, false);
        }

        @Override
        public void onEnd(String text, long offsetMs, long durationMs) {
            emit(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_EOS, "{}", new Bundle());
            iat(text, true);
            if (target != null) {
                try {
                    JSONObject trans = new JSONObject().put("trans_result",
                            new JSONObject().put("src", text).put("dst", "[" + target + "] " + text));
                    result("itrans", trans);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void iat(String text, boolean last) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject body = new JSONObject().put("sn", ++sn).put("ls", last).put("ws", new JSONArray().put(ws));
            result("iat", new JSONObject().put("text", body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void result(String sub, JSONObject content) throws Exception {
        JSONObject params = new JSONObject().put("sub", sub);
        String info = new JSONObject().put("data", new JSONArray().put(new JSONObject()
                .put("params", params).put("content", new JSONArray().put(new JSONObject().put("cnt_id", "0"))))).toString();
        Bundle data = new Bundle();
        data.putByteArray("0", content.toString().getBytes(StandardCharsets.UTF_8));
        emit(AIUIConstant.EVENT_RESULT, 0, info, data);
    }

    private void tts(AIUIMessage message) {
        switch (message.arg1) {
            case AIUIConstant.START: {
                int id = speech.incrementAndGet();
                resume();
                String text = message.data == null ? "" : new String(message.data, StandardCharsets.UTF_8);
                new Thread(() -> speak(id, text), "AIUIAgent-tts").start();
                break;
            }
            case AIUIConstant.PAUSE:
                paused = true;
                post(AIUIConstant.TTS_SPEAK_PAUSED, null);
                break;
            case AIUIConstant.RESUME:
                resume();
                post(AIUIConstant.TTS_SPEAK_RESUMED, null);
                break;
            case AIUIConstant.CANCEL:
                speech.incrementAndGet();
                resume();
                break;
            default:
                break;
        }
    }

    private void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** Plays on its own thread; its events go through the worker to keep them in order. */
    private void speak(int id, String text) {
        byte[] pcm = Tones.speak(text, TTS_RATE);
        post(AIUIConstant.TTS_SPEAK_BEGIN, null);
        try {
            boolean done = Tones.play(pcm, TTS_RATE, percent -> {
                synchronized (pauseLock) {
                    while (paused && id == speech.get()) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            return false;
                        }
                    }
                }
                if (id != speech.get()) {
                    return false;
                }
                post(AIUIConstant.TTS_SPEAK_PROGRESS, percent);
                return true;
            });
            if (done) {
                post(AIUIConstant.TTS_SPEAK_COMPLETED, null);
            }
        } catch (RuntimeException e) {
            submit(() -> emit(AIUIConstant.EVENT_ERROR, ERROR_NOT_STARTED + 1,
                    "{\"error\":\"" + e.getClass().getSimpleName() + "\"}", new Bundle()));
        }
    }

    private void post(int ttsState, Integer percent) {
        Bundle data = new Bundle();
        if (percent != null) {
            data.putInt("percent", percent);
        }
        submit(() -> emit(AIUIConstant.EVENT_TTS, ttsState, "{}", data));
    }

    /** Commands and events after destroy are dropped. */
    private void submit(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException ignored) {
            // destroyed
        }
    }

    private void emit(int type, int arg1, String info, Bundle data) {
        listener.onEvent(new AIUIEvent(type, arg1, 0, info, data));
    }
}
