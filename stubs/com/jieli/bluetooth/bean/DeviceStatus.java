package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.bean.device.DeviceInfo;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// What the SDK keeps of one device while it is connected.
public class DeviceStatus {
    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }

    @Override
    public String toString() { return "DeviceStatus{deviceInfo=" + deviceInfo + '}'; }
}
