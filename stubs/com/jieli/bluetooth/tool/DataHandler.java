/*
 * Commands that expect a reply are registered under an opcode:sequence key with a main-looper
 * timeout before the frame is written, so a reply, a timeout or a failed send can each find the
 * entry. finish removes the entry and its timeout together, so whichever of these comes first
 * answers the callbacks, and any later one finds nothing and does nothing. Received bytes build up
 * in one buffer across calls. findPacketData keeps any unfinished tail, skips byte by byte until a
 * head, a length and the end byte line up, and queues the response-type packets. addRecvData
 * drains that queue after receiveDataFromDevice returns and matches each packet to the command
 * CommandHelper holds for it.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The data queue of one device: frames packets for the link, cuts received bytes into packets, and
// answers each command's callback with its response, or with an error when none comes in time.
// Frame: FE DC BA | flag (bit7 command, bit6 wants a response) | opcode | length (2) | body | EF;
// body: status, sequence number, the XM opcode when the opcode is 1, then the parameter bytes.
public class DataHandler {
    private static final byte[] HEAD = {(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};
    private static final byte END = (byte) 0xEF;
    private static final int DEFAULT_TIMEOUT_MS = 3000;

    private final IBluetoothManager bluetoothManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, DataInfo> waitingMap = new HashMap<>();
    private final Map<String, Runnable> timeoutMap = new HashMap<>();
    private final List<BasePacket> answeredPackets = new ArrayList<>();
    private final ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();
    private int sn;

    public DataHandler(IBluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    public synchronized int autoIncSN() {
        sn = (sn + 1) & 0xFF;
        return sn;
    }

    /** Sends the packet; a command with a callback waits for its response from now on. */
    public void addSendData(DataInfo dataInfo) {
        BasePacket packet = dataInfo.getBasePacket();
        BluetoothDevice device = dataInfo.getDevice();
        if (packet == null || device == null) return;
        boolean waits = packet.getType() == 1 && packet.getHasResponse() == 1
                && (dataInfo.getRcspCmdCallback() != null || dataInfo.getCallback() != null);
        String key = key(packet.getOpCode(), packet.getOpCodeSn());
        if (waits) {
            Runnable timeout = () -> finish(device, key, null, new BaseError(3, 12295, "wait for response timeout.").setOpCode(packet.getOpCode()));
            synchronized (this) {
                waitingMap.put(key, dataInfo);
                timeoutMap.put(key, timeout);
            }
            handler.postDelayed(timeout, dataInfo.getTimeoutMs() > 0 ? dataInfo.getTimeoutMs() : DEFAULT_TIMEOUT_MS);
        }
        if (!bluetoothManager.sendDataToDevice(device, pack(packet)) && waits) {
            finish(device, key, null, new BaseError(3, 12290, "send command failed.").setOpCode(packet.getOpCode()));
        }
    }

    /** Hands received bytes to the manager, then answers the commands whose responses came. */
    public void addRecvData(DataInfo dataInfo) {
        BluetoothDevice device = dataInfo.getDevice();
        bluetoothManager.receiveDataFromDevice(device, dataInfo.getRecvData());
        List<BasePacket> answered;
        synchronized (this) {
            answered = new ArrayList<>(answeredPackets);
            answeredPackets.clear();
        }
        for (BasePacket packet : answered) {
            CommandBase command = CommandHelper.getInstance().removeCommand(device, packet.getOpCode(), packet.getOpCodeSn());
            finish(device, key(packet.getOpCode(), packet.getOpCodeSn()), command,
                    command == null ? new BaseError(3, 12292, "response is error.").setOpCode(packet.getOpCode()) : null);
        }
    }

    /** Cuts the whole packets out of the bytes received so far; null when none is complete. */
    public ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data) {
        ArrayList<BasePacket> packets = new ArrayList<>();
        synchronized (this) {
            if (data != null) recvBuffer.write(data, 0, data.length);
            byte[] buf = recvBuffer.toByteArray();
            int pos = 0;
            while (buf.length - pos >= 8) {
                if (buf[pos] != HEAD[0] || buf[pos + 1] != HEAD[1] || buf[pos + 2] != HEAD[2]) {
                    pos++;
                    continue;
                }
                int len = ((buf[pos + 5] & 0xFF) << 8) | (buf[pos + 6] & 0xFF);
                if (buf.length - pos < 8 + len) break;
                if (buf[pos + 7 + len] != END || len < 2) {
                    pos++;
                    continue;
                }
                BasePacket packet = unpack(buf, pos, len);
                if (packet != null) {
                    packets.add(packet);
                    if (packet.getType() == 0) answeredPackets.add(packet);
                }
                pos += 8 + len;
            }
            recvBuffer.reset();
            recvBuffer.write(buf, pos, buf.length - pos);
        }
        return packets.isEmpty() ? null : packets;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        synchronized (this) {
            waitingMap.clear();
            timeoutMap.clear();
            answeredPackets.clear();
            recvBuffer.reset();
        }
    }

    private void finish(BluetoothDevice device, String key, CommandBase command, BaseError error) {
        DataInfo info;
        synchronized (this) {
            info = waitingMap.remove(key);
            Runnable timeout = timeoutMap.remove(key);
            if (timeout != null) handler.removeCallbacks(timeout);
        }
        if (info == null) return;
        if (error != null) {
            if (command == null) CommandHelper.getInstance().removeCommand(device, info.getBasePacket().getOpCode(), info.getBasePacket().getOpCodeSn());
            if (info.getRcspCmdCallback() != null) info.getRcspCmdCallback().onErrCode(device, error);
            if (info.getCallback() != null) info.getCallback().onErrCode(error);
        } else {
            if (info.getRcspCmdCallback() != null) info.getRcspCmdCallback().onCommandResponse(device, command);
            if (info.getCallback() != null) info.getCallback().onCommandResponse(command);
        }
    }

    private static String key(int opCode, int sn) {
        return opCode + ":" + sn;
    }

    private static byte[] pack(BasePacket packet) {
        boolean isData = packet.getOpCode() == 1;
        byte[] param = packet.getParamData();
        int len = 2 + (isData ? 1 : 0) + param.length;
        byte[] out = new byte[8 + len];
        System.arraycopy(HEAD, 0, out, 0, 3);
        out[3] = (byte) ((packet.getType() == 1 ? 0x80 : 0) | (packet.getHasResponse() == 1 ? 0x40 : 0));
        out[4] = (byte) packet.getOpCode();
        out[5] = (byte) (len >> 8);
        out[6] = (byte) len;
        out[7] = (byte) packet.getStatus();
        out[8] = (byte) packet.getOpCodeSn();
        int pos = 9;
        if (isData) out[pos++] = (byte) packet.getXmOpCode();
        System.arraycopy(param, 0, out, pos, param.length);
        out[out.length - 1] = END;
        return out;
    }

    private static BasePacket unpack(byte[] buf, int pos, int len) {
        int flag = buf[pos + 3] & 0xFF;
        int opCode = buf[pos + 4] & 0xFF;
        int body = pos + 7;
        boolean isData = opCode == 1;
        if (isData && len < 3) return null;
        int paramStart = body + 2 + (isData ? 1 : 0);
        return new BasePacket()
                .setType((flag & 0x80) != 0 ? 1 : 0)
                .setHasResponse((flag & 0x40) != 0 ? 1 : 0)
                .setOpCode(opCode)
                .setStatus(buf[body] & 0xFF)
                .setOpCodeSn(buf[body + 1] & 0xFF)
                .setXmOpCode(isData ? buf[body + 2] & 0xFF : 0)
                .setParamData(Arrays.copyOfRange(buf, paramStart, body + len));
    }
}
