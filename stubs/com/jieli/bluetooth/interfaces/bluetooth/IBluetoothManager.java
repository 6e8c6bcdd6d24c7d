package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The RCSP layer: commands and data to and from devices, over the link layer.
public interface IBluetoothManager {
    void configure(BluetoothOption bluetoothOption);

    boolean isBluetoothEnabled();

    int scan(int timeout);

    int scan(int type, int timeout);

    int stopScan();

    boolean openOrCloseBluetooth(boolean enable);

    void connect(BluetoothDevice device);

    void startConnectByBreProfiles(BluetoothDevice device);

    boolean isConnectedByProfile(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    void disconnect();

    boolean fastConnect();

    int unPair(BluetoothDevice device);

    boolean disconnectByProfiles(BluetoothDevice device);

    boolean isConnectedBtDevice(BluetoothDevice device);

    boolean isUseBtDevice(BluetoothDevice device);

    boolean isMatchDevice(String deviceA, String deviceB);

    List<BluetoothDevice> getConnectedDeviceList();

    BluetoothDevice getConnectedDevice();

    DeviceInfo getDeviceInfo(BluetoothDevice device);

    void sendCommandResponse(CommandBase commandBase);

    void sendCommandAsync(CommandBase commandBase, int responseTimeout, CommandCallback callback);

    void sendData(CommandBase commandBase, byte[] data);

    boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    void receiveDataFromDevice(BluetoothDevice device, byte[] data);

    void sendCommandAsync(BluetoothDevice device, CommandBase command, int responseTimeoutMs, RcspCommandCallback callback);

    void sendCommandResponse(BluetoothDevice device, CommandBase command);

    void sendData(BluetoothDevice device, CommandBase command, byte[] data);

    ArrayList<BluetoothDevice> getFoundedBluetoothDevices();

    List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList();

    String getMappedDeviceAddress(String deviceAddress);

    void removeHistoryDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback);

    boolean addEventListener(IBluetoothEventListener listener);

    boolean removeEventListener(IBluetoothEventListener listener);

    void switchConnectedDevice(BluetoothDevice device);

    void synchronizationBtDeviceStatus();

    void clearHistoryDeviceRecord();

    void errorEventCallback(BaseError error);

    BluetoothOption getBluetoothOption();

    void destroy();
}
