package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The app's listener of RCSPController's events: every event is ignored unless overridden.
public abstract class BTRcspEventCallback implements IBluetoothEventListener {
    @Override public void onAdapterStatus(boolean enabled, boolean hasBle) { }
    @Override public void onDiscoveryStatus(boolean isScanning, boolean isBle) { }
    @Override public void onDiscovery(BluetoothDevice device) { }
    @Override public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) { }
    @Override public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) { }
    @Override public void onConnection(BluetoothDevice device, int status) { }
    @Override public void onSwitchConnectedDevice(BluetoothDevice device) { }
    @Override public void onA2dpStatus(BluetoothDevice device, int status) { }
    @Override public void onHfpStatus(BluetoothDevice device, int status) { }
    @Override public void onSppStatus(BluetoothDevice device, int status) { }
    @Override public void onBondStatus(BluetoothDevice device, int status) { }
    @Override public void onDeviceData(BluetoothDevice device, byte[] data) { }
    @Override public void onDeviceVoiceData(BluetoothDevice device, byte[] data) { }
    @Override public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) { }
    @Override public void onDeviceVadEnd(BluetoothDevice device) { }
    @Override public void onDeviceCommand(BluetoothDevice device, CommandBase command) { }
    @Override public void onDeviceResponse(BluetoothDevice device, CommandBase command) { }
    @Override public void onError(BaseError error) { }
}
