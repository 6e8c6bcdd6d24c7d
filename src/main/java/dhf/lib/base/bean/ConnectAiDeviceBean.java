/*
 * Wraps the address of the bound device as a one-field object that can be cached.
 */
package dhf.lib.base.bean;

/**
 * 绑定的 AI 设备（本地缓存）。
 */
public class ConnectAiDeviceBean {
    private String deviceAddress;

    public ConnectAiDeviceBean(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
