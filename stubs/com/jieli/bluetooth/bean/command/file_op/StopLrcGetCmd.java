package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class StopLrcGetCmd extends CommandWithParamAndResponse<BaseParameter, CommonResponse> {
    public StopLrcGetCmd() {
        super(Command.CMD_STOP_LRC_GET, "StopLrcGetCmd", null);
    }
}
