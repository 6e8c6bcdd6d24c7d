package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class DataCmd extends CommandWithParamAndResponse<DataParam, CommonResponse> {
    public DataCmd(DataParam param) {
        super(Command.CMD_DATA, "DataCmd", param);
    }
}
