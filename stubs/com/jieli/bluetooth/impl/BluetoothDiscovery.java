package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.callback.OnBtDiscoveryListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.utils.CommonUtil;

import java.util.ArrayList;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Scans for devices: classic discovery (scan type 1) or a BLE scan (type 0), each ended by its
// timeout. Result codes: 0 started, 4099 Bluetooth off, 4117 no permission, 4113 the system refused.
public class BluetoothDiscovery {
    private final Context context;
    private final OnBtDiscoveryListenerHelper listenerHelper = new OnBtDiscoveryListenerHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<BluetoothDevice> discovered = new ArrayList<>();
    private BluetoothOption option;
    private volatile int scanType;
    private volatile boolean scanning;

    private final Runnable stopTask = () -> {
        if (scanType == 0) stopBLEScan();
        else stopDeviceScan();
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action) && scanning && scanType == 1) {
                onFound(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) && scanning && scanType == 1) {
                finishScan();
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result != null && scanning && scanType == 0) onFound(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            finishScan();
            listenerHelper.onDiscoveryError(new BaseError(2, 4113, "ble scan failed : " + errorCode));
        }
    };

    public BluetoothDiscovery(Context context, BluetoothOption option, OnBtDiscoveryListener listener) {
        this.context = context;
        this.option = option;
        listenerHelper.addListener(listener);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, filter);
    }

    public void setBluetoothOption(BluetoothOption option) { this.option = option; }

    public int getScanType() { return scanType; }

    public boolean isScanning() { return scanning; }

    public ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices() {
        synchronized (discovered) {
            return new ArrayList<>(discovered);
        }
    }

    public int startDeviceScan(long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int check = check(adapter);
        if (check != 0) return check;
        stopCurrent();
        if (!adapter.startDiscovery()) return 4113;
        startScan(1, timeout);
        return 0;
    }

    public int startBLEScan(long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int check = check(adapter);
        if (check != 0) return check;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return 4113;
        stopCurrent();
        scanner.startScan(scanCallback);
        startScan(0, timeout);
        return 0;
    }

    public int stopDeviceScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !CommonUtil.checkHasConnectPermission(context)) return 4117;
        adapter.cancelDiscovery();
        if (scanning && scanType == 1) finishScan();
        return 0;
    }

    public int stopBLEScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !CommonUtil.checkHasConnectPermission(context)) return 4117;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
        if (scanning && scanType == 0) finishScan();
        return 0;
    }

    public void removeListener(OnBtDiscoveryListener listener) { listenerHelper.removeListener(listener); }

    public void destroy() {
        if (scanning) stopTask.run();
        handler.removeCallbacksAndMessages(null);
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        listenerHelper.release();
    }

    private int check(BluetoothAdapter adapter) {
        if (!CommonUtil.checkHasConnectPermission(context)) return 4117;
        if (adapter == null || !adapter.isEnabled()) return 4099;
        return 0;
    }

    private void stopCurrent() {
        if (scanning) stopTask.run();
    }

    private void startScan(int type, long timeout) {
        synchronized (discovered) {
            discovered.clear();
        }
        scanType = type;
        scanning = true;
        handler.removeCallbacks(stopTask);
        if (timeout > 0) handler.postDelayed(stopTask, timeout);
        listenerHelper.onDiscoveryStatusChange(true, type == 0);
    }

    private void finishScan() {
        scanning = false;
        handler.removeCallbacks(stopTask);
        listenerHelper.onDiscoveryStatusChange(false, scanType == 0);
    }

    private void onFound(BluetoothDevice device) {
        if (device == null) return;
        synchronized (discovered) {
            if (discovered.contains(device)) return;
            discovered.add(device);
        }
        listenerHelper.onDiscoveryDevice(device, new BleScanMessage().setEnableConnect(true));
    }
}
