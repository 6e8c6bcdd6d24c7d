package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Result of a command: the command with its response and status, or the error that ended it.
public interface RcspCommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandBase cmd);

    void onErrCode(BluetoothDevice device, BaseError error);
}
