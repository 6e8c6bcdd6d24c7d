/*
 * Holds one prompt text supplied for generating meeting minutes, read-only.
 */
package dhf.lib.base.bean;

/**
 * AI 提示词：生成会议纪要用的提示。
 */
public class AiPrompterBean {
    private String meetingPromptText;

    public String getMeetingPromptText() {
        return meetingPromptText;
    }
}
