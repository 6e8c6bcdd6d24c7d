/*
 * Holds the latest noise-cancelling state. isMode tests whether a parameter byte is one of the
 * three mode codes, 0 through 2.
 */
package dhf.lib.home.bean;

/**
 * 降噪（0x20）：[3] 为 0 关闭、1 降噪、2 通透时即为模式；为 0x04 时模式值在 [4]。
 */
public class AncBean extends CommonBean {
    public static final int MODE_OFF = 0;
    public static final int MODE_ANC = 1;
    public static final int MODE_TRANSPARENT = 2;

    private byte cmd;
    private int mode;

    /**
     * For example, 1 passes, while 4 fails, and so does 0xFF, because Java bytes are signed and
     * 0xFF is read as -1.
     */
    public boolean isMode(byte value) {
        return value >= MODE_OFF && value <= MODE_TRANSPARENT;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
