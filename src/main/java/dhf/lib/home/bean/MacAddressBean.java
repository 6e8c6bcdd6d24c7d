/*
 * setMacAddress stores the type and state bytes and formats six address bytes into text in the
 * order given. The first and paired flags are set by separate calls.
 */
package dhf.lib.home.bean;

import java.util.Locale;

/**
 * 仓的 MAC 地址（0x70）：[3] 设备类型，[4] 连接状态，[6]~[11] 为 6 字节地址。
 * first 表示已收到过地址帧，paired 表示已配对。
 */
public class MacAddressBean extends CommonBean {
    private byte deviceType;
    private byte state;
    private String macAddress;
    private boolean first;
    private boolean paired;

    /** 记下地址（按 AA:BB:CC:DD:EE:FF 格式），返回自身 */
    public MacAddressBean setMacAddress(byte deviceType, byte state, byte m0, byte m1, byte m2, byte m3, byte m4, byte m5) {
        this.deviceType = deviceType;
        this.state = state;
        // Masking with 0xFF maps each signed byte to 0..255, so (byte)0xA1, which is -95, prints
        // as A1. Locale.US keeps the hex output ASCII.
        this.macAddress = String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                m0 & 0xFF, m1 & 0xFF, m2 & 0xFF, m3 & 0xFF, m4 & 0xFF, m5 & 0xFF);
        return this;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Can only set paired to true; no method in this class clears it.
     */
    public void setPaired() {
        this.paired = true;
    }
}
