/*
 * Converts bytes to uppercase hex text and strips framing bytes from a buffer.
 */
package dhf.lib.base.utils;

public class HexUtils {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes != null){
            // Three chars per byte, two hex digits plus a space, so {0x0A, 0xFF} gives "0A FF "
            // with a trailing space; null gives "".
            char[] hexChars = new char[bytes.length * 3];
            for ( int j = 0; j < bytes.length; j++ ) {
                int v = bytes[j] & 0xFF;
                hexChars[j * 3] = HEX_ARRAY[v >>> 4];
                hexChars[j * 3 + 1] = HEX_ARRAY[v & 0x0F];
                hexChars[j * 3 + 2] = ' ';
            }
            return new String(hexChars);
        }else{
            return "";
        }
    }

    /**
     * 单字节转两位大写十六进制
     *
     * @param data 单字节数据
     * @return 十六进制字符串
     */
    public static String byteToHEx(byte data) {
        String value = Integer.toHexString(data & 0xFF);
        if (value.length() < 2) {
            // Pads a single digit, so 0x05 gives "5", which becomes "05".
            value = 0 + value;
        }
        return value.toUpperCase();
    }

    /**
     * 去掉前3字节和后2字节
     */
    public static byte[] trimByteArray(byte[] buf) {
        // Needs at least 5 bytes: 8 bytes yield the 3 at indices 3 to 5, 5 bytes yield an empty
        // array, and 4 bytes yield null.
        if (buf!=null&&buf.length>=5) {
            byte[] value=new byte[buf.length-5];
            System.arraycopy(buf,3,value,0,value.length);
            return value;
        }else{
            return null;
        }

    }
}
