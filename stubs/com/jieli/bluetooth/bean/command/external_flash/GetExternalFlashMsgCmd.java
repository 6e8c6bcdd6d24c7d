package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class GetExternalFlashMsgCmd extends CommandWithParamAndResponse<BaseParameter, ExternalFlashMsgResponse> {
    public GetExternalFlashMsgCmd() {
        super(Command.CMD_EXTERNAL_FLASH_MSG, "GetExternalFlashMsgCmd", null);
    }
}
