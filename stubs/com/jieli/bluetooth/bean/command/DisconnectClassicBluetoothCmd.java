package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class DisconnectClassicBluetoothCmd extends CommandWithParamAndResponse<BaseParameter, CommonResponse> {
    public DisconnectClassicBluetoothCmd() {
        super(Command.CMD_DISCONNECT_CLASSIC_BLUETOOTH, "DisconnectClassicBluetoothCmd", null);
    }
}
