/*
 * Rewrites a WAV file's header with fixed audio parameters while keeping its sample data.
 * convertAudioFiles reads the whole file into memory, skipping and logging its 44-byte canonical
 * header, and closes it. saveWAVFile then reopens the same path for writing. It emits a new
 * 44-byte header for 16 kHz mono 16-bit PCM, built through getHeader, followed by the retained
 * bytes. The data must be fully read before the file is reopened, because opening it for output
 * truncates it.
 */
package dhf.lib.trans.utils;

import com.google.android.gms.common.util.IOUtils;

import dhf.lib.base.utils.KLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WaveHeader {

    /**
     * Log tag used by the header-parsing debug output in conutlenget.
     */
    static String TAG="WaveHeader";

    // WAV文件的构成。
    // 不管啥样的音频文件，只要深入到底层，就是一连串的二进制文件，而且都是有组织的，即有一定的标准和格式。WAV文件也不例外。
    // 一般说来，WAV文件是由3部分构成的：
    // 1.RIFF WAVE Chunk
    // 2.Format Chunk
    // 3.Data Chunk
    // 其中，Data Chunk是真正的声音数据，而其它2个Chunk为附加信息（本文称其为头文件）。

    /**
     * 第1个Chunk------RIFF/WAV Chunk
     * 这个Chunk的内容如下：
     */
    public final char fileID[] = {'R', 'I', 'F', 'F'};
    /**
     * RIFF chunk size: the file's total byte count minus the 8 bytes of the "RIFF" id and this
     * field.
     */
    public int fileLength;
    public char wavTag[] = {'W', 'A', 'V', 'E'};;


    /**
     * 第2个Chunk------Format Chunk,这个Chunk的内容如下
     */
    public char FmtHdrID[] = { 'f', 'm', 't', ' ' };
    /**
     * Size of the fmt chunk body that follows this field; 16 for plain PCM.
     */
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;

    /**
     * 第3个Chunk-------Data Chunk
     */
    public char DataHdrID[] = {'d', 'a', 't', 'a'};
    /**
     * Byte count of the sample data that follows the header.
     */
    public int DataHdrLeth;


    /**
     * Serializes the fields in WAV order, all little-endian: 4+4+4 bytes of RIFF chunk,
     * 4+4+2+2+4+4+2+2 bytes of fmt chunk, and 4+4 bytes of data chunk header, giving 44 bytes.
     */
    public  byte[] getHeader() throws IOException {
        byte[] header;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        WriteChar(bos, fileID);
        WriteInt(bos, fileLength);
        WriteChar(bos, wavTag);
        WriteChar(bos, FmtHdrID);
        WriteInt(bos, FmtHdrLeth);
        WriteShort(bos, FormatTag);
        WriteShort(bos, Channels);
        WriteInt(bos, SamplesPerSec);
        WriteInt(bos, AvgBytesPerSec);
        WriteShort(bos, BlockAlign);
        WriteShort(bos, BitsPerSample);
        WriteChar(bos, DataHdrID);
        WriteInt(bos, DataHdrLeth);

        bos.flush();
        header = bos.toByteArray();
        bos.close();

        return header;
    }


    /**
     * Writes the low 16 bits of s, low byte first, e.g. 2 becomes 02 00.
     */
    private void WriteShort(ByteArrayOutputStream bos, int s) throws IOException {
        byte[] mybyte = new byte[2];
        mybyte[1] = (byte) ((s << 16) >> 24);
        mybyte[0] = (byte) ((s << 24) >> 24);
        bos.write(mybyte);
    }

    /**
     * Writes n as four little-endian bytes, e.g. 16000 (0x3E80) becomes 80 3E 00 00.
     */
    private void WriteInt(ByteArrayOutputStream bos, int n) throws IOException {
        byte[] buf = new byte[4];
        buf[3] = (byte) (n >> 24);
        buf[2] = (byte) ((n << 8) >> 24);
        buf[1] = (byte) ((n << 16) >> 24);
        buf[0] = (byte) ((n << 24) >> 24);
        bos.write(buf);
    }

    /**
     * Writes only the low byte of each char, which suffices for ASCII chunk ids.
     */
    private void WriteChar(ByteArrayOutputStream bos, char[] id) {
        for (char c : id) {
            bos.write(c);
        }
    }

    /**
     * 将timestamp.pcm 文件转换为wav,并存储
     */
    public static boolean convertAudioFiles(String timestamp) {
        FileInputStream fis = null;
        byte[] buffer = new byte[0];
        try {
            // The same path is both the source here and the destination in saveWAVFile.
            fis = new FileInputStream(timestamp);
            buffer = InputStreamToByte(fis);
            int total = buffer.length;
            buffer = Arrays.copyOfRange(buffer,0,total);
            IOUtils.closeQuietly(fis);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            IOUtils.closeQuietly(fis);
            return false;
        }
        return saveWAVFile( buffer.length, buffer,timestamp);
    }

    /**
     * 存储wav文件
     */
    private static boolean saveWAVFile( int totalAudioLen, byte[] rawData, String timestamp) {
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the existing file, which is why its contents were
            // buffered in memory first.
            fos = new FileOutputStream(timestamp);// 建立一个可存取字节的文件
            WaveHeader mHeader = new WaveHeader();
            // WAV文件总长度
            mHeader.fileLength = totalAudioLen + 36;
            // 采样率，如果有更改这里也要做相应更改
            mHeader.FmtHdrLeth = 16;
            mHeader.BitsPerSample = 16;
            mHeader.Channels = 1;
            mHeader.FormatTag = 0x0001;
            mHeader.SamplesPerSec = 16000;
            // 1 channel times 16 bits divided by 8 gives 2 bytes per sample frame.
            mHeader.BlockAlign = (short) (mHeader.Channels * mHeader.BitsPerSample / 8);
            // 每秒钟多少字节
            mHeader.AvgBytesPerSec = mHeader.BlockAlign * mHeader.SamplesPerSec;
            // data数据总长度，
            mHeader.DataHdrLeth = totalAudioLen;
            // 把header先写入到输出文件的开头
            byte[] header = mHeader.getHeader();
            // Guards the header against the 44-byte layout the data offset depends on.
            if (header.length != 44){
                return false;
            }
            // 先把header写入输出文件
            fos.write(header, 0, header.length);
            // 然后将裸数据写入
            fos.write(rawData);
            KLog.e("TAG", "saveWAVFile: 保存完成");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit path, including the early return for a wrong header size.
            IOUtils.closeQuietly(fos);
        }

    }

    /**
     * Returns the file's bytes after the header, which conutlenget consumes first.
     */
    private static byte[] InputStreamToByte(FileInputStream fis) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        long imgSize = fis.getChannel().size();
        // 跳过头部
        conutlenget(fis);
        byte[] buffer = null;
        if (imgSize <= Integer.MAX_VALUE) {
            buffer = new byte[(int) imgSize];
        } else {
            // 文件大小超出int范围，改用8字节缓冲区
            buffer = new byte[8];
            for (int ix = 0; ix < 8; ++ix) {
                int offset = 64 - (ix + 1) * 8;
                buffer[ix] = (byte) ((imgSize >> offset) & 0xff);
            }
        }
        int ch;
        // Appends only the count returned by each read, so the result holds exactly the remaining
        // bytes whatever the buffer size.
        while ((ch = fis.read(buffer)) != -1) {
            bytestream.write(buffer, 0, ch);
        }
        buffer = bytestream.toByteArray();
        IOUtils.closeQuietly(bytestream);
        return buffer;
    }

    /**
     * Reads the 44 header bytes field by field and logs each one, leaving the stream positioned at
     * the sample data.
     */
    private static int conutlenget(FileInputStream fis) throws IOException{
        byte[] intbuf = new byte[4];
        byte[] shortbuf = new byte[2];
        // Each read() yields one byte, cast to a char to rebuild the four-letter id.
        String chunkID = "" + (char)fis.read() + (char)fis.read() + (char)fis.read() + (char)fis.read();
        KLog.d(TAG,"Read file chunkID:"+chunkID);
        fis.read(intbuf);
        int chunkSize = byteArrayToInt(intbuf);
        KLog.d(TAG,"Read file chunkSize:"+chunkSize);
        String format = "" + (char)fis.read() + (char)fis.read() + (char)fis.read() + (char)fis.read();
        KLog.d(TAG,"Read file format:"+format);
        String subchunkID = "" + (char)fis.read() + (char)fis.read() + (char)fis.read() + (char)fis.read();
        KLog.d(TAG,"Read fmt chunkID:"+subchunkID);
        fis.read(intbuf);
        int subchunkSize = byteArrayToInt(intbuf);
        KLog.d(TAG,"Read fmt chunkSize:"+subchunkSize);
        fis.read(shortbuf);
        short audioFormat = byteArrayToShort(shortbuf);
        KLog.d(TAG,"Read audioFormat:"+audioFormat);
        fis.read(shortbuf);
        short channelNumber =byteArrayToShort(shortbuf);
        KLog.d(TAG,"Read channel number:"+channelNumber);
        fis.read(intbuf);
        int samplerate = byteArrayToInt(intbuf);
        KLog.d(TAG,"Read samplerate:"+samplerate);
        fis.read(intbuf);
        int byterate = byteArrayToInt(intbuf);
        KLog.d(TAG,"Read byterate:"+byterate);
        fis.read(shortbuf);
        short blockalign  = byteArrayToShort(shortbuf);
        KLog.d(TAG,"Read blockalign:"+blockalign);
        fis.read(shortbuf);
        short bitspersample = byteArrayToShort(shortbuf);
        KLog.d(TAG,"Read bitspersample:"+bitspersample);
        String datachunkID = "" + (char)fis.read() + (char)fis.read() + (char)fis.read() + (char)fis.read();
        KLog.d(TAG,"Read data chunkID:"+datachunkID);
        fis.read(intbuf);
        int datachunkSize = byteArrayToInt(intbuf);
        KLog.d(TAG,"Read data chunkSize:"+datachunkSize);
        KLog.d(TAG,"Read wav file success !");
        return datachunkSize;
    }

    /**
     * Decodes two little-endian bytes, e.g. 01 00 gives 1.
     */
    private static short byteArrayToShort(byte[] byteNum) {
        ByteBuffer buf = ByteBuffer.wrap(byteNum);
        return buf.order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /**
     * Decodes four little-endian bytes, e.g. 80 3E 00 00 gives 16000.
     */
    private static int byteArrayToInt(byte[] byteNum){
        ByteBuffer buf = ByteBuffer.wrap(byteNum);
        return buf.order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
