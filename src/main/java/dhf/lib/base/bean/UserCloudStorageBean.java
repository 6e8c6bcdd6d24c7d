/*
 * Read-only pair of used and total cloud quota; with no setters or constructor, both stay 0 unless
 * filled reflectively.
 */
package dhf.lib.base.bean;

/**
 * 用户云存储用量：已用与总量（录音时长，毫秒）。
 */
public class UserCloudStorageBean {
    private long usedSize;
    private long totalSize;

    public long getUsedSize() {
        return usedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
