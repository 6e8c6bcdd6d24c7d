package dhf.lib.trans.openai;

import java.util.List;

/**
 * One chunk of a streamed chat completion. Field names follow the JSON keys, since Gson maps by
 * name.
 */
public class ChatCompletionChunk {
    private List<Choice> choices;

    public List<Choice> getChoices() {
        return choices;
    }

    public static class Choice {
        private Delta delta;
        /**
         * null while the answer continues, "stop" on the last chunk.
         */
        private String finish_reason;

        public Delta getDelta() {
            return delta;
        }

        public String getFinish_reason() {
            return finish_reason;
        }
    }

    public static class Delta {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
