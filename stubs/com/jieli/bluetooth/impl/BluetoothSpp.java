package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.callback.OnBtSppListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// SPP links: an RFCOMM socket per device on the option's SPP UUID, a reader thread per link.
// Statuses to the listener: 0 disconnected, 1 connected, 2 failed.
// Result codes: 0 started, 4097 no device, 4117 no permission, 12302 busy with another device.
public class BluetoothSpp {
    private static final int STATUS_DISCONNECT = 0;
    private static final int STATUS_OK = 1;
    private static final int STATUS_FAILED = 2;

    private final Context context;
    private final BluetoothPair bluetoothPair;
    private final OnBtSppListenerHelper listenerHelper = new OnBtSppListenerHelper();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private volatile BluetoothOption option;
    private volatile BluetoothDevice connectingDevice;
    private volatile BluetoothDevice connectedDevice;

    private final class Link {
        final BluetoothDevice device;
        final BluetoothSocket socket;
        final OutputStream out;

        Link(BluetoothDevice device, BluetoothSocket socket) throws IOException {
            this.device = device;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }
    }

    public BluetoothSpp(Context context, BluetoothPair bluetoothPair, BluetoothOption option, OnBtSppListener listener) {
        this.context = context;
        this.bluetoothPair = bluetoothPair;
        this.option = option;
        listenerHelper.addListener(listener);
    }

    public void setBluetoothOption(BluetoothOption option) { this.option = option; }

    public int connectSPPDevice(BluetoothDevice device) {
        if (device == null) return 4097;
        if (!CommonUtil.checkHasConnectPermission(context)) return 4117;
        if (isConnectedSppDevice(device)) {
            listenerHelper.onSppConnection(device, STATUS_OK);
            return 0;
        }
        if (connectingDevice != null) return BluetoothUtil.deviceEquals(connectingDevice, device) ? 0 : 12302;
        connectingDevice = device;
        final UUID uuid = option.getSppUUID();
        Thread thread = new Thread(() -> connect(device, uuid), "spp-" + device.getAddress());
        // The link ends with the app; it does not keep the app alive.
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    private void connect(BluetoothDevice device, UUID uuid) {
        Link link;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) adapter.cancelDiscovery();
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(uuid);
            socket.connect();
            link = new Link(device, socket);
            synchronized (links) {
                links.put(device.getAddress(), link);
                if (connectedDevice == null) connectedDevice = device;
            }
        } catch (IOException | SecurityException e) {
            connectingDevice = null;
            listenerHelper.onSppConnection(device, STATUS_FAILED);
            return;
        }
        connectingDevice = null;
        listenerHelper.onSppConnection(device, STATUS_OK);
        read(link, uuid);
    }

    private void read(Link link, UUID uuid) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = link.socket.getInputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                listenerHelper.onSppDataNotify(link.device, uuid, Arrays.copyOf(buffer, n));
            }
        } catch (IOException ignored) {
            // the link is gone
        }
        if (drop(link)) listenerHelper.onSppConnection(link.device, STATUS_DISCONNECT);
    }

    /** Removes the link if it is still there; true when this call removed it. */
    private boolean drop(Link link) {
        synchronized (links) {
            if (links.get(link.device.getAddress()) != link) return false;
            links.remove(link.device.getAddress());
            if (BluetoothUtil.deviceEquals(connectedDevice, link.device)) {
                connectedDevice = links.isEmpty() ? null : links.values().iterator().next().device;
            }
        }
        try {
            link.socket.close();
        } catch (IOException ignored) {
            // closed anyway
        }
        return true;
    }

    public boolean disconnectSPPDevice(BluetoothDevice device) {
        Link link = get(device);
        if (link == null) return false;
        if (drop(link)) listenerHelper.onSppConnection(device, STATUS_DISCONNECT);
        return true;
    }

    public boolean writeDataToSppDevice(BluetoothDevice device, byte[] data) {
        Link link = get(device);
        if (link == null || data == null) return false;
        try {
            synchronized (link) {
                link.out.write(data);
                link.out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Link get(BluetoothDevice device) {
        if (device == null) return null;
        synchronized (links) {
            return links.get(device.getAddress());
        }
    }

    public boolean isConnectedSppDevice(BluetoothDevice device) { return get(device) != null; }

    public boolean isSppConnecting() { return connectingDevice != null; }

    public BluetoothDevice getSppConnectingDevice() { return connectingDevice; }

    public BluetoothDevice getConnectedSPPDevice() { return connectedDevice; }

    public void setConnectedSppDevice(BluetoothDevice device) {
        if (isConnectedSppDevice(device)) {
            connectedDevice = device;
            listenerHelper.onSwitchSppDevice(device);
        }
    }

    public List<BluetoothDevice> getConnectedSppDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        synchronized (links) {
            for (Link link : links.values()) list.add(link.device);
        }
        return list;
    }

    public void removeListener(OnBtSppListener listener) { listenerHelper.removeListener(listener); }

    public void destroy() {
        List<Link> all;
        synchronized (links) {
            all = new ArrayList<>(links.values());
        }
        for (Link link : all) drop(link);
        listenerHelper.release();
    }
}
