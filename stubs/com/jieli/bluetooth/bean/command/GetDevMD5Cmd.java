package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class GetDevMD5Cmd extends CommandWithParamAndResponse<BaseParameter, GetDevMD5Response> {
    public GetDevMD5Cmd() {
        super(Command.CMD_GET_MD5, "GetDevMD5Cmd", null);
    }
}
