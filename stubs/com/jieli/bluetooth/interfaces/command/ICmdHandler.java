package com.jieli.bluetooth.interfaces.command;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Turns the packets of some opcodes into commands.
public interface ICmdHandler {
    CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet);
}
