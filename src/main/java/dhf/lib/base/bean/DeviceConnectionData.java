/*
 * Immutable pair of a Bluetooth device and its connection status, passed along as one event value.
 */
package dhf.lib.base.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 设备连接状态变化：status 0 为已连接。
 */
public class DeviceConnectionData {
    /**
     * Both fields are final, so a listener cannot change the event it receives.
     */
    private final BluetoothDevice device;
    private final int status;

    public DeviceConnectionData(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }
}
