/*
 * Tasks wait in a queue and run one at a time: next takes a task only when none is current. Each
 * task ends either at once inside next, or later when the registered connection callback sees a
 * final status for a matching address. finish then posts next for the following task.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Reconnects history devices one after another through the operation's own connect, and tells
// each one's listener how it ended.
public class DeviceReconnectManagerModify {
    private final BluetoothOperationImpl operation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Task> queue = new ArrayList<>();
    private Task current;

    private static final class Task {
        final HistoryBluetoothDevice record;
        final OnReconnectHistoryRecordListener listener;

        Task(HistoryBluetoothDevice record, OnReconnectHistoryRecordListener listener) {
            this.record = record;
            this.listener = listener;
        }
    }

    private final BluetoothCallbackImpl callback = new BluetoothCallbackImpl() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            Task task = current;
            if (task == null || device == null || !DeviceAddrManager.getInstance().isMatchDevice(device.getAddress(), task.record.getAddress())) return;
            // 1 and 4 are connected, 0 and 2 ended without a link; 3 (connecting) is not an end.
            if (status == 1 || status == 4) {
                finish(task, null);
            } else if (status == 0 || status == 2) {
                finish(task, new BaseError(4, 4132, "reconnect device failed."));
            }
        }
    };

    public DeviceReconnectManagerModify(Context context, BluetoothOperationImpl operation) {
        this.operation = operation;
        operation.registerBluetoothCallback(callback);
    }

    public synchronized boolean isReconnecting() { return current != null || !queue.isEmpty(); }

    public void reconnectHistory(HistoryBluetoothDevice record) {
        reconnect(new Task(record, null), 0);
    }

    public void reconnectDevice(String address, int type, long delay, OnReconnectHistoryRecordListener listener) {
        HistoryBluetoothDevice record = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(address);
        if (record == null) record = new HistoryBluetoothDevice().setAddress(address).setType(type);
        reconnect(new Task(record, listener), delay);
    }

    public synchronized void destroy() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        operation.unregisterBluetoothCallback(callback);
    }

    private synchronized void reconnect(Task task, long delay) {
        if (task.record == null) return;
        queue.add(task);
        handler.postDelayed(this::next, Math.max(0, delay));
    }

    private void next() {
        Task task;
        synchronized (this) {
            if (current != null || queue.isEmpty()) return;
            task = current = queue.remove(0);
        }
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(task.record.getAddress());
        if (device == null) {
            finish(task, new BaseError(1, 4097, "history address is not valid."));
        } else if (operation.isConnectedDevice(device)) {
            finish(task, null);
        } else if (operation.connectBtDevice(device) != 0) {
            finish(task, new BaseError(4, 4132, "reconnect device failed."));
        }
    }

    private void finish(Task task, BaseError error) {
        synchronized (this) {
            if (current == task) current = null;
        }
        if (task.listener != null) {
            if (error == null) task.listener.onSuccess(task.record);
            else task.listener.onFailed(task.record, error);
        }
        handler.post(this::next);
    }
}
