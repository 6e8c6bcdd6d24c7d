package com.iflytek.sparkchain.core;

import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Answers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the iFlytek SparkChain SDK's LLM (vendor SDK, not served by any registry). The
 * Spark model can't be rebuilt here, so the answer is made from the question itself (see
 * standin.Answers). A question sent
 * with an image also gets the image's size; later questions without image still refer to it
 * until clearHistory, and an LLM with memory tells how many recent questions it keeps. The input is either the question or a JSON array of {role, content}
 * messages, whose last user message is the question.
 * <p>
 * run answers on the calling thread. arun returns 0 at once and streams the answer on the LLM's
 * own thread to the registered callbacks in pieces: status 0 first, 1 in between, 2 last (with
 * the token counts), each with the tag given to arun. stop ends the answer being streamed. An
 * empty input is refused with 18902. Without a working SparkChain config (init never succeeded)
 * nothing is answered: run returns 18700 (authentication failed) and arun tells it to onLLMError.
 */
public class LLM {
    private static final int ERROR_EMPTY = 18902;
    private static final int ERROR_AUTH = 18700;
    private static final String NO_CONFIG = "SparkChain holds no working config (init did not succeed)";
    private static final int PIECE = 8;
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    private final LLMConfig config;
    private final int memoryRounds;
    private final List<String> history = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SparkChain-LLM");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger generation = new AtomicInteger();
    private volatile LLMCallbacks callbacks;
    private String imageInfo;

    public LLM(LLMConfig config) {
        this(config, 0);
    }

    LLM(LLMConfig config, int memoryRounds) {
        this.config = config;
        this.memoryRounds = memoryRounds;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public LLMOutput run(String input) {
        String question = question(input);
        if (question.isEmpty()) {
            return new LLMOutput(ERROR_EMPTY, "body is empty", null, null);
        }
        if (!SparkChain.getInst().isReady()) {
            return new LLMOutput(ERROR_AUTH, NO_CONFIG, null, null);
        }
        return new LLMOutput(0, "", "assistant", answer(question, null));
    }

    public int arun(String input) {
        return arun(input, null, null);
    }

    public int arun(String input, Object usrTag) {
        return arun(input, null, usrTag);
    }

    public int arun(String input, byte[] image, Object usrTag) {
        String question = question(input);
        if (question.isEmpty()) {
            return ERROR_EMPTY;
        }
        if (!SparkChain.getInst().isReady()) {
            worker.execute(() -> {
                LLMCallbacks cb = callbacks;
                if (cb != null) {
                    cb.onLLMError(new Error(String.format("cht%08x", SESSIONS.incrementAndGet())), usrTag);
                }
            });
            return 0;
        }
        int gen = generation.get();
        worker.execute(() -> stream(question, image, usrTag, gen));
        return 0;
    }

    public synchronized void clearHistory() {
        history.clear();
        imageInfo = null;
    }

    public void stop() {
        generation.incrementAndGet();
    }

    private void stream(String question, byte[] image, Object usrTag, int gen) {
        String sid = String.format("cht%08x", SESSIONS.incrementAndGet());
        String answer = answer(question, image);
        List<String> pieces = Answers.pieces(answer, PIECE);
        if (pieces.size() < 2) {
            pieces.add("");
        }
        int prompt = question.length();
        int completion = answer.length();
        for (int i = 0; i < pieces.size(); i++) {
            LLMCallbacks cb = callbacks;
            if (gen != generation.get()) {
                return;
            }
            if (cb != null) {
                int status = i == 0 ? 0 : i == pieces.size() - 1 ? 2 : 1;
                cb.onLLMResult(new Result(sid, pieces.get(i), status,
                        status == 2 ? completion : 0, status == 2 ? prompt : 0), usrTag);
            }
        }
    }

    /** The question of a plain text, or the last user message of a JSON message list. */
    private static String question(String input) {
        if (input == null) {
            return "";
        }
        String text = input.trim();
        if (text.startsWith("[")) {
            try {
                JSONArray messages = new JSONArray(text);
                String last = "";
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject m = messages.getJSONObject(i);
                    if ("user".equals(m.optString("role"))) {
                        last = m.optString("content");
                    }
                }
                return last.trim();
            } catch (Exception e) {
                return text;
            }
        }
        return text;
    }

    private synchronized String answer(String question, byte[] image) {
        boolean zh = Answers.isChinese(question);
        if (image != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(image, 0, image.length, o);
            imageInfo = zh ? "图片宽" + o.outWidth + "、高" + o.outHeight + "像素，共" + image.length + "字节。"
                    : "the image is " + o.outWidth + "x" + o.outHeight + " pixels, " + image.length + " bytes; ";
        }
        if (memoryRounds > 0) {
            history.add(question);
            while (history.size() > memoryRounds) {
                history.remove(0);
            }
        }
        String note = imageInfo == null ? "" : imageInfo;
        if (history.size() > 1) {
            note += zh ? "这是最近" + history.size() + "个问题中的最后一个。" : "this is the last of " + history.size() + " recent questions; ";
        }
        String answer = Answers.answer(question, note);
        return answer.length() > config.getMaxToken() ? answer.substring(0, config.getMaxToken()) : answer;
    }

    private static final class Error implements LLMError {
        private final String sid;

        Error(String sid) {
            this.sid = sid;
        }

        @Override
        public int getErrCode() {
            return ERROR_AUTH;
        }

        @Override
        public String getErrMsg() {
            return NO_CONFIG;
        }

        @Override
        public String getSid() {
            return sid;
        }
    }

    private static final class Result implements LLMResult {
        private final String sid;
        private final String content;
        private final int status;
        private final int completionTokens;
        private final int promptTokens;

        Result(String sid, String content, int status, int completionTokens, int promptTokens) {
            this.sid = sid;
            this.content = content;
            this.status = status;
            this.completionTokens = completionTokens;
            this.promptTokens = promptTokens;
        }

        @Override
        public String getRaw() {
            try {
                return new JSONObject().put("sid", sid).put("status", status)
                        .put("role", "assistant").put("content", content).toString();
            } catch (Exception e) {
                return content;
            }
        }

        @Override
        public String getSid() {
            return sid;
        }

        @Override
        public String getRole() {
            return "assistant";
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public int getCompletionTokens() {
            return completionTokens;
        }

        @Override
        public int getPromptTokens() {
            return promptTokens;
        }

        @Override
        public int getTotalTokens() {
            return completionTokens + promptTokens;
        }
    }
}
