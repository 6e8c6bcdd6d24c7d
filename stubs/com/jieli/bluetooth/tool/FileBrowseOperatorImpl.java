package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.filebrowse.interfaces.FileBrowseOperator;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Sends the file-browse library's commands through the manager.
public class FileBrowseOperatorImpl implements FileBrowseOperator {
    private final JL_BluetoothManager manager;

    public FileBrowseOperatorImpl(JL_BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void sendCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        manager.sendRcspCommand(device, command, callback);
    }
}
