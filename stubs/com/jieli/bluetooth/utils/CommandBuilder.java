package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.data.DataParam;
import com.jieli.bluetooth.bean.parameter.GetSysInfoParam;
import com.jieli.bluetooth.bean.parameter.GetTargetInfoParam;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public final class CommandBuilder {
    /** Function number of the system info every device has. */
    private static final byte FUNCTION_PUBLIC = (byte) 0xFF;

    private CommandBuilder() {
    }

    public static GetTargetInfoCmd buildGetTargetInfoCmd(int mask) {
        return new GetTargetInfoCmd(new GetTargetInfoParam(mask));
    }

    public static GetSysInfoCmd buildGetPublicSysInfoCmd(int mask) {
        return new GetSysInfoCmd(new GetSysInfoParam(FUNCTION_PUBLIC, mask));
    }

    /** Wraps data for a command into a data packet (opcode 1); null without a command or data. */
    public static CommandBase buildDataCmd(CommandBase command, byte[] data) {
        if (command == null || data == null) return null;
        return new DataCmd(new DataParam(command.getId(), data));
    }
}
