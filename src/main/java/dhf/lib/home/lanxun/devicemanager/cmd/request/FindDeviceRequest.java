/*
 * Builds the fixed six-byte frame for the ring command; only the fourth byte changes, 0x01 for
 * left and 0x02 otherwise.
 */
package dhf.lib.home.lanxun.devicemanager.cmd.request;

/**
 * 寻找耳机：让左耳或右耳响铃，指令 0x60，参数 1 左耳 2 右耳
 */
public class FindDeviceRequest {
    private final byte[] data;

    public FindDeviceRequest(boolean isLeft) {
        byte side = (byte) (isLeft ? 0x01 : 0x02);
        data = new byte[]{(byte) 0xAA, (byte) 0xF0, 0x60, side, 0x61, 0x55};
    }

    public byte[] getData() {
        return data;
    }
}
