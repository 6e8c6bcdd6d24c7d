package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class GetLowLatencySettingsCmd extends CommandWithParamAndResponse<BaseParameter, GetLowLatencySettingsResponse> {
    public GetLowLatencySettingsCmd() {
        super(Command.CMD_GET_LOW_LATENCY_SETTINGS, "GetLowLatencySettingsCmd", null);
    }
}
