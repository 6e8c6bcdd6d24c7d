/*
 * Summary body; the one-argument constructor leaves createdAt and language null, which is the
 * plain summarize case.
 */
package dhf.lib.base.request;

/**
 * 生成摘要：只带原文时直接返回摘要；带记录的 createdAt 与语言时为该记录重新生成摘要。
 */
public class SummaryTextRequest {
    private String createdAt;
    private String language;
    private String content;

    public SummaryTextRequest(String content) {
        this.content = content;
    }

    public SummaryTextRequest(String createdAt, String language, String content) {
        this.createdAt = createdAt;
        this.language = language;
        this.content = content;
    }
}
