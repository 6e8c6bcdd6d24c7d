package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Checks that a newly linked device knows the link key before any command goes to it.
// The phone sends 00 + a random 16-byte challenge; the device answers 01 + the first 16 bytes of
// SHA-256(key + challenge); the phone then sends 02 01 (passed) or 02 00 (failed).
public class RcspAuth {
    public static final byte[] DEFAULT_LINK_KEY = "rcsp-link-key-01".getBytes(StandardCharsets.US_ASCII);
    private static final byte TYPE_CHALLENGE = 0x00;
    private static final byte TYPE_ANSWER = 0x01;
    private static final byte TYPE_RESULT = 0x02;

    /** How the auth frames reach the device. */
    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean isOk);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int errCode, String errMsg);
    }

    private final IRcspAuthOp authOp;
    private final OnRcspAuthListener listener;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> challenges = new HashMap<>();
    private volatile byte[] linkKey = DEFAULT_LINK_KEY;

    public RcspAuth(IRcspAuthOp authOp, OnRcspAuthListener listener) {
        this.authOp = authOp;
        this.listener = listener;
        if (listener != null) listener.onInitResult(authOp != null);
    }

    /** 0 when set, 4097 for an empty key. */
    public int setDeviceConnectionLinkKey(byte[] key) {
        if (key == null || key.length == 0) return 4097;
        linkKey = key.clone();
        return 0;
    }

    public boolean startAuth(BluetoothDevice device) {
        if (device == null || authOp == null) return false;
        byte[] challenge = new byte[16];
        random.nextBytes(challenge);
        synchronized (challenges) {
            challenges.put(device.getAddress(), challenge);
        }
        byte[] frame = new byte[17];
        frame[0] = TYPE_CHALLENGE;
        System.arraycopy(challenge, 0, frame, 1, 16);
        if (authOp.sendAuthDataToDevice(device, frame)) return true;
        stopAuth(device, false);
        return false;
    }

    /** Ends the device's check; with isCallback the listener hears it failed. */
    public void stopAuth(BluetoothDevice device, boolean isCallback) {
        if (device == null) return;
        byte[] removed;
        synchronized (challenges) {
            removed = challenges.remove(device.getAddress());
        }
        if (isCallback && removed != null && listener != null) listener.onAuthFailed(device, 20482, "auth stopped.");
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (device == null || data == null || data.length == 0 || data[0] != TYPE_ANSWER) return;
        byte[] challenge;
        synchronized (challenges) {
            challenge = challenges.remove(device.getAddress());
        }
        if (challenge == null) return;
        boolean ok = data.length == 17 && MessageDigest.isEqual(Arrays.copyOfRange(data, 1, 17), answer(linkKey, challenge));
        authOp.sendAuthDataToDevice(device, new byte[]{TYPE_RESULT, (byte) (ok ? 1 : 0)});
        if (listener == null) return;
        if (ok) listener.onAuthSuccess(device);
        else listener.onAuthFailed(device, 20481, "device answer does not match.");
    }

    public void destroy() {
        synchronized (challenges) {
            challenges.clear();
        }
    }

    /** The answer a device holding the key gives to the challenge. */
    private static byte[] answer(byte[] key, byte[] challenge) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key);
            digest.update(challenge);
            return Arrays.copyOf(digest.digest(), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
