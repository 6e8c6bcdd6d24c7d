package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class UpdateSysInfoCmd extends CommandWithParamAndResponse<UpdateSysInfoParam, CommonResponse> {
    public UpdateSysInfoCmd(UpdateSysInfoParam param) {
        super(Command.CMD_UPDATE_SYS_INFO, "UpdateSysInfoCmd", param);
    }
}
