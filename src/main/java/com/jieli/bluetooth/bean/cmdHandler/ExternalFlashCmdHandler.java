/*
 * Turns a received packet with opcode 26 or 214 into a command object. A packet of type 1 is
 * decoded as an incoming request: for opcode 26 its parameter bytes are parsed into an
 * ExternalFlashIOCtrlParam according to the op byte, and for 214 an empty request command is
 * built. Any other type is taken as a reply: the pending command is fetched from CommandHelper by
 * device, opcode and sequence number, and the reply bytes are decoded into a response. That
 * response, the packet status and the sequence number are then set on the pending command, or on a
 * new one if none was found. A null packet or any other opcode gives null.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.external_flash.ExtFlashIOCtrlNoResponseCmd;
import com.jieli.bluetooth.bean.command.external_flash.ExternalFlashIOCtrlCmd;
import com.jieli.bluetooth.bean.command.external_flash.GetExternalFlashMsgCmd;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;
import com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.JL_Log;

import java.nio.charset.StandardCharsets;

public class ExternalFlashCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) {
            return null;
        }
        int cmd = packet.getOpCode();
        // 26: external flash IO control, 214: get external flash message
        if (cmd != 26 && cmd != 214) {
            return null;
        }
        byte[] data = packet.getParamData();
        // Type 1 marks a packet carrying a request to decode; every other type is handled as the
        // reply to a command sent earlier.
        if (packet.getType() == 1) {
            if (cmd == 26) {
                // These defaults stand when bytes are missing: op -1 for an empty payload, flag,
                // offset, size and CRC 0, empty data and a null path; a one-byte payload sets only
                // op.
                int op = -1, flag = 0;
                int offset = 0, size = 0;
                short crc16 = 0;
                byte[] opData = new byte[]{};
                String filePath = null;
                if (data != null && data.length > 0) {
                    op = CHexConver.byteToInt(data[0]);
                    if (data.length > 1) {
                        flag = CHexConver.byteToInt(data[1]);
                        // A clear bit 0 in the flag means file-browse mode, so ops 2 and 5 read
                        // their fields only when the bit is set; for example, flag 0x01 gives
                        // isFileBrowse false.
                        boolean isFileBrowse = ((flag & 0x1) == 0);
                        switch (op) {
                            case 0:
                                // Layout for op 0 is byte 0 op, byte 1 flag, bytes 2-5 offset and
                                // bytes 6 onward payload; a 10-byte packet gives a 4-byte opData,
                                // and fewer than 6 bytes leaves offset 0.
                                if (data.length >= 6) {
                                    offset = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length > 6) {
                                        opData = new byte[data.length - 6];
                                        System.arraycopy(data, 6, opData, 0, opData.length);
                                    }
                                }
                                break;
                            case 1:
                            case 4:
                                // The same 4-byte offset sits at 2-5, plus a 2-byte size at 6-7
                                // read only when at least 8 bytes arrived; with exactly 6 or 7
                                // bytes the size stays 0.
                                if (data.length >= 6) {
                                    offset = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length >= 8) {
                                        size = CHexConver.bytesToInt(data, 6, 2);
                                    }
                                }
                                break;
                            case 2:
                                // Here bytes 2-5 are a size and the path text starts at byte 6,
                                // decoded with the platform default charset because none is given.
                                if (!isFileBrowse && data.length >= 6) {
                                    size = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length > 6) {
                                        try {
                                            filePath = new String(data, 6, data.length - 6);
                                        } catch (Exception e) {
                                            // filePath stays null
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // The path starts right after the flag byte and is read only for
                                // flag values 1 to 4; any other flag leaves filePath null.
                                if (((flag == 1) || (flag == 2) || (flag == 3) || (flag == 4)) && data.length > 2) {
                                    try {
                                        filePath = new String(data, 2, data.length - 2);
                                    } catch (Exception e) {
                                        // filePath stays null
                                    }
                                }
                                break;
                            case 5:
                                // Like op 3, the path starts at byte 2, but the test is flag bit 0
                                // being set rather than a fixed set of flag values.
                                if (!isFileBrowse) {
                                    if (data.length > 2) {
                                        try {
                                            filePath = new String(data, 2, data.length - 2);
                                        } catch (Exception e) {
                                            // filePath stays null
                                        }
                                    }
                                }
                                break;
                            case 8:
                                // The CRC16 is the two bytes at positions 2-3 combined by
                                // bytesToShort; a payload under 4 bytes keeps crc16 at 0.
                                if (data.length >= 4) {
                                    byte[] crcDatas = new byte[2];
                                    System.arraycopy(data, 2, crcDatas, 0, 2);
                                    crc16 = CHexConver.bytesToShort(crcDatas[0], crcDatas[1]);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                ExternalFlashIOCtrlParam param = new ExternalFlashIOCtrlParam();
                param.setOp(op)
                        .setFlag(flag)
                        .setOffset(offset)
                        .setSize(size)
                        .setData(opData)
                        .setFilePath(filePath)
                        .setCrc16(crc16);
                CommandBase cmdBase;
                // A hasResponse of 1 picks the command type that expects a reply; any other value
                // builds the no-response variant from the same param.
                if (packet.getHasResponse() == 1) {
                    cmdBase = new ExternalFlashIOCtrlCmd(param);
                } else {
                    cmdBase = new ExtFlashIOCtrlNoResponseCmd(param);
                }
                // The new command reuses the packet's sequence number rather than taking a fresh
                // one.
                cmdBase.setOpCodeSn(packet.getOpCodeSn());
                return cmdBase;
            } else {
                return new GetExternalFlashMsgCmd().setOpCodeSn(packet.getOpCodeSn());
            }
        } else {
            // The pending command is looked up by device, opcode and sequence number; a null
            // result is handled below by building a fresh command.
            CommandBase cmdBase = CommandHelper.getInstance().getCommand(device, cmd, packet.getOpCodeSn());
            if (cmd == 26) {
                int readOp = 0;
                byte[] opData = new byte[]{};
                String filePath = null;
                String version = null;

                ExternalFlashIOCtrlParam param = null;
                ExternalFlashIOCtrlCmd extCmd;
                // When no pending command is found, a new command is made but param stays null, so
                // the reply is decoded by the generic branch further down.
                if (cmdBase != null) {
                    extCmd = (ExternalFlashIOCtrlCmd) cmdBase;
                    param = extCmd.getParam();
                } else {
                    extCmd = new ExternalFlashIOCtrlCmd(new ExternalFlashIOCtrlParam());
                }
                if (data != null && data.length > 0) {
                    // Byte 0 of the reply becomes the response's op field; the bytes after it are
                    // read according to the op of the request that was sent.
                    readOp = CHexConver.byteToInt(data[0]);
                    if (null != param) {
                        switch (param.getOp()) {
                            // For request op 1, everything after byte 0 is the returned data; a
                            // one-byte reply leaves opData empty.
                            case 1:
                                int dataSize = data.length - 1;
                                if (dataSize > 0) {
                                    opData = new byte[dataSize];
                                    System.arraycopy(data, 1, opData, 0, dataSize);
                                }
                                break;
                            case 3:
                                // Under request op 3 the watchOp chooses the text: watchOp 3
                                // decodes a trimmed version string in the default charset and
                                // watchOp 0 a trimmed UTF-8 path, while other watchOps and other
                                // request ops leave the data empty and the text null.
                                if (param.getWatchOp() == 3) {
                                    if (data.length > 1) {
                                        byte[] versionBytes = new byte[data.length - 1];
                                        System.arraycopy(data, 1, versionBytes, 0, versionBytes.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET_VERSION >> version : " + CHexConver.byte2HexStr(versionBytes));
                                        try {
                                            version = new String(versionBytes).trim();
                                        } catch (Exception e) {
                                            // version stays null
                                        }
                                    }
                                } else if (param.getWatchOp() == 0) {
                                    if (data.length > 1) {
                                        byte[] pathBytes = new byte[data.length - 1];
                                        System.arraycopy(data, 1, pathBytes, 0, pathBytes.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET >> path : " + CHexConver.byte2HexStr(pathBytes));
                                        try {
                                            filePath = new String(pathBytes, StandardCharsets.UTF_8).trim();
                                        } catch (Exception e) {
                                            // filePath stays null
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With no request param to go by, the bytes after byte 0 are kept both as
                        // raw data and as a default-charset string.
                        if (data.length > 1) {
                            opData = new byte[data.length - 1];
                            System.arraycopy(data, 1, opData, 0, opData.length);
                            try {
                                filePath = new String(data, 1, opData.length);
                            } catch (Exception e) {
                                // filePath stays null
                            }
                        }
                    }
                }
                // The size is always 0 in this reply, and the whole payload is also kept as raw
                // data alongside the parsed fields.
                ExternalFlashIOCtrlResponse response = new ExternalFlashIOCtrlResponse(readOp);
                response.setData(opData)
                        .setSize(0)
                        .setFilePath(filePath)
                        .setVersion(version);
                response.setRawData(data);
                extCmd.setResponse(response);
                // The status comes from the reply packet, and the sequence number is copied again
                // so that a newly made command carries it too.
                extCmd.setStatus(packet.getStatus()).setOpCodeSn(packet.getOpCodeSn());
                return extCmd;
            } else {
                int flashSize = 0;
                int system = 0;
                int sysStatus = 0;
                int watchVersionCode = 0;
                int blockSize = 0;
                int cluster = 0;
                int fatSize = 0;
                String[] versions = null;
                // Each field is read only when the payload reaches its end, so a short reply keeps
                // the later fields at 0 and versions null. The layout is flash size 0-3, FAT size
                // 4-7, system 8, system status 9, watch version code 10-11, block size 12-13,
                // cluster 14-15, text length 16-17 and text from 18.
                if (data != null && data.length >= 4) {
                    flashSize = CHexConver.bytesToInt(data, 0, 4);
                    if (data.length >= 8) {
                        fatSize = CHexConver.bytesToInt(data, 4, 4);
                        if (data.length >= 9) {
                            system = CHexConver.byteToInt(data[8]);
                            if (data.length >= 10) {
                                sysStatus = CHexConver.byteToInt(data[9]);
                                if (data.length >= 12) {
                                    watchVersionCode = CHexConver.bytesToInt(data, 10, 2);
                                    if (data.length >= 14) {
                                        blockSize = CHexConver.bytesToInt(data, 12, 2);
                                        if (data.length >= 16) {
                                            cluster = CHexConver.bytesToInt(data, 14, 2);
                                            if (data.length >= 18) {
                                                int len = CHexConver.bytesToInt(data, 16, 2);
                                                // The text is read only if all len bytes are
                                                // present. For example, len 7 with the bytes
                                                // "1.0,2.0" gives versions ["1.0", "2.0"], while a
                                                // 20-byte payload with len 7 leaves versions null.
                                                if (data.length >= 18 + len) {
                                                    try {
                                                        byte[] versionData = new byte[len];
                                                        System.arraycopy(data, 18, versionData, 0, versionData.length);
                                                        versions = new String(versionData).trim().split(",");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ExternalFlashMsgResponse response = new ExternalFlashMsgResponse();
                response.setFlashSize(flashSize)
                        .setSystem(system)
                        .setBlockSize(blockSize)
                        .setSysStatus(sysStatus)
                        .setCluster(cluster)
                        .setFatSize(fatSize)
                        .setMatchVersions(versions)
                        .setWatchVersionCode(watchVersionCode);
                response.setRawData(data);
                CommandBase extCmd;
                // The pending command receives the response when one was found; otherwise a new
                // GetExternalFlashMsgCmd carries it.
                if (cmdBase != null) {
                    extCmd = (GetExternalFlashMsgCmd) cmdBase;
                } else {
                    extCmd = new GetExternalFlashMsgCmd();
                }
                extCmd.setResponse(response);
                extCmd.setStatus(packet.getStatus()).setOpCodeSn(packet.getOpCodeSn());
                return extCmd;
            }
        }
    }
}
