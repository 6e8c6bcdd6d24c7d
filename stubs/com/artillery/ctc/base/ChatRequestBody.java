package com.artillery.ctc.base;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): a chat request; Oversea
 * holds the request of the overseas service.
 */
public class ChatRequestBody {
    public final Oversea oversea;

    public ChatRequestBody(Oversea oversea) {
        this.oversea = oversea;
    }

    /**
     * One question: its id, the text, the asking user, whether the answer streams in pieces, the
     * longest answer in characters, an optional prompt placed before the answer, and the locale.
     */
    public static class Oversea {
        public final String requestId;
        public final String question;
        public final String fromUser;
        public final boolean stream;
        public final int maxTokens;
        public final String prompt;
        public final String locale;

        public Oversea(String requestId, String question, String fromUser, boolean stream, int maxTokens,
                       String prompt, String locale) {
            this.requestId = requestId;
            this.question = question;
            this.fromUser = fromUser;
            this.stream = stream;
            this.maxTokens = maxTokens;
            this.prompt = prompt;
            this.locale = locale;
        }
    }
}
