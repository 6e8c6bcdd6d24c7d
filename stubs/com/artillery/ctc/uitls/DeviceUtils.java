package com.artillery.ctc.uitls;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): the device's id, the same on
 * every call, made from the device's brand, model and build fingerprint.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getUniqueDeviceId() {
        String device = Build.BRAND + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
