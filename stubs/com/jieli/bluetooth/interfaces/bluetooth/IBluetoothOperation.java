package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.tool.DataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The link layer: scan, pair, BLE/SPP/BR-EDR links and each device's data queue.
public interface IBluetoothOperation {
    void addDataInfo(BluetoothDevice device, DataInfo dataInfo);

    int connectBLEDevice(BluetoothDevice bluetoothDevice);

    int connectBtDevice(BluetoothDevice device);

    boolean connectByProfiles(BluetoothDevice btDevice);

    int connectSPPDevice(BluetoothDevice btDevice);

    void destroy();

    boolean deviceHasA2dp(BluetoothDevice btDevice);

    boolean deviceHasHfp(BluetoothDevice btDevice);

    boolean disableBluetooth();

    boolean disconnectBLEDevice(BluetoothDevice bluetoothDevice);

    void disconnectBtDevice(BluetoothDevice device);

    boolean disconnectByProfiles(BluetoothDevice btDevice);

    boolean disconnectSPPDevice(BluetoothDevice btDevice);

    boolean enableBluetooth();

    boolean fastConnect();

    HistoryBluetoothDevice findHistoryBluetoothDevice(String address);

    BluetoothDevice getActivityBluetoothDevice();

    int getBleMtu(BluetoothDevice bluetoothDevice);

    BluetoothOption getBluetoothOption();

    BluetoothDevice getCacheEdrDevice(BluetoothDevice btDevice);

    BluetoothGatt getConnectedBluetoothGatt();

    BluetoothDevice getConnectedDevice();

    List<BluetoothDevice> getConnectedDeviceList();

    List<BluetoothDevice> getConnectedSppList();

    BluetoothDevice getConnectingBrEdrDevice();

    BluetoothDevice getConnectingDevice();

    DataHandler getDataHandler(BluetoothDevice device);

    BluetoothGatt getDeviceGatt(BluetoothDevice bluetoothDevice);

    List<BluetoothDevice> getDevicesConnectedByProfile();

    ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices();

    List<BluetoothDevice> getPairedBLEDevices();

    List<BluetoothDevice> getPairedDevices();

    BluetoothDevice getRemoteDevice(String mac);

    int getScanType();

    boolean isBluetoothEnabled();

    boolean isBrEdrConnecting();

    boolean isConnectedBLEDevice(BluetoothDevice btDevice);

    int isConnectedByA2dp(BluetoothDevice btDevice);

    int isConnectedByHfp(BluetoothDevice btDevice);

    int isConnectedByProfile(BluetoothDevice btDevice);

    boolean isConnectedDevice(BluetoothDevice btDevice);

    boolean isConnectedSppDevice(BluetoothDevice btDevice);

    boolean isConnecting();

    boolean isPaired(BluetoothDevice device);

    boolean isScanning();

    int pair(BluetoothDevice device);

    void reconnectHistoryBluetoothDevice(HistoryBluetoothDevice historyDevice, long delayTime, OnReconnectHistoryRecordListener listener);

    boolean registerBluetoothCallback(IBluetoothCallback listener);

    void removeHistoryDevice(HistoryBluetoothDevice historyDevice, IActionCallback<HistoryBluetoothDevice> callback);

    boolean setActivityBluetoothDevice(BluetoothDevice device);

    void setBluetoothOption(BluetoothOption option);

    void setConnectedDevice(BluetoothDevice connectedDevice);

    int setDeviceAuthKey(byte[] authKey);

    int startBLEScan(long timeout);

    int startConnectByBreProfiles(BluetoothDevice btDevice);

    void startDeviceAuth(BluetoothDevice device, int connectProtocol);

    int startDeviceScan(long timeout);

    int stopBLEScan();

    int stopDeviceScan();

    void syncHistoryBtDeviceRecord();

    void checkBleIsConnected();

    void synchronizationBtDeviceStatus();

    boolean tryToPair(BluetoothDevice device);

    boolean tryToUnPair(BluetoothDevice device);

    int unPair(BluetoothDevice device);

    boolean unregisterBluetoothCallback(IBluetoothCallback listener);

    boolean writeDataToBLEDevice(BluetoothDevice bluetoothDevice, UUID serviceUUID, UUID charaterUUID, byte[] data);

    boolean writeDataToSppDevice(BluetoothDevice btDevice, byte[] data);

    boolean checkDeviceIsCertify(BluetoothDevice device);
}
