/*
 * Mutable flags for the earbuds. setOta turns the raw parameter byte into a boolean, and clear
 * sets both flags back to false.
 */
package dhf.lib.home.bean;

/**
 * 耳机端状态：是否支持固件升级（0xC2，参数 1 为支持）、是否正在恢复出厂。
 */
public class CommonEarbuds {
    private boolean ota;
    private boolean startReset;

    public boolean isOta() {
        return ota;
    }

    /**
     * Only exactly 1 counts as supported; 0, 2 or any other byte gives false.
     */
    public void setOta(byte ota) {
        this.ota = ota == 1;
    }

    public boolean isStartReset() {
        return startReset;
    }

    public void setReset(boolean reset) {
        this.startReset = reset;
    }

    public void clear() {
        ota = false;
        startReset = false;
    }
}
