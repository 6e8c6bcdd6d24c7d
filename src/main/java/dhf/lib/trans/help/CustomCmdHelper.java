/*
 * Builds fixed byte command frames, each starting with 0xAA and ending with 0x55, that callers
 * send as raw bytes; one method instead wraps a text message in a frame of the same shape.
 */
package dhf.lib.trans.help;

public class CustomCmdHelper {
    /**
     * The frame is 0xAA 0xF1 0x58, then the message bytes in the platform default charset, then
     * 0x59 0x55, so its length is the message byte length plus 5; for "hi" the result is 7 bytes,
     * with the text at indexes 3 and 4.
     */
    public static byte[] assembleTransWanAnd5D(String msg) {
        byte[] send = new byte[msg.getBytes().length + 5];
        send[0] = (byte) 0xAA;
        send[1] = (byte) 0xF1;
        send[2] = (byte) 0x58;

        System.arraycopy(msg.getBytes(), 0, send, 3, msg.getBytes().length);
        send[send.length - 2] = 0x59;
        send[send.length - 1] = 0x55;

        return send;
    }

    public static byte[] activateStore() {
        return new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x38, (byte) 0x01, (byte) 0x39, (byte) 0x55};
    }

    public static byte[] activateEar() {
        return new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xC0, (byte) 0x07, (byte) 0xC1, (byte) 0x55};
    }

    public static byte[] stopPlayVoice() {
        return new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x10, (byte) 0x02, (byte) 0x11, (byte) 0x55};
    }

    /**
     * 启动ChatAi
     */
    public static byte[] startAiChat() {
        return new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xC0, (byte) 0x09, (byte) 0xC1, (byte) 0x55};
    }
}
