package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.callback.OnBtDevicePairListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.utils.CommonUtil;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Bonds and unbonds devices and reports the adapter's and the bonds' changes.
// Result codes: 0 started, 4097 no device, 4117 no permission, 4102 the system refused (unbond),
// 12291 the system refused (bond).
public class BluetoothPair {
    private final Context context;
    private final OnBtDevicePairListenerHelper listenerHelper = new OnBtDevicePairListenerHelper();
    private BluetoothOption option;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                listenerHelper.onBtDeviceBond(device, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listenerHelper.onAdapterStatus(state == BluetoothAdapter.STATE_ON,
                            context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le"));
                }
            }
        }
    };

    public BluetoothPair(Context context, OnBtDevicePairListener listener) {
        this.context = context;
        listenerHelper.addListener(listener);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public void setBluetoothOption(BluetoothOption option) { this.option = option; }

    public boolean isPaired(BluetoothDevice device) {
        if (device == null || !CommonUtil.checkHasConnectPermission(context)) return false;
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public int pair(BluetoothDevice device) {
        if (device == null) return 4097;
        if (!CommonUtil.checkHasConnectPermission(context)) return 4117;
        if (isPaired(device) || device.createBond()) return 0;
        listenerHelper.onPairError(device, new BaseError(2, 12291, device.getAddress()));
        return 12291;
    }

    public boolean tryToPair(BluetoothDevice device) { return pair(device) == 0; }

    /** removeBond is hidden API; it is reached by reflection. */
    public int unPair(BluetoothDevice device) {
        if (device == null) return 4097;
        if (!CommonUtil.checkHasConnectPermission(context)) return 4117;
        if (!isPaired(device)) return 0;
        try {
            if ((Boolean) device.getClass().getMethod("removeBond").invoke(device)) return 0;
        } catch (ReflectiveOperationException ignored) {
            // reported below
        }
        listenerHelper.onPairError(device, new BaseError(2, 4102, device.getAddress()));
        return 4102;
    }

    public boolean tryToUnPair(BluetoothDevice device) { return unPair(device) == 0; }

    public void removeListener(OnBtDevicePairListener listener) { listenerHelper.removeListener(listener); }

    public void destroy() {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        listenerHelper.release();
    }
}
