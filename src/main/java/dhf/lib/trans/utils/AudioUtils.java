/*
 * Wraps the system AudioManager, fetched afresh on each call, for music-stream volume, playback
 * activity, routing checks and detection of headphone outputs in the device list. Most methods
 * take the AudioManager from BaseApplication's application context, while
 * isHeadphoneConnected(Context) and test use the context passed in. The four volume and playing
 * methods are synchronized on the class, so they do not interleave with one another.
 */
package dhf.lib.trans.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;

public class AudioUtils {

    /**
     * 设置手机系统音量.
     *
     * @param volume 0-MaxVolume
     */
    public synchronized static void setPhoneSystemVolume(int volume) {
        // volume is an index from 0 to getPhoneSystemMaxVolume on the same stream; because
        // FLAG_SHOW_UI is not passed, no system volume panel appears.
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int flags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, flags);
    }

    /**
     * 获取手机系统当前音量.
     *
     * @return volume
     */
    public synchronized static int getPhoneSystemVolume() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Returns the current index on the same 0-to-max scale that setPhoneSystemVolume takes.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public synchronized static int getPhoneSystemMaxVolume() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    public synchronized static boolean phoneIsPlaying() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // isMusicActive reports music playing anywhere on the device, not just in this app.
        return audioManager.isMusicActive();
    }


    /**
     * 扬声器是否打开
     */
    public static boolean isSpeakerphoneOn(Context context) {
        // The context argument is not used; the application context supplies the AudioManager.
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }


    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Counts only Bluetooth SCO or a wired headset; A2DP-only Bluetooth headphones count in
        // isHeadphoneConnected but not here.
        return audioManager.isBluetoothScoOn() || audioManager.isWiredHeadsetOn();
    }

    /**
     * 是否连接了耳机（有线或蓝牙 A2DP）
     */
    public static boolean isHeadphoneConnected(Context context) {
        // getDevices needs API 23; the loop returns at the first wired headphone, wired headset or
        // Bluetooth A2DP output and returns false for an empty list or any other device type.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devices;
        devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : devices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same three-type check over a caller-supplied array, for example devices that have already
     * been queried.
     */
    public static boolean isHeadphoneConnected(AudioDeviceInfo[] devices) {
        for (AudioDeviceInfo deviceInfo : devices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the type and product name of every input device and then every output device through
     * KLog, without changing any audio state.
     */
    public static void test(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devicesInputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        AudioDeviceInfo[] devicesOutputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : devicesInputs) {
            KLog.d("AudioDeviceInfo type = " + deviceInfo.getType() + " , name = " + deviceInfo.getProductName());
        }
        for (AudioDeviceInfo deviceInfo : devicesOutputs) {
            KLog.d("AudioDeviceInfo type = " + deviceInfo.getType() + " , name = " + deviceInfo.getProductName());
        }
    }

}
