package ai_assistant.bean;

/**
 * One turn of an earlier conversation handed to a chat model as context: who spoke (user or
 * assistant) and what was said.
 */
public class DialogueBean {
    private final String role;
    private final String content;

    public DialogueBean(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
