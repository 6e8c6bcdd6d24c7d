package dhf.lib.trans.xunfei;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

/**
 * Frames of the listening socket, which speaks the streaming dictation protocol (iat v2): each
 * audio frame is {"common","business","data"} and the session ends with {"data":{"status":2}}.
 */
public class WebIat {

    /**
     * One audio frame of 16 kHz, 16 bit, mono PCM. language and accent are the dictation
     * business parameters (e.g. "zh_cn" and "mandarin"); the server reads them from the frames.
     */
    public static String getSendSrc(byte[] data, String language, String accent) {
        JSONObject common = new JSONObject();
        common.put("app_id", WebMix.APPID);
        JSONObject business = new JSONObject();
        business.put("language", language);
        business.put("accent", accent);
        business.put("domain", "iat");
        JSONObject audio = new JSONObject();
        audio.put("status", 1);
        audio.put("format", "audio/L16;rate=16000");
        audio.put("encoding", "raw");
        audio.put("audio", Base64.encodeToString(data, Base64.NO_WRAP));
        JSONObject frame = new JSONObject();
        frame.put("common", common);
        frame.put("business", business);
        frame.put("data", audio);
        return frame.toJSONString();
    }
}
