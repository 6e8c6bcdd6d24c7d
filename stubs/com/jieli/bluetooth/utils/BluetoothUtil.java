package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public final class BluetoothUtil {
    private static final UUID A2DP_SINK = UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
    private static final UUID HANDSFREE = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");

    private BluetoothUtil() {
    }

    private static BluetoothAdapter adapter() { return BluetoothAdapter.getDefaultAdapter(); }

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }

    public static boolean deviceHasA2dp(BluetoothDevice device) { return hasUuid(device, A2DP_SINK); }

    public static boolean deviceHasHfp(BluetoothDevice device) { return hasUuid(device, HANDSFREE); }

    private static boolean hasUuid(BluetoothDevice device, UUID uuid) {
        if (device == null) return false;
        try {
            ParcelUuid[] uuids = device.getUuids();
            if (uuids == null) return false;
            for (ParcelUuid parcelUuid : uuids) {
                if (uuid.equals(parcelUuid.getUuid())) return true;
            }
        } catch (SecurityException ignored) {
            // without permission the device's services are unknown
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && (adapter.isEnabled() || adapter.enable());
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean disableBluetooth() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && (!adapter.isEnabled() || adapter.disable());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }

    public static List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return list;
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) list.addAll(bonded);
        } catch (SecurityException ignored) {
            // no permission: no bonded devices can be listed
        }
        return list;
    }

    public static List<BluetoothDevice> getPairedBLEDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (BluetoothDevice device : getPairedDevices()) {
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) list.add(device);
        }
        return list;
    }

    /** Bonded devices while the phone has a classic audio (A2DP or HFP) link up. */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return list;
        try {
            if (adapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_CONNECTED
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
                return list;
            }
        } catch (SecurityException e) {
            return list;
        }
        list.addAll(getPairedDevices());
        return list;
    }

    public static List<BluetoothDevice> getConnectedBleDeviceList(Context context) {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) return new ArrayList<>();
        try {
            return new ArrayList<>(manager.getConnectedDevices(BluetoothProfile.GATT));
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }

    public static boolean isBleConnected(Context context, BluetoothDevice device) {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || device == null) return false;
        try {
            return manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The link (0 BLE, 1 SPP) the device was last used over, else the configured priority. */
    public static int getDeviceProtocol(BluetoothOption option, BluetoothDevice device) {
        if (device != null && DeviceAddrManager.isInit()) {
            DeviceAddrManager addrManager = DeviceAddrManager.getInstance();
            int way = addrManager.getDeviceConnectWay(device.getAddress());
            if (way < 0) way = addrManager.getDeviceConnectWay(addrManager.getDeviceAddr(device.getAddress()));
            if (way >= 0) return way;
        }
        return option == null ? 0 : option.getPriority();
    }

    public static boolean isUseBle(BluetoothOption option, BluetoothDevice device) {
        return getDeviceProtocol(option, device) == 0;
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) return "null";
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
            // the name needs permission; the address does not
        }
        return name + "(" + device.getAddress() + ")";
    }
}
