/*
 * Holds shared mono 16-bit PCM settings in a lazily created singleton, and adds helpers for the
 * audio route, upsampling by sample duplication and naming 16K PCM cache files. PcmPlay reads the
 * rate at SAMPLE_RATES_INDEX and the channel, encoding, stream and mode constants when it builds
 * its track. Each conversion method writes into a caller-supplied array and returns the byte
 * count, or -1 on null input, zero length or an output that is too small.
 */
package dhf.lib.trans.pcm;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.KLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PcmCommonUtil {

    private final String TAG = PcmCommonUtil.class.getCanonicalName();
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully built object; the second
     * check inside the lock stops two threads from both creating one.
     */
    private static volatile PcmCommonUtil instance ;

    public static PcmCommonUtil getInstance() {
        if (instance == null) {
            synchronized (PcmCommonUtil.class) {
                if (instance == null) {
                    instance = new PcmCommonUtil();
                }
            }
        }
        return instance;
    }

    public final int[] SAMPLE_RATES = new int[]{ 4000, 8000, 11025, 16000, 22050, 44100};
    // 设置采样率所选的值
    public int SAMPLE_RATES_INDEX = 3;//0-5 ,3:16k 1:8K
    public final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public final int CHANNEL_CONFIG_OUT = AudioFormat.CHANNEL_OUT_MONO;
    public final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    public final int AUDIO_TRACK_STREAM_TYPE = AudioManager.STREAM_MUSIC;
    public final int AUDIO_TRACK_STREAM_TYPE_SYSTEM = AudioManager.STREAM_SYSTEM;
    public final int AUDIO_TRACK_MODE = AudioTrack.MODE_STREAM;

    /**
     * In play mode this selects MODE_NORMAL with the speakerphone on; otherwise it selects
     * MODE_IN_COMMUNICATION with the speakerphone off. The microphone is unmuted in both cases. A
     * null context does nothing, and any exception is printed and swallowed.
     */
    public void setAudioManager(Context context, String tag, boolean isPlay) {
        if (context == null){
            return;
        }
        try {
            KLog.w(TAG, String.format(" >> %s :: setAudioManager >> isPlay: %s", tag, isPlay));
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(isPlay  ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(isPlay);
            audioManager.setMicrophoneMute(false);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
    * 8K 转为 44.1K
    * */
    public int ChangePcm8KTo44_1K(byte[] tempBuffer, int tempLength, byte[] pcm441K , int b441Len) {
        if (tempBuffer == null || pcm441K == null || tempLength == 0 || b441Len < 20 * (tempLength / 2) + 4 * ((tempLength / 2 + 1) / 2)){
            return -1 ;
        }
        int mCount = 0;
        boolean flag = true;
        for (int i = 1; i < tempLength; i += 2) {
            byte[] tempData = {tempBuffer[i - 1], tempBuffer[i]};
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];
            pcm441K[mCount++] = tempData[0];
            pcm441K[mCount++] = tempData[1];

            if (flag) {
                pcm441K[mCount++] = tempData[0];
                pcm441K[mCount++] = tempData[1];
                pcm441K[mCount++] = tempData[0];
                pcm441K[mCount++] = tempData[1];
                flag = !flag;

            } else {
                flag = !flag;

            }
        }
        return mCount ;
    }

    /**
     * 4K 转为 16K
     * */
    public int ChangePcm4KTo16K(byte[] tempBuffer, int tempLength, byte[] pcm16K, int b16Len) {
        if (tempBuffer == null || pcm16K == null || tempLength <= 0 || b16Len < 4 * tempLength){
            return -1 ;
        }

        int mCount = 0;
        for (int i = 1; i < tempLength; i += 2) {
            byte[] tempData = {tempBuffer[i - 1], tempBuffer[i]};
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];

        }
        return mCount ;
    }

    /**
     * 8K 转为 16K
     * */
    public int ChangePcm8KTo16K(byte[] tempBuffer, int tempLength, byte[] pcm16K, int b16Len) {
        if (tempBuffer == null || pcm16K == null || tempLength <= 0 || b16Len < 2 * tempLength){
            return -1 ;
        }

        int mCount = 0;
        for (int i = 1; i < tempLength; i += 2) {
            byte[] tempData = {tempBuffer[i - 1], tempBuffer[i]};
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];
            pcm16K[mCount++] = tempData[0];
            pcm16K[mCount++] = tempData[1];

        }
        return mCount ;
    }

    /**
     * 生成一个16K的PCM文件
     * */
    public File createPcmFile16K(Context context, String cacheDir) {
        Date date = new Date(System.currentTimeMillis());// 获取当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = format.format(date); // 新建格式化对象，按照参数的格式，格式化当前时间
        String path = "audio_" + time + "_16K.pcm";
        String fileDir = FileUtil.createFilePath(context, cacheDir);
        return new File(fileDir, path);
    }

    /**
     * 生成一个16K的PCM文件
     * */
    public File createPcmFile16K(Context context, String cacheDir, String pcmPath) {
        // pcmPath must contain '/', and the kept name starts at the last one: /sdcard/rec.pcm
        // gives /rec, then /rec_16K.pcm.
        int startIndex = pcmPath.lastIndexOf("/");
        String path = pcmPath.substring(startIndex, pcmPath.length());
        // Cuts at the first .pcm, so /a.pcm.bak becomes /a. A name without .pcm keeps its
        // extension, so /a.wav becomes /a.wav_16K.pcm.
        if (!TextUtils.isEmpty(path) && path.indexOf(".pcm") != -1){
            path = path.substring(0, path.indexOf(".pcm"));
        }
        String targetPath = path + "_16K.pcm" ;
        String fileDir = FileUtil.createFilePath(context, cacheDir);
        return new File(fileDir, targetPath);
    }

}
