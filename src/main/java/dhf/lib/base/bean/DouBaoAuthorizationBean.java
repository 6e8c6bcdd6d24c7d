/*
 * Holds the chat model name and the authorization header value, both read-only after
 * deserialization.
 */
package dhf.lib.base.bean;

/**
 * 豆包对话的模型名与授权头。
 */
public class DouBaoAuthorizationBean {
    private String model;
    private String authorization;

    public String getModel() {
        return model;
    }

    public String getAuthorization() {
        return authorization;
    }
}
