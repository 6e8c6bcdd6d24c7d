package com.jieli.filebrowse.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

// Stand-in for the Jieli file-browse library (no registry serves it): written from the calls of JL_BluetoothManager.
// How the lyric reader sends its commands to a device.
public interface LrcReadOperator {
    void sendCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback);
}
