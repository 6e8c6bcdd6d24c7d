package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The commands sent to each device that wait for their response, found by opcode and sequence number.
public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<String, List<CommandBase>> pending = new HashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) instance = new CommandHelper();
            }
        }
        return instance;
    }

    public synchronized void putCommandBase(BluetoothDevice device, CommandBase command) {
        if (device == null || command == null) return;
        List<CommandBase> list = pending.get(device.getAddress());
        if (list == null) {
            list = new ArrayList<>();
            pending.put(device.getAddress(), list);
        }
        removeCommand(device, command.getId(), command.getOpCodeSn());
        list.add(command);
    }

    public synchronized CommandBase getCommand(BluetoothDevice device, int opCode, int sn) {
        if (device == null) return null;
        List<CommandBase> list = pending.get(device.getAddress());
        if (list == null) return null;
        for (CommandBase command : list) {
            if (command.getId() == opCode && command.getOpCodeSn() == sn) return command;
        }
        return null;
    }

    public synchronized CommandBase removeCommand(BluetoothDevice device, int opCode, int sn) {
        CommandBase command = getCommand(device, opCode, sn);
        if (command != null) pending.get(device.getAddress()).remove(command);
        return command;
    }
}
