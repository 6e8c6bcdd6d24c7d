/*
 * Holds the parameter byte of the clear-pairing command and the result flag that the caller sets
 * from it.
 */
package dhf.lib.home.bean;

/**
 * 清除配对（0x80）：cmd 为参数，1 表示已清除配对。
 */
public class ClearBindBean extends CommonBean {
    private byte cmd;
    private boolean clearBind;

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public boolean isClearBind() {
        return clearBind;
    }

    public void setClearBind(boolean clearBind) {
        this.clearBind = clearBind;
    }
}
