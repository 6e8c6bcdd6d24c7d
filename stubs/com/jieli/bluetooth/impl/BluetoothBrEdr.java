package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.callback.OnBrEdrListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.utils.BluetoothUtil;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The classic audio links (A2DP, HFP) of devices, through the system's profile proxies.
// isConnectedBy* give the profile state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
public class BluetoothBrEdr {
    private final Context context;
    private final BluetoothPair bluetoothPair;
    private final OnBrEdrListenerHelper listenerHelper = new OnBrEdrListenerHelper();
    private BluetoothOption option;
    private volatile BluetoothA2dp a2dp;
    private volatile BluetoothHeadset headset;
    private volatile BluetoothDevice activityDevice;
    private volatile BluetoothDevice connectingDevice;

    private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) a2dp = (BluetoothA2dp) proxy;
            if (profile == BluetoothProfile.HEADSET) headset = (BluetoothHeadset) proxy;
            listenerHelper.onEdrService(true, profile, proxy);
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) a2dp = null;
            if (profile == BluetoothProfile.HEADSET) headset = null;
            listenerHelper.onEdrService(false, profile, null);
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_UUID.equals(action)) {
                listenerHelper.onDeviceUuids(device, device == null ? null : device.getUuids());
                return;
            }
            if (BluetoothUtil.deviceEquals(device, connectingDevice) && state != BluetoothProfile.STATE_CONNECTING) {
                connectingDevice = null;
            }
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                listenerHelper.onA2dpStatus(device, state);
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                listenerHelper.onHfpStatus(device, state);
            }
            listenerHelper.onBrEdrConnection(device, isConnectedByProfile(device));
        }
    };

    public BluetoothBrEdr(Context context, BluetoothPair bluetoothPair, OnBrEdrListener listener) {
        this.context = context;
        this.bluetoothPair = bluetoothPair;
        listenerHelper.addListener(listener);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
        }
        IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        context.registerReceiver(receiver, filter);
    }

    public void setBluetoothOption(BluetoothOption option) { this.option = option; }

    public int isConnectedByA2dp(BluetoothDevice device) {
        BluetoothA2dp proxy = a2dp;
        return (proxy == null || device == null) ? BluetoothProfile.STATE_DISCONNECTED : proxy.getConnectionState(device);
    }

    public int isConnectedByHfp(BluetoothDevice device) {
        BluetoothHeadset proxy = headset;
        return (proxy == null || device == null) ? BluetoothProfile.STATE_DISCONNECTED : proxy.getConnectionState(device);
    }

    /** Connected when either profile is; otherwise the A2DP state. */
    public int isConnectedByProfile(BluetoothDevice device) {
        int a2dpState = isConnectedByA2dp(device);
        if (a2dpState == BluetoothProfile.STATE_CONNECTED || isConnectedByHfp(device) == BluetoothProfile.STATE_CONNECTED) {
            return BluetoothProfile.STATE_CONNECTED;
        }
        return a2dpState;
    }

    /** connect(BluetoothDevice) of the profile proxies is hidden API; it is reached by reflection. */
    public boolean connectByProfiles(BluetoothDevice device) {
        return callProfiles("connect", device);
    }

    public boolean disconnectByProfiles(BluetoothDevice device) {
        return callProfiles("disconnect", device);
    }

    private boolean callProfiles(String method, BluetoothDevice device) {
        if (device == null) return false;
        boolean ret = false;
        for (BluetoothProfile proxy : new BluetoothProfile[]{a2dp, headset}) {
            if (proxy == null) continue;
            try {
                ret |= (Boolean) proxy.getClass().getMethod(method, BluetoothDevice.class).invoke(proxy, device);
            } catch (ReflectiveOperationException | SecurityException ignored) {
                // this profile cannot be driven
            }
        }
        return ret;
    }

    /** Pairs first when needed, then connects the profiles. 0 when started, 4104 otherwise. */
    public int connectBrEdrDevice(BluetoothDevice device) {
        if (device == null) return 4104;
        if (isConnectedByProfile(device) == BluetoothProfile.STATE_CONNECTED) return 0;
        if (!bluetoothPair.isPaired(device) && !bluetoothPair.tryToPair(device)) return 4104;
        if (bluetoothPair.isPaired(device) && !connectByProfiles(device)) return 4104;
        connectingDevice = device;
        return 0;
    }

    public boolean isBrEdrConnecting() { return connectingDevice != null; }

    public BluetoothDevice getConnectingBrEdrDevice() { return connectingDevice; }

    public BluetoothDevice getActivityBluetoothDevice() { return activityDevice; }

    /** Makes the device the active A2DP device (hidden setActiveDevice, by reflection). */
    public boolean setActivityBluetoothDevice(BluetoothDevice device) {
        BluetoothA2dp proxy = a2dp;
        if (proxy == null || device == null) return false;
        try {
            if ((Boolean) proxy.getClass().getMethod("setActiveDevice", BluetoothDevice.class).invoke(proxy, device)) {
                activityDevice = device;
                return true;
            }
        } catch (ReflectiveOperationException | SecurityException ignored) {
            // not possible on this system
        }
        return false;
    }

    public void removeListener(OnBrEdrListener listener) { listenerHelper.removeListener(listener); }

    public void destroy() {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (a2dp != null) adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
            if (headset != null) adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        a2dp = null;
        headset = null;
        listenerHelper.release();
    }
}
