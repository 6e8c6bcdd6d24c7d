package standin.earbuds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stand-in for the earbuds (a Jieli RCSP device): the device side of an SPP link. It answers the
 * phone's auth challenge with the link key it holds, then answers RCSP commands from its own state
 * (addresses, name, battery, audio link), in the frame the SDK stand-in uses:
 * FE DC BA | flag (bit7 command, bit6 wants a response) | opcode | length (2) | status, sn,
 * [XM opcode when the opcode is 1], parameters | EF. Until the phone has passed it, it drops RCSP
 * frames, as a device that requires auth does.
 * Made with {@link #d40Case} it plays the D40 charging case instead, a device of its own with its own
 * link and auth: it takes the wallpaper frames (custom E0 order, E1 image data, E2 end) and keeps
 * the image bytes it receives.
 */
public class EarbudsStandIn {
    private static final byte[] HEAD = {(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};
    private static final byte END = (byte) 0xEF;
    /** Status of a response to an opcode the earbuds do not know. */
    private static final int STATUS_UNKNOWN_COMMAND = 2;

    private final String edrAddress;
    private final String bleAddress;
    private final String name;
    private final byte[] linkKey;
    private volatile boolean classicAudioConnected = true;
    private final int leftBattery = 80;
    private final int rightBattery = 75;
    private volatile boolean authPassed;
    private OutputStream toPhone;
    /** Which ears ring (custom 0x60): bit0 left, bit1 right. */
    private volatile int ringing;
    private boolean d40Case;
    /** The wallpaper the case is taking: announced length, and the bytes received since the order. */
    private volatile int wallpaperLength = -1;
    private final ByteArrayOutputStream wallpaper = new ByteArrayOutputStream();
    private volatile int wallpapersEnded;

    public EarbudsStandIn(String edrAddress, String bleAddress, String name, byte[] linkKey) {
        this.edrAddress = edrAddress;
        this.bleAddress = bleAddress;
        this.name = name;
        this.linkKey = linkKey.clone();
    }

    /** The D40 case: a screen case that takes wallpapers, at its own addresses. */
    public static EarbudsStandIn d40Case(String edrAddress, String bleAddress, String name, byte[] linkKey) {
        EarbudsStandIn standIn = new EarbudsStandIn(edrAddress, bleAddress, name, linkKey);
        standIn.d40Case = true;
        return standIn;
    }

    public String getEdrAddress() { return edrAddress; }

    public boolean isRingingLeft() { return (ringing & 0x01) != 0; }

    public boolean isRingingRight() { return (ringing & 0x02) != 0; }

    /** The wallpaper bytes received since the last order frame. */
    public byte[] getWallpaperReceived() {
        synchronized (wallpaper) {
            return wallpaper.toByteArray();
        }
    }

    /** The length the last order frame announced, -1 before any. */
    public int getWallpaperLength() { return wallpaperLength; }

    /** How many wallpapers have ended with their end frame. */
    public int getWallpapersEnded() { return wallpapersEnded; }

    public boolean isAuthPassed() { return authPassed; }

    /** A phone opened the SPP link: serve it on a thread until the link closes. */
    public void attach(InputStream fromPhone, OutputStream toPhone) {
        this.toPhone = toPhone;
        authPassed = false;
        Thread thread = new Thread(() -> serve(fromPhone), "earbuds-" + edrAddress);
        thread.setDaemon(true);
        thread.start();
    }

    /** Sends custom-command bytes to the phone unasked (a data packet under the custom XM opcode). */
    public void pushCustomData(byte[] custom) throws IOException {
        send(frame(1, false, 1, 0, nextPushSn(), 0xFF, custom));
    }

    private int pushSn;

    private synchronized int nextPushSn() {
        pushSn = (pushSn + 1) & 0xFF;
        return pushSn;
    }

    private void serve(InputStream in) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                pending.write(buffer, 0, n);
                byte[] rest = consume(pending.toByteArray());
                pending.reset();
                pending.write(rest, 0, rest.length);
            }
        } catch (IOException ignored) {
            // the phone closed the link
        }
    }

    /** Handles every whole auth frame and RCSP frame at the start of data; returns the rest. */
    private byte[] consume(byte[] data) throws IOException {
        int pos = 0;
        while (pos < data.length) {
            int left = data.length - pos;
            if (data[pos] == 0x00 && !authPassed) {
                if (left < 17) break;
                byte[] challenge = Arrays.copyOfRange(data, pos + 1, pos + 17);
                byte[] answer = new byte[17];
                answer[0] = 0x01;
                System.arraycopy(authAnswer(challenge), 0, answer, 1, 16);
                send(answer);
                pos += 17;
            } else if (data[pos] == 0x02 && !authPassed) {
                if (left < 2) break;
                authPassed = data[pos + 1] == 1;
                pos += 2;
            } else if (left >= 3 && data[pos] == HEAD[0] && data[pos + 1] == HEAD[1] && data[pos + 2] == HEAD[2]) {
                if (left < 8) break;
                int len = ((data[pos + 5] & 0xFF) << 8) | (data[pos + 6] & 0xFF);
                if (left < 8 + len) break;
                if (data[pos + 7 + len] == END && len >= 2 && authPassed) {
                    onPacket(data, pos, len);
                }
                pos += 8 + len;
            } else if (left < 3 && data[pos] == HEAD[0]) {
                break;
            } else {
                pos++;
            }
        }
        return Arrays.copyOfRange(data, pos, data.length);
    }

    private void onPacket(byte[] data, int pos, int len) throws IOException {
        int flag = data[pos + 3] & 0xFF;
        int opCode = data[pos + 4] & 0xFF;
        if ((flag & 0x80) == 0 || (flag & 0x40) == 0) return;   // only commands that want an answer
        int sn = data[pos + 8] & 0xFF;
        int xm = 0;
        int paramStart = pos + 9;
        if (opCode == 1) {
            xm = data[pos + 9] & 0xFF;
            paramStart++;
        }
        byte[] param = Arrays.copyOfRange(data, paramStart, pos + 7 + len);
        int status = 0;
        byte[] reply;
        switch (opCode) {
            case 1:
                reply = customReply(param);
                if (reply == null) status = STATUS_UNKNOWN_COMMAND;
                break;
            case 3:
                reply = targetInfo();
                break;
            case 6:
                classicAudioConnected = false;
                reply = new byte[0];
                break;
            case 7:
                reply = new byte[]{(byte) 0xFF, 2, 0x00, (byte) Math.min(leftBattery, rightBattery)};
                break;
            case 11:                                        // the link the phone uses: acknowledged
                reply = new byte[0];
                break;
            case 193:
                reply = advInfo();
                break;
            case 209: {
                int mtu = param.length >= 2 ? Math.min(((param[0] & 0xFF) << 8) | (param[1] & 0xFF), 512) : 512;
                reply = new byte[]{(byte) (mtu >> 8), (byte) mtu};
                break;
            }
            case 212:
                reply = md5(name).getBytes(StandardCharsets.US_ASCII);
                break;
            default:
                status = STATUS_UNKNOWN_COMMAND;
                reply = new byte[0];
                break;
        }
        send(frame(0, false, opCode, status, sn, xm, reply == null ? new byte[0] : reply));
    }

    /**
     * Custom commands are AA, group, command: 0x90 asks the battery and is answered
     * AA, group, 90, side (1 left, 2 right), level for the lower ear, the other ear reporting its
     * own (AA F1 90 side level); 0x60 sets which ears ring
     * (bit0 left, bit1 right) and is answered with the new state. The case takes the wallpaper
     * frames instead. Others are unknown (null).
     */
    private byte[] customReply(byte[] query) throws IOException {
        if (query.length < 3 || query[0] != (byte) 0xAA) return null;
        if (d40Case) return wallpaperReply(query);
        if (query[2] == (byte) 0x60 && query.length >= 4) {
            ringing = query[3] & 0x03;
            return new byte[]{(byte) 0xAA, query[1], 0x60, (byte) ringing, 0x61, 0x55};
        }
        if (query[2] == (byte) 0x90) {
            boolean left = leftBattery <= rightBattery;
            pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0x90, (byte) (left ? 2 : 1), (byte) (left ? rightBattery : leftBattery)});
            return new byte[]{(byte) 0xAA, query[1], (byte) 0x90, (byte) (left ? 1 : 2), (byte) (left ? leftBattery : rightBattery)};
        }
        return null;
    }

    /**
     * The order AA F0 E0 width(2) height(2) count length(4) E1 55 starts a wallpaper; each
     * AA F0 E1 data.. 55 carries a part of it; AA F0 E2 E3 55 ends it. Each is answered AA F1 cmd 00 55.
     */
    private byte[] wallpaperReply(byte[] query) {
        switch (query[2]) {
            case (byte) 0xE0:
                if (query.length < 14) return null;
                synchronized (wallpaper) {
                    wallpaper.reset();
                }
                wallpaperLength = ((query[8] & 0xFF) << 24) | ((query[9] & 0xFF) << 16) | ((query[10] & 0xFF) << 8) | (query[11] & 0xFF);
                break;
            case (byte) 0xE1:
                if (wallpaperLength < 0 || query.length < 4) return null;
                synchronized (wallpaper) {
                    wallpaper.write(query, 3, query.length - 4);
                }
                break;
            case (byte) 0xE2:
                wallpapersEnded++;
                break;
            default:
                return null;
        }
        return new byte[]{(byte) 0xAA, (byte) 0xF1, query[2], 0x00, 0x55};
    }

    private byte[] targetInfo() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[22 + nameBytes.length];
        putAddress(out, 0, edrAddress);
        putAddress(out, 6, bleAddress);
        out[12] = 0;                                        // allowed to connect
        out[13] = (byte) (d40Case ? 0x16 : 0);              // current function: Bluetooth; the case, with no audio, low power
        out[14] = (byte) 0x80;                              // SPP offered
        out[15] = (byte) (classicAudioConnected ? 1 : 0);   // classic audio link up
        out[16] = 2;                                        // SDK type
        out[21] = 0x04;                                     // MD5 supported
        System.arraycopy(nameBytes, 0, out, 22, nameBytes.length);
        return out;
    }

    private byte[] advInfo() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[8 + nameBytes.length];
        out[1] = 0x05;
        out[3] = 0x01;
        out[5] = 0x20;
        out[6] = (byte) leftBattery;
        out[7] = (byte) rightBattery;
        System.arraycopy(nameBytes, 0, out, 8, nameBytes.length);
        return out;
    }

    private byte[] authAnswer(byte[] challenge) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(linkKey);
            digest.update(challenge);
            return Arrays.copyOf(digest.digest(), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putAddress(byte[] out, int offset, String address) {
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) out[offset + i] = (byte) Integer.parseInt(parts[i], 16);
    }

    private static byte[] frame(int type, boolean wantsResponse, int opCode, int status, int sn, int xm, byte[] param) {
        boolean isData = opCode == 1;
        int len = 2 + (isData ? 1 : 0) + param.length;
        byte[] out = new byte[8 + len];
        System.arraycopy(HEAD, 0, out, 0, 3);
        out[3] = (byte) ((type == 1 ? 0x80 : 0) | (wantsResponse ? 0x40 : 0));
        out[4] = (byte) opCode;
        out[5] = (byte) (len >> 8);
        out[6] = (byte) len;
        out[7] = (byte) status;
        out[8] = (byte) sn;
        int p = 9;
        if (isData) out[p++] = (byte) xm;
        System.arraycopy(param, 0, out, p, param.length);
        out[out.length - 1] = END;
        return out;
    }

    private synchronized void send(byte[] data) throws IOException {
        OutputStream out = toPhone;
        if (out == null) return;
        out.write(data);
        out.flush();
    }
}
