/*
 * Every change to the history list or the address mapping is written straight back to one
 * SharedPreferences file as JSON. load rebuilds both from that file, and if either fails to parse,
 * both are left empty. The mapping is stored in both directions, so isMatchDevice and
 * findHistoryBluetoothDevice treat a BLE address and its paired classic address as the same
 * device. The singleton exists only after init, and getInstance returns null before that.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Remembers, across runs, the devices once connected (history, oldest first), the pairing of each
// device's BLE address with its classic (EDR) address, and the last BLE address used.
public class DeviceAddrManager {
    private static final String PREFS = "jl_device_addr";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_MAPPING = "mapping";
    private static final String KEY_CACHE_BLE = "cache_ble";
    private static volatile DeviceAddrManager instance;

    private final SharedPreferences prefs;
    private final List<HistoryBluetoothDevice> history = new ArrayList<>();
    private final Map<String, String> mapping = new HashMap<>();

    private DeviceAddrManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load();
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DeviceAddrManager(context);
    }

    public static boolean isInit() { return instance != null; }

    public static DeviceAddrManager getInstance() { return instance; }

    public synchronized List<HistoryBluetoothDevice> getHistoryBtDeviceList() { return new ArrayList<>(history); }

    public synchronized void syncHistoryBluetoothDeviceRecord(List<HistoryBluetoothDevice> list) {
        history.clear();
        if (list != null) history.addAll(list);
        save();
    }

    public synchronized void clearHistoryDeviceList() {
        history.clear();
        save();
    }

    public int isContains(List<HistoryBluetoothDevice> list, String address) {
        if (list == null || address == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && address.equals(list.get(i).getAddress())) return i;
        }
        return -1;
    }

    public HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        return device == null ? null : findHistoryBluetoothDevice(device.getAddress());
    }

    /** The record kept under this address or under its mapped address. */
    public synchronized HistoryBluetoothDevice findHistoryBluetoothDevice(String address) {
        if (address == null) return null;
        for (HistoryBluetoothDevice record : history) {
            if (isMatchDevice(record.getAddress(), address)) return record;
        }
        return null;
    }

    public synchronized String getDeviceAddr(String address) {
        return address == null ? null : mapping.get(address);
    }

    /** The link (0 BLE, 1 SPP) of the address's record; -1 without one. */
    public synchronized int getDeviceConnectWay(String address) {
        if (address == null) return -1;
        for (HistoryBluetoothDevice record : history) {
            if (address.equals(record.getAddress())) return record.getType();
        }
        return -1;
    }

    public boolean isMatchDevice(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && isMatchDevice(a.getAddress(), b.getAddress());
    }

    /** Same address, or one is the other's mapped address. */
    public synchronized boolean isMatchDevice(String a, String b) {
        if (a == null || b == null) return false;
        return a.equals(b) || b.equals(mapping.get(a)) || a.equals(mapping.get(b));
    }

    public synchronized void putDeviceAddr(String bleAddr, String edrAddr) {
        if (!BluetoothAdapter.checkBluetoothAddress(bleAddr) || !BluetoothAdapter.checkBluetoothAddress(edrAddr) || bleAddr.equals(edrAddr)) return;
        mapping.put(bleAddr, edrAddr);
        mapping.put(edrAddr, bleAddr);
        save();
    }

    public synchronized void removeDeviceAddr(String address) {
        String other = address == null ? null : mapping.remove(address);
        if (other != null) mapping.remove(other);
        save();
    }

    /** Records the device as last used over the link (0 BLE, 1 SPP); it moves to the list's end. */
    public synchronized void saveBluetoothDeviceAddr(BluetoothDevice device, int way) {
        if (device == null) return;
        HistoryBluetoothDevice record = findHistoryBluetoothDevice(device.getAddress());
        if (record == null) record = new HistoryBluetoothDevice();
        history.remove(record);
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
            // kept without a name
        }
        record.setAddress(device.getAddress()).setType(way);
        if (name != null) record.setName(name);
        history.add(record);
        save();
    }

    public synchronized void updateHistoryBtDeviceInfo(BluetoothDevice device, int way, String address) {
        HistoryBluetoothDevice record = findHistoryBluetoothDevice(device);
        if (record == null || !BluetoothAdapter.checkBluetoothAddress(address)) return;
        record.setType(way).setAddress(address);
        save();
    }

    public synchronized void updateHistoryBtDeviceInfo(BluetoothDevice device, int vid, int uid, int pid) {
        HistoryBluetoothDevice record = findHistoryBluetoothDevice(device);
        if (record == null) return;
        record.setIds(vid, uid, pid);
        save();
    }

    public synchronized void saveCacheBleDeviceAddr(BluetoothDevice device) {
        if (device == null || device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) return;
        prefs.edit().putString(KEY_CACHE_BLE, device.getAddress()).apply();
    }

    public String getCacheBleDeviceAddr() { return prefs.getString(KEY_CACHE_BLE, null); }

    public void removeCacheBluetoothDeviceAddr() { prefs.edit().remove(KEY_CACHE_BLE).apply(); }

    /** Everything is already saved; only the state in memory is dropped, to be read again. */
    public synchronized void release() {
        load();
    }

    private void load() {
        history.clear();
        mapping.clear();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                history.add(new HistoryBluetoothDevice().setAddress(o.getString("address")).setName(o.optString("name", null))
                        .setType(o.getInt("type")).setIds(o.optInt("vid"), o.optInt("uid"), o.optInt("pid")));
            }
            JSONObject map = new JSONObject(prefs.getString(KEY_MAPPING, "{}"));
            for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                String key = it.next();
                mapping.put(key, map.getString(key));
            }
        } catch (JSONException e) {
            history.clear();
            mapping.clear();
        }
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (HistoryBluetoothDevice record : history) {
                array.put(new JSONObject().put("address", record.getAddress()).put("name", record.getName()).put("type", record.getType())
                        .put("vid", record.getVid()).put("uid", record.getUid()).put("pid", record.getPid()));
            }
            prefs.edit().putString(KEY_HISTORY, array.toString()).putString(KEY_MAPPING, new JSONObject(mapping).toString()).apply();
        } catch (JSONException ignored) {
            // values are plain strings and numbers
        }
    }
}
