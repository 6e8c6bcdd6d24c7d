/*
 * Body pairing a role id with a list of messages, each made of a role and some content.
 */
package dhf.lib.base.request;

import java.util.List;

/**
 * 保存与一个 AI 角色的新消息。
 */
public class SaveAiMessagesRequest {
    private String roleId;
    private List<MessagesListBean> messagesList;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setMessagesList(List<MessagesListBean> messagesList) {
        this.messagesList = messagesList;
    }

    /** 一条消息：role 为 user 或 assistant */
    public static class MessagesListBean {
        private String role;
        private String content;

        public MessagesListBean(String role, String content) {
            this.role = role;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
