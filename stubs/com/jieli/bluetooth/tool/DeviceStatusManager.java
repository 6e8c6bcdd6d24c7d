/*
 * State is kept per address and created on the first update, so reads for an unknown device give
 * null, 0 or false rather than throwing. removeDeviceStatus or release drops that state. Target
 * info that is not already a DeviceInfo is copied field by field into a new one.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// What is known of each device while it is connected, by address.
public class DeviceStatusManager {
    private static volatile DeviceStatusManager instance;
    private final Map<String, State> states = new HashMap<>();

    private static final class State {
        final DeviceStatus status = new DeviceStatus();
        int connectStatus;
        boolean auth;
        boolean lowPowerMode;
        boolean latencyMode;
        GetLowLatencySettingsResponse latencySettings;
        String md5;
        int maxMtu;
        VoiceData voiceConfig;
        ExternalFlashMsgResponse extFlashMsg;
        ADVInfoResponse advInfo;
    }

    public static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) instance = new DeviceStatusManager();
            }
        }
        return instance;
    }

    private State get(BluetoothDevice device) {
        return device == null ? null : states.get(device.getAddress());
    }

    private State getOrCreate(BluetoothDevice device) {
        State state = states.get(device.getAddress());
        if (state == null) {
            state = new State();
            states.put(device.getAddress(), state);
        }
        return state;
    }

    public synchronized DeviceStatus getDeviceStatus(BluetoothDevice device) {
        State state = get(device);
        return state == null ? null : state.status;
    }

    public synchronized DeviceInfo getDeviceInfo(BluetoothDevice device) {
        State state = get(device);
        return state == null ? null : state.status.getDeviceInfo();
    }

    public synchronized void updateDeviceTargetInfo(BluetoothDevice device, TargetInfoResponse info) {
        if (device == null || info == null) return;
        getOrCreate(device).status.setDeviceInfo(info instanceof DeviceInfo ? (DeviceInfo) info : copy(info));
    }

    public synchronized int getDeviceConnectStatus(BluetoothDevice device) {
        State state = get(device);
        return state == null ? 0 : state.connectStatus;
    }

    public synchronized void updateDeviceConnectStatus(BluetoothDevice device, int status) {
        if (device != null) getOrCreate(device).connectStatus = status;
    }

    public synchronized boolean isAuthBtDevice(BluetoothDevice device) {
        State state = get(device);
        return state != null && state.auth;
    }

    public synchronized void updateDeviceIsAuth(BluetoothDevice device, boolean auth) {
        if (device != null) getOrCreate(device).auth = auth;
    }

    public synchronized boolean isEnterLowPowerMode(BluetoothDevice device) {
        State state = get(device);
        return state != null && state.lowPowerMode;
    }

    public synchronized void updateDeviceIsEnterLowPowerMode(BluetoothDevice device, boolean lowPowerMode) {
        if (device != null) getOrCreate(device).lowPowerMode = lowPowerMode;
    }

    /** The device asks to be upgraded before anything else (its target info says so). */
    public synchronized boolean isMandatoryUpgrade(BluetoothDevice device) {
        DeviceInfo info = getDeviceInfo(device);
        return info != null && info.isMandatoryUpgrade();
    }

    public synchronized boolean isEnableLatencyMode(BluetoothDevice device) {
        State state = get(device);
        return state != null && state.latencyMode;
    }

    public synchronized void updateDeviceIsEnableLatencyMode(BluetoothDevice device, boolean enable) {
        if (device != null) getOrCreate(device).latencyMode = enable;
    }

    public synchronized GetLowLatencySettingsResponse getLatencySettings(BluetoothDevice device) {
        State state = get(device);
        return state == null ? null : state.latencySettings;
    }

    public synchronized void updateDeviceLowLatencySettings(BluetoothDevice device, GetLowLatencySettingsResponse settings) {
        if (device != null) getOrCreate(device).latencySettings = settings;
    }

    public synchronized void updateDeviceMD5(BluetoothDevice device, String md5) {
        if (device != null) getOrCreate(device).md5 = md5;
    }

    public synchronized void updateDeviceMaxCommunicationMtu(BluetoothDevice device, int mtu) {
        if (device != null) getOrCreate(device).maxMtu = mtu;
    }

    public synchronized void updateDeviceVoiceConfig(BluetoothDevice device, VoiceData voiceData) {
        if (device != null) getOrCreate(device).voiceConfig = voiceData;
    }

    public synchronized void updateExtFlashMsg(BluetoothDevice device, ExternalFlashMsgResponse response) {
        if (device != null) getOrCreate(device).extFlashMsg = response;
    }

    public synchronized ADVInfoResponse getAdvInfo(BluetoothDevice device) {
        State state = get(device);
        return state == null ? null : state.advInfo;
    }

    public synchronized void updateDeviceAdvInfo(BluetoothDevice device, ADVInfoResponse advInfo) {
        if (device != null) getOrCreate(device).advInfo = advInfo;
    }

    public synchronized void removeDeviceStatus(BluetoothDevice device) {
        if (device != null) states.remove(device.getAddress());
    }

    public synchronized void removeDeviceStatus(String address) {
        if (address != null) states.remove(address);
    }

    public synchronized void release() {
        states.clear();
    }

    private static DeviceInfo copy(TargetInfoResponse from) {
        DeviceInfo to = new DeviceInfo();
        to.setName(from.getName());
        to.setEdrAddr(from.getEdrAddr());
        to.setBleAddr(from.getBleAddr());
        to.setAllowConnectFlag(from.getAllowConnectFlag());
        to.setCurFunction(from.getCurFunction());
        to.setEdrProfile(from.getEdrProfile());
        to.setEdrStatus(from.getEdrStatus());
        to.setSdkType(from.getSdkType());
        to.setFunctionMask(from.getFunctionMask());
        to.setBleOnly(from.isBleOnly());
        to.setGameMode(from.isGameMode());
        to.setSupportMD5(from.isSupportMD5());
        to.setSupportUsb(from.isSupportUsb());
        to.setSupportSd0(from.isSupportSd0());
        to.setSupportSd1(from.isSupportSd1());
        to.setMandatoryUpgrade(from.isMandatoryUpgrade());
        to.setRawData(from.getRawData());
        return to;
    }
}
