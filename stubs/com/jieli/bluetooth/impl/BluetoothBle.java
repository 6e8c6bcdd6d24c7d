package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// BLE links over GATT: connect, find the option's service, turn on notifications of its notify
// characteristic, then report the link up. Writes go out one at a time, in order.
// Statuses to the listener: 0 disconnected, 1 connected, 2 failed.
public class BluetoothBle {
    /** Client Characteristic Configuration descriptor of the Bluetooth standard. */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;

    public interface OnWriteDataCallback {
        void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean result, byte[] data);
    }

    private final Context context;
    private final BluetoothPair bluetoothPair;
    private final OnBtBleListenerHelper listenerHelper = new OnBtBleListenerHelper();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private volatile BluetoothOption option;
    private volatile BluetoothDevice connectingDevice;
    private volatile BluetoothDevice connectedDevice;

    private static final class Write {
        final UUID service;
        final UUID characteristic;
        final byte[] data;
        final OnWriteDataCallback callback;

        Write(UUID service, UUID characteristic, byte[] data, OnWriteDataCallback callback) {
            this.service = service;
            this.characteristic = characteristic;
            this.data = data;
            this.callback = callback;
        }
    }

    private final class Link {
        final BluetoothDevice device;
        BluetoothGatt gatt;
        boolean ready;
        int mtu = DEFAULT_MTU;
        final Deque<Write> writes = new ArrayDeque<>();
        Write inFlight;

        Link(BluetoothDevice device) { this.device = device; }
    }

    public BluetoothBle(Context context, BluetoothPair bluetoothPair, BluetoothOption option, OnBtBleListener listener) {
        this.context = context;
        this.bluetoothPair = bluetoothPair;
        this.option = option;
        listenerHelper.addListener(listener);
    }

    public void setBluetoothOption(BluetoothOption option) { this.option = option; }

    /** 0 started, 4097 no device, 4117 no permission, 12302 busy with another device. */
    public int connectBLEDevice(BluetoothDevice device) {
        if (device == null) return 4097;
        if (!CommonUtil.checkHasConnectPermission(context)) return 4117;
        if (isConnectedBleDevice(device)) {
            listenerHelper.onBleConnection(device, 1);
            return 0;
        }
        if (connectingDevice != null) return BluetoothUtil.deviceEquals(connectingDevice, device) ? 0 : 12302;
        connectingDevice = device;
        Link link = new Link(device);
        synchronized (links) {
            links.put(device.getAddress(), link);
        }
        link.gatt = device.connectGatt(context, false, new GattCallback(link), BluetoothDevice.TRANSPORT_LE);
        if (link.gatt == null) {
            fail(link);
            return 12302;
        }
        return 0;
    }

    private final class GattCallback extends BluetoothGattCallback {
        private final Link link;

        GattCallback(Link link) { this.link = link; }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!gatt.discoverServices()) fail(link);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasReady = link.ready;
                if (remove(link)) listenerHelper.onBleConnection(link.device, wasReady ? 0 : 2);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(option.getBleServiceUUID());
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(option.getBleNotificationUUID());
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null || !gatt.setCharacteristicNotification(notify, true)) {
                fail(link);
                return;
            }
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCC_DESCRIPTOR);
            if (descriptor == null) {
                onReady();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) fail(link);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            boolean ok = status == BluetoothGatt.GATT_SUCCESS;
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            listenerHelper.onBleNotificationStatus(link.device, characteristic.getService().getUuid(), characteristic.getUuid(), ok);
            if (ok) onReady();
            else fail(link);
        }

        private void onReady() {
            link.ready = true;
            if (BluetoothUtil.deviceEquals(connectingDevice, link.device)) connectingDevice = null;
            if (connectedDevice == null) connectedDevice = link.device;
            listenerHelper.onBleConnection(link.device, 1);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) link.mtu = mtu;
            listenerHelper.onBleMtuChanged(link.device, mtu, status);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            listenerHelper.onBleDataNotify(link.device, characteristic.getService().getUuid(), characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Write done;
            synchronized (link) {
                done = link.inFlight;
                link.inFlight = null;
            }
            if (done != null) {
                listenerHelper.onBleWriteStatus(link.device, done.service, done.characteristic, done.data, status);
                if (done.callback != null) {
                    done.callback.onBleWriteStatus(link.device, done.service, done.characteristic, status == BluetoothGatt.GATT_SUCCESS, done.data);
                }
            }
            writeNext(link);
        }
    }

    /** Queues the write; false when the device has no BLE link. */
    public boolean writeDataByBleSync(BluetoothDevice device, UUID service, UUID characteristic, byte[] data) {
        return enqueue(device, new Write(service, characteristic, data, null));
    }

    public void writeDataByBleAsync(BluetoothDevice device, UUID service, UUID characteristic, byte[] data, OnWriteDataCallback callback) {
        if (!enqueue(device, new Write(service, characteristic, data, callback)) && callback != null) {
            callback.onBleWriteStatus(device, service, characteristic, false, data);
        }
    }

    private boolean enqueue(BluetoothDevice device, Write write) {
        Link link = get(device);
        if (link == null || !link.ready || write.data == null) return false;
        synchronized (link) {
            link.writes.add(write);
        }
        writeNext(link);
        return true;
    }

    /** Sends the oldest queued write, cut to the MTU's payload, when none is in flight. */
    @SuppressWarnings("deprecation")
    private void writeNext(Link link) {
        synchronized (link) {
            if (link.inFlight != null || link.writes.isEmpty() || link.gatt == null) return;
            Write write = link.writes.poll();
            int payload = Math.max(20, link.mtu - 3);
            if (write.data.length > payload) {
                byte[] rest = new byte[write.data.length - payload];
                System.arraycopy(write.data, payload, rest, 0, rest.length);
                link.writes.addFirst(new Write(write.service, write.characteristic, rest, write.callback));
                byte[] head = new byte[payload];
                System.arraycopy(write.data, 0, head, 0, payload);
                write = new Write(write.service, write.characteristic, head, null);
            }
            BluetoothGattService service = link.gatt.getService(write.service);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(write.characteristic);
            if (characteristic == null) return;
            characteristic.setValue(write.data);
            link.inFlight = write;
            if (!link.gatt.writeCharacteristic(characteristic)) link.inFlight = null;
        }
    }

    public boolean requestBleMtu(BluetoothDevice device, int mtu) {
        Link link = get(device);
        return link != null && link.ready && link.gatt.requestMtu(mtu);
    }

    public int getBleMtu(BluetoothDevice device) {
        Link link = get(device);
        return link == null ? DEFAULT_MTU : link.mtu;
    }

    public boolean disconnectBLEDevice(BluetoothDevice device) {
        Link link = get(device);
        if (link == null) return false;
        boolean wasReady = link.ready;
        if (remove(link)) listenerHelper.onBleConnection(device, wasReady ? 0 : 2);
        return true;
    }

    private void fail(Link link) {
        if (remove(link)) listenerHelper.onBleConnection(link.device, 2);
    }

    /** Closes and forgets the link; true when this call removed it. */
    private boolean remove(Link link) {
        synchronized (links) {
            if (links.get(link.device.getAddress()) != link) return false;
            links.remove(link.device.getAddress());
            if (BluetoothUtil.deviceEquals(connectedDevice, link.device)) {
                connectedDevice = null;
                for (Link other : links.values()) {
                    if (other.ready) {
                        connectedDevice = other.device;
                        break;
                    }
                }
            }
        }
        if (BluetoothUtil.deviceEquals(connectingDevice, link.device)) connectingDevice = null;
        if (link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
        return true;
    }

    private Link get(BluetoothDevice device) {
        if (device == null) return null;
        synchronized (links) {
            return links.get(device.getAddress());
        }
    }

    public boolean isConnectedBleDevice(BluetoothDevice device) {
        Link link = get(device);
        return link != null && link.ready;
    }

    public boolean isBleConnecting() { return connectingDevice != null; }

    public BluetoothDevice getConnectingBleDevice() { return connectingDevice; }

    public BluetoothDevice getConnectedBleDevice() { return connectedDevice; }

    public void setConnectedBleDevice(BluetoothDevice device) {
        if (isConnectedBleDevice(device)) {
            connectedDevice = device;
            listenerHelper.onSwitchBleDevice(device);
        }
    }

    public List<BluetoothDevice> getConnectedBleDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        synchronized (links) {
            for (Link link : links.values()) {
                if (link.ready) list.add(link.device);
            }
        }
        return list;
    }

    public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
        Link link = get(device);
        return link == null ? null : link.gatt;
    }

    public BluetoothGatt getConnectedBluetoothGatt() { return getDeviceGatt(connectedDevice); }

    public void removeListener(OnBtBleListener listener) { listenerHelper.removeListener(listener); }

    public void destroy() {
        List<Link> all;
        synchronized (links) {
            all = new ArrayList<>(links.values());
        }
        for (Link link : all) remove(link);
        listenerHelper.release();
    }
}
