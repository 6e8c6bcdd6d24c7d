/*
 * Holds one page of messages exchanged with a role. Each message pairs its stored role and content
 * with UI-only flags, and those flags take part in equality so that list diffing notices state
 * changes.
 */
package dhf.lib.base.bean;

import java.util.List;
import java.util.Objects;

/**
 * 与一个角色的历史消息（一页）。
 */
public class AiHistoryMessageByRoleBean {
    /**
     * Stays null unless deserialization fills it, because nothing in this class assigns it.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * 一条消息：role 为 user 或 assistant。thinking、playing、end、sendFailed 为界面状态。
     * 列表差分按内容比较，所以 equals 比较全部字段。
     */
    public static class MessagesBean {
        private String role;
        private String content;
        /**
         * transient keeps the four UI flags out of Java serialization and out of JSON mappers that
         * honour the keyword, so a decoded message starts with all of them false.
         */
        private transient boolean thinking;
        private transient boolean playing;
        private transient boolean end;
        private transient boolean sendFailed;

        public MessagesBean(String role, String content) {
            this.role = role;
            this.content = content;
        }

        public String getRole() {
            return role;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isThinking() {
            return thinking;
        }

        public void setThinking(boolean thinking) {
            this.thinking = thinking;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public boolean isSendFailed() {
            return sendFailed;
        }

        public void setSendFailed(boolean sendFailed) {
            this.sendFailed = sendFailed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MessagesBean)) return false;
            MessagesBean that = (MessagesBean) o;
            // Two messages with the same role and text but different thinking, playing, end or
            // sendFailed flags compare unequal, so a diff treats the row as changed and redraws
            // it.
            return thinking == that.thinking && playing == that.playing && end == that.end
                    && sendFailed == that.sendFailed && Objects.equals(role, that.role)
                    && Objects.equals(content, that.content);
        }

        @Override
        public int hashCode() {
            // Hashes only role and content. This stays consistent with equals because equal
            // messages always share those two fields, but flipping a flag leaves the hash
            // unchanged.
            return Objects.hash(role, content);
        }
    }
}
