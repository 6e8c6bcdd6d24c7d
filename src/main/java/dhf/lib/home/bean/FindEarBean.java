/*
 * Stores the command byte and the search status read from a find-earbud frame, each through its
 * own setter with no checks.
 */
package dhf.lib.home.bean;

/**
 * 寻找耳机（0x60）：[3] 为寻找状态。
 */
public class FindEarBean extends CommonBean {
    private byte cmd;
    private int findStatus;

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setFindStatus(int findStatus) {
        this.findStatus = findStatus;
    }
}
