package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class ExtFlashIOCtrlNoResponseCmd extends CommandWithParamAndResponse<ExternalFlashIOCtrlParam, CommonResponse> {
    public ExtFlashIOCtrlNoResponseCmd(ExternalFlashIOCtrlParam param) {
        super(Command.CMD_EXTERNAL_FLASH_IO_CTRL, "ExtFlashIOCtrlNoResponseCmd", param);
    }
}
