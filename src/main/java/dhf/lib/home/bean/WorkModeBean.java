/*
 * Keeps one int mode value, which its setter stores without checks.
 */
package dhf.lib.home.bean;

/**
 * 工作模式（0x40）：[3] 为模式。
 */
public class WorkModeBean extends CommonBean {
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
