package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The app's entry to the SDK: it configures the one JL_BluetoothManager and works through it.
public class RCSPController {
    private static volatile RCSPController instance;
    private final JL_BluetoothManager bluetoothManager;

    private RCSPController(Context context, BluetoothOption option) {
        bluetoothManager = JL_BluetoothManager.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        bluetoothManager.configure(option);
    }

    public static synchronized void init(Context context, BluetoothOption option) {
        if (instance == null) instance = new RCSPController(context, option);
    }

    public static boolean isInit() { return instance != null; }

    /** Null until init has run. */
    public static RCSPController getInstance() { return instance; }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        bluetoothManager.addEventListener(callback);
    }

    /** The device in use: the manager's current connected device. */
    public BluetoothDevice getUsingDevice() { return bluetoothManager.getConnectedDevice(); }

    public boolean isDeviceConnected() {
        return isDeviceConnected(getUsingDevice());
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return device != null && bluetoothManager.isConnectedBtDevice(device);
    }
}
