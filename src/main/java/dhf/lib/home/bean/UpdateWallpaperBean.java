/*
 * Immutable event pairing a transfer stage with a progress value; the constructor fixes both.
 */
package dhf.lib.home.bean;

/**
 * 向设备发送壁纸的状态与进度（0~100）。
 */
public class UpdateWallpaperBean {
    public enum Type {
        LOADING, START, PROGRESS, FINISH, CANCEL
    }

    private final Type type;
    /**
     * Kept as passed; nothing here clamps it to 0~100.
     */
    private final int progress;

    public UpdateWallpaperBean(Type type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public Type getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
