/*
 * Carries the task id returned once a generation request is accepted.
 */
package dhf.lib.base.bean;

/**
 * 生成音乐任务已提交：taskId。
 */
public class AiMusicCreateResultBean {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
