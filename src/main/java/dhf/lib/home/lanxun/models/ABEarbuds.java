/*
 * Thin wrapper around a BluetoothDevice; getAddress and toString both read the address from the
 * wrapped device.
 */
package dhf.lib.home.lanxun.models;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝讯方案（设备类型 6）的耳机
 */
public class ABEarbuds {
    private final BluetoothDevice device;

    public ABEarbuds(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public String toString() {
        return "ABEarbuds{" + device.getAddress() + "}";
    }
}
