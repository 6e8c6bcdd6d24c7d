/*
 * convert2BasePacket and convert2Command are the two directions of one mapping. Command packets
 * carry the command's parameter bytes. Response packets carry the response's raw bytes, except an
 * MTU response, which is written as the two-byte value. External-flash opcodes go to their own
 * handler before either path. An incoming response is matched through CommandHelper by opcode and
 * sequence number to the command waiting for it. A nonzero status leaves that command without a
 * response, and a payload too short for its layout gives no response rather than a partial one.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.cmdHandler.ExternalFlashCmdHandler;
import com.jieli.bluetooth.bean.command.GetDevMD5Cmd;
import com.jieli.bluetooth.bean.command.GetLowLatencySettingsCmd;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.data.DataParam;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.StopFileBrowseParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.utils.CHexConver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Turns commands into packets and packets into commands. Payload layouts (big-endian):
// target info: EDR address (6), BLE address (6), allow-connect flag, current function, EDR profile,
//   EDR status, SDK type (1 each), function mask (4), flags (1: bit0 BLE only, bit1 game mode,
//   bit2 MD5, bit3 USB, bit4 SD0, bit5 SD1, bit6 mandatory upgrade), then the name (UTF-8);
// system info: function (1), then attributes as [length][type][data of length-1];
// ADV info: vid, uid, pid (2 each), left and right charge (1 each), then the name;
// MTU: 2 bytes; MD5: ASCII text; a stop-browse reason: 1 byte.
public final class ParseHelper {
    private static final ICmdHandler EXTERNAL_FLASH_HANDLER = new ExternalFlashCmdHandler();

    private ParseHelper() {
    }

    /** type 1 builds a command packet, 0 the response to a command the device sent. */
    public static BasePacket convert2BasePacket(CommandBase command, int type) {
        if (command == null) return null;
        BasePacket packet = new BasePacket()
                .setType(type)
                .setOpCode(command.getId())
                .setOpCodeSn(command.getOpCodeSn())
                .setHasResponse(type == 1 ? 1 : 0)
                .setStatus(type == 1 ? 0 : command.getStatus());
        if (command instanceof DataCmd) {
            packet.setXmOpCode(((DataCmd) command).getParam().getXmOpCode());
        }
        if (type == 1) {
            packet.setParamData(command.getParamData());
        } else {
            CommonResponse response = command.getResponse();
            if (response instanceof SettingsMtuResponse) {
                int mtu = ((SettingsMtuResponse) response).getRealMtu();
                packet.setParamData(new byte[]{(byte) (mtu >> 8), (byte) mtu});
            } else if (response != null) {
                packet.setParamData(response.getRawData());
            }
        }
        return packet;
    }

    /**
     * A command packet from the device becomes its command; a response packet fills in the command
     * that waits for it (null when none waits).
     */
    public static CommandBase convert2Command(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        int opCode = packet.getOpCode();
        if (opCode == Command.CMD_EXTERNAL_FLASH_IO_CTRL || opCode == Command.CMD_EXTERNAL_FLASH_MSG) {
            return EXTERNAL_FLASH_HANDLER.parseDataToCmd(device, packet);
        }
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) {
            CommandBase command;
            switch (opCode) {
                case Command.CMD_DATA:
                    command = new DataCmd(new DataParam(packet.getXmOpCode(), data));
                    break;
                case Command.CMD_UPDATE_SYS_INFO:
                    command = new UpdateSysInfoCmd(new UpdateSysInfoParam(data.length > 0 ? data[0] : 0, parseAttrs(data)));
                    break;
                case Command.CMD_STOP_FILE_BROWSE:
                    command = new StopFileBrowseCmd(new StopFileBrowseParam(data.length > 0 ? data[0] : 0));
                    break;
                case Command.CMD_STOP_LRC_GET:
                    command = new StopLrcGetCmd();
                    break;
                case Command.CMD_SETTINGS_COMMUNICATION_MTU:
                    command = new SettingsMtuCmd(data.length >= 2 ? new SettingsMtuParam(CHexConver.bytesToInt(data, 0, 2)) : null);
                    break;
                default:
                    command = new CommandBase(opCode, "unknownCommand");
                    break;
            }
            return command.setOpCodeSn(packet.getOpCodeSn()).setStatus(packet.getStatus());
        }
        CommandBase command = CommandHelper.getInstance().getCommand(device, opCode, packet.getOpCodeSn());
        if (command == null) return null;
        command.setStatus(packet.getStatus());
        if (packet.getStatus() != 0) return command;
        CommonResponse response;
        if (command instanceof GetTargetInfoCmd) {
            response = parseTargetInfo(data);
        } else if (command instanceof GetSysInfoCmd) {
            response = new SysInfoResponse(data.length > 0 ? data[0] : 0, parseAttrs(data));
        } else if (command instanceof SettingsMtuCmd) {
            response = data.length >= 2 ? new SettingsMtuResponse(CHexConver.bytesToInt(data, 0, 2)) : null;
        } else if (command instanceof GetDevMD5Cmd) {
            response = new GetDevMD5Response(new String(data, StandardCharsets.US_ASCII));
        } else if (command instanceof GetLowLatencySettingsCmd) {
            response = new GetLowLatencySettingsResponse();
        } else if (command instanceof GetADVInfoCmd) {
            response = parseAdvInfo(data);
        } else {
            response = new CommonResponse();
        }
        if (response != null) {
            response.setRawData(data);
            command.setResponse(response);
        }
        return command;
    }

    private static List<AttrBean> parseAttrs(byte[] data) {
        List<AttrBean> attrs = new ArrayList<>();
        int i = 1;
        while (i + 2 <= data.length) {
            int len = data[i] & 0xFF;
            if (len < 1 || i + 1 + len > data.length) break;
            attrs.add(new AttrBean(data[i + 1], Arrays.copyOfRange(data, i + 2, i + 1 + len)));
            i += 1 + len;
        }
        return attrs;
    }

    private static DeviceInfo parseTargetInfo(byte[] data) {
        if (data.length < 22) return null;
        DeviceInfo info = new DeviceInfo();
        info.setEdrAddr(toAddress(data, 0));
        info.setBleAddr(toAddress(data, 6));
        info.setAllowConnectFlag(data[12] & 0xFF);
        info.setCurFunction(data[13] & 0xFF);
        info.setEdrProfile(data[14] & 0xFF);
        info.setEdrStatus(data[15] & 0xFF);
        info.setSdkType(data[16] & 0xFF);
        info.setFunctionMask(CHexConver.bytesToInt(data, 17, 4));
        int flags = data[21] & 0xFF;
        info.setBleOnly((flags & 0x01) != 0);
        info.setGameMode((flags & 0x02) != 0);
        info.setSupportMD5((flags & 0x04) != 0);
        info.setSupportUsb((flags & 0x08) != 0);
        info.setSupportSd0((flags & 0x10) != 0);
        info.setSupportSd1((flags & 0x20) != 0);
        info.setMandatoryUpgrade((flags & 0x40) != 0);
        info.setName(new String(data, 22, data.length - 22, StandardCharsets.UTF_8));
        return info;
    }

    private static ADVInfoResponse parseAdvInfo(byte[] data) {
        if (data.length < 8) return null;
        ADVInfoResponse info = new ADVInfoResponse();
        info.setVid(CHexConver.bytesToInt(data, 0, 2));
        info.setUid(CHexConver.bytesToInt(data, 2, 2));
        info.setPid(CHexConver.bytesToInt(data, 4, 2));
        info.setLeftDeviceQuantity(data[6] & 0xFF);
        info.setRightDeviceQuantity(data[7] & 0xFF);
        info.setDeviceName(data.length > 8 ? new String(data, 8, data.length - 8, StandardCharsets.UTF_8) : null);
        return info;
    }

    /** Six bytes as an address; null when they make no valid one. */
    private static String toAddress(byte[] data, int offset) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format("%02X", data[offset + i] & 0xFF));
        }
        String address = sb.toString();
        return BluetoothAdapter.checkBluetoothAddress(address) && !"00:00:00:00:00:00".equals(address) ? address : null;
    }
}
