package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The earbuds' advertised info: ids, name and the charge of each ear.
public class ADVInfoResponse extends CommonResponse {
    private int vid;
    private int uid;
    private int pid;
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private String deviceName;

    public int getVid() { return vid; }
    public void setVid(int vid) { this.vid = vid; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public void setLeftDeviceQuantity(int leftDeviceQuantity) { this.leftDeviceQuantity = leftDeviceQuantity; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public void setRightDeviceQuantity(int rightDeviceQuantity) { this.rightDeviceQuantity = rightDeviceQuantity; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
}
