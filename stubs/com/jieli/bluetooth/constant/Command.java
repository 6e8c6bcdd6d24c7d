package com.jieli.bluetooth.constant;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The RCSP opcodes this SDK knows.
public final class Command {
    public static final int CMD_DATA = 1;
    public static final int CMD_GET_TARGET_INFO = 3;
    public static final int CMD_DISCONNECT_CLASSIC_BLUETOOTH = 6;
    public static final int CMD_GET_SYS_INFO = 7;
    public static final int CMD_UPDATE_SYS_INFO = 9;
    public static final int CMD_NOTIFY_COMMUNICATION_WAY = 11;
    public static final int CMD_STOP_FILE_BROWSE = 13;
    public static final int CMD_STOP_LRC_GET = 16;
    public static final int CMD_EXTERNAL_FLASH_IO_CTRL = 26;
    public static final int CMD_ADV_GET_INFO = 193;
    public static final int CMD_SETTINGS_COMMUNICATION_MTU = 209;
    public static final int CMD_GET_MD5 = 212;
    public static final int CMD_GET_LOW_LATENCY_SETTINGS = 213;
    public static final int CMD_EXTERNAL_FLASH_MSG = 214;

    private Command() {
    }

    /** Whether the opcode names a command this SDK can take from a device. */
    public static boolean isValidCmd(int opCode) {
        switch (opCode) {
            case CMD_UPDATE_SYS_INFO:
            case CMD_STOP_FILE_BROWSE:
            case CMD_STOP_LRC_GET:
            case CMD_EXTERNAL_FLASH_IO_CTRL:
            case CMD_EXTERNAL_FLASH_MSG:
            case CMD_SETTINGS_COMMUNICATION_MTU:
                return true;
            default:
                return false;
        }
    }
}
