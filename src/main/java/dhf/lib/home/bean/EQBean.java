package dhf.lib.home.bean;

/**
 * EQ（0x30）：[3] 小于 0x04 时即为音效模式；为 0x04 时模式在 [4]。
 */
public class EQBean extends CommonBean {
    private int mode;

    public boolean isMode(byte value) {
        return value >= 0 && value < 0x04;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
