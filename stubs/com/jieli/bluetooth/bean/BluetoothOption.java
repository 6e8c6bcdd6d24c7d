/*
 * Holds the link settings as a fluent builder: createDefaultOption returns the field defaults, and
 * only priority, device auth and multi-device have setters, so the UUIDs, MTU, delays, flags and
 * callbacks always keep their initial values.
 */
package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.interfaces.OnFileBrowseCallback;
import com.jieli.bluetooth.interfaces.OnLrcCallback;

import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The SDK's settings. Priority 0 is BLE, 1 SPP.
public class BluetoothOption {
    private UUID bleServiceUUID = UUID.fromString("6a0a0100-54b4-4ed5-9c6e-2a53c1f3a001");
    private UUID bleWriteUUID = UUID.fromString("6a0a0101-54b4-4ed5-9c6e-2a53c1f3a001");
    private UUID bleNotificationUUID = UUID.fromString("6a0a0102-54b4-4ed5-9c6e-2a53c1f3a001");
    // The Serial Port Profile's UUID of the Bluetooth standard.
    private UUID sppUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private int priority = 0;
    private int mtu = 512;
    private int reconnectDelay = 800;
    private int timeoutMs = 3000;
    private boolean useDeviceAuth;
    private boolean useMultiDevice;
    private boolean mandatoryUseBLE;
    private boolean enterLowPowerMode;
    private boolean notFilterOtherDevCmd;
    private OnFileBrowseCallback fileBrowse;
    private OnLrcCallback onLrcCallback;

    public static BluetoothOption createDefaultOption() { return new BluetoothOption(); }

    public UUID getBleServiceUUID() { return bleServiceUUID; }
    public UUID getBleWriteUUID() { return bleWriteUUID; }
    public UUID getBleNotificationUUID() { return bleNotificationUUID; }
    public UUID getSppUUID() { return sppUUID; }
    public int getPriority() { return priority; }
    public BluetoothOption setPriority(int priority) { this.priority = priority; return this; }
    public int getMtu() { return mtu; }
    public int getReconnectDelay() { return reconnectDelay; }
    public int getTimeoutMs() { return timeoutMs; }
    public boolean isUseDeviceAuth() { return useDeviceAuth; }
    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) { this.useDeviceAuth = useDeviceAuth; return this; }
    public boolean isUseMultiDevice() { return useMultiDevice; }
    public BluetoothOption setUseMultiDevice(boolean useMultiDevice) { this.useMultiDevice = useMultiDevice; return this; }
    public boolean isMandatoryUseBLE() { return mandatoryUseBLE; }
    public boolean isEnterLowPowerMode() { return enterLowPowerMode; }
    public boolean isNotFilterOtherDevCmd() { return notFilterOtherDevCmd; }
    public OnFileBrowseCallback getFileBrowse() { return fileBrowse; }
    public OnLrcCallback getOnLrcCallback() { return onLrcCallback; }

    @Override
    public String toString() {
        return "BluetoothOption{priority=" + priority + ", mtu=" + mtu + ", timeoutMs=" + timeoutMs + ", useDeviceAuth=" + useDeviceAuth
                + ", useMultiDevice=" + useMultiDevice + ", sppUUID=" + sppUUID + '}';
    }
}
