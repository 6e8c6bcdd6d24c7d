package com.jieli.bluetooth.utils;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Byte and hex helpers; multi-byte numbers are big-endian.
public final class CHexConver {
    private CHexConver() {
    }

    public static String byte2HexStr(byte[] data) {
        return data == null ? "" : byte2HexStr(data, data.length);
    }

    public static String byte2HexStr(byte[] data, int len) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(len, data.length); i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static int byteToInt(byte b) { return b & 0xFF; }

    public static int bytesToInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static short bytesToShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }
}
