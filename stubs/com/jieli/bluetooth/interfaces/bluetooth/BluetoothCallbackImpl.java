package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// An IBluetoothCallback that ignores every event; subclasses override the ones they need.
public abstract class BluetoothCallbackImpl implements IBluetoothCallback {
    @Override public void onAdapterStatus(boolean enabled, boolean hasBle) { }
    @Override public void onDiscoveryStatus(boolean isScanning, boolean isBle) { }
    @Override public void onDiscovery(BluetoothDevice device) { }
    @Override public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) { }
    @Override public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) { }
    @Override public void onBondStatus(BluetoothDevice device, int status) { }
    @Override public void onBleConnection(BluetoothDevice device, int status) { }
    @Override public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean enable) { }
    @Override public void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) { }
    @Override public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) { }
    @Override public void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data, int status) { }
    @Override public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) { }
    @Override public void onSppStatus(BluetoothDevice device, int status) { }
    @Override public void onSppDataNotification(BluetoothDevice device, byte[] data) { }
    @Override public void onA2dpStatus(BluetoothDevice device, int status) { }
    @Override public void onHfpStatus(BluetoothDevice device, int status) { }
    @Override public void onBrEdrConnection(BluetoothDevice device, int status) { }
    @Override public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) { }
    @Override public void onBtDeviceConnectStatus(BluetoothDevice device, int status) { }
    @Override public void onConnection(BluetoothDevice device, int status) { }
    @Override public void onSwitchConnectedDevice(BluetoothDevice device) { }
    @Override public void onError(BaseError error) { }

    public void onDeviceData(BluetoothDevice device, byte[] data) { }
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) { }
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) { }
    public void onDeviceVadEnd(BluetoothDevice device) { }
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) { }
}
