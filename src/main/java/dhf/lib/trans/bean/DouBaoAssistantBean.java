package dhf.lib.trans.bean;

import java.util.List;

/**
 * One streamed event of the Doubao chat completion ("data: {...}"). Gson fills the fields by
 * their JSON names.
 */
public class DouBaoAssistantBean {
    private List<Choices> choices;

    public List<Choices> getChoices() {
        return choices;
    }

    public static class Choices {
        private Delta delta;

        public Delta getDelta() {
            return delta;
        }

        /**
         * The piece of the reply carried by this event; role is set on the first piece only.
         */
        public static class Delta {
            private String role;
            private String content;

            public String getRole() {
                return role;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
