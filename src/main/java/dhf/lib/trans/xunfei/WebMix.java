package dhf.lib.trans.xunfei;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 多语种混合识别 (iat, language mul_cn): the frames sent on the mix socket and the Gson models of
 * its answers.
 * <p>
 * An answer is {"header":{"code","message","sid","status"},"payload":{"result":{"text","status"}}}.
 * result.text is Base64 of {"ws":[{"cw":[{"w","lg"}]}]}: each word with the language it was heard
 * in. result.status 2 marks the last answer of the session.
 */
public class WebMix {
    static final String APPID = "YOUR_APP_ID";
    static final String API_KEY = "YOUR_API_KEY";
    static final String API_SECRET = "YOUR_API_SECRET";

    private static final String HOST_URL = "https://iat.cn-huabei-1.xf-yun.com/v1";

    /**
     * Signed address of the mix service (GET).
     */
    public static String getAuthUrl() throws Exception {
        return buildAuthUrl(HOST_URL, "GET");
    }

    /**
     * Signs a request as the xf-yun services expect: HmacSHA256 with the API secret over "host",
     * "date" and the request line, Base64-encoded into the authorization query parameter together
     * with the API key. The date is RFC 1123 in GMT, so the server can reject stale addresses.
     */
    static String buildAuthUrl(String hostUrl, String method) throws Exception {
        URL url = new URL(hostUrl.replace("ws://", "http://").replace("wss://", "https://"));
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String signatureOrigin = "host: " + url.getHost() + "\n" +
                "date: " + date + "\n" +
                method + " " + url.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("hmacsha256");
        mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "hmacsha256"));
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        String authorizationOrigin = String.format("api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"",
                API_KEY, "hmac-sha256", "host date request-line", signature);
        String authorization = Base64.encodeToString(authorizationOrigin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return hostUrl + "?authorization=" + URLEncoder.encode(authorization, "UTF-8")
                + "&date=" + URLEncoder.encode(date, "UTF-8")
                + "&host=" + URLEncoder.encode(url.getHost(), "UTF-8");
    }

    /**
     * One audio frame (16 kHz, 16 bit, mono PCM). Frame 0 opens the session and carries the
     * parameters, with langCode as the language the caller expects to hear; later frames carry
     * audio only.
     */
    public static String getFrameData(String langCode, byte[] data, int seq) {
        int status = seq == 0 ? 0 : 1;
        JSONObject header = new JSONObject();
        header.put("app_id", APPID);
        header.put("status", status);

        JSONObject audio = new JSONObject();
        audio.put("encoding", "raw");
        audio.put("sample_rate", 16000);
        audio.put("channels", 1);
        audio.put("bit_depth", 16);
        audio.put("seq", seq);
        audio.put("status", status);
        audio.put("audio", Base64.encodeToString(data, Base64.NO_WRAP));
        JSONObject payload = new JSONObject();
        payload.put("audio", audio);

        JSONObject frame = new JSONObject();
        frame.put("header", header);
        if (status == 0) {
            JSONObject result = new JSONObject();
            result.put("encoding", "utf8");
            result.put("compress", "raw");
            result.put("format", "json");
            JSONObject iat = new JSONObject();
            iat.put("domain", "slm");
            iat.put("language", "mul_cn");
            iat.put("ln", langCode);
            iat.put("eos", 1500);
            iat.put("result", result);
            JSONObject parameter = new JSONObject();
            parameter.put("iat", iat);
            frame.put("parameter", parameter);
        }
        frame.put("payload", payload);
        return frame.toJSONString();
    }

    public static class JsonParse {
        public Header header;
        public Payload payload;
    }

    public static class Header {
        public int code;
        public String message;
        public String sid;
        public int status;
    }

    public static class Payload {
        public Result result;
    }

    public static class Result {
        public String text;
        public int status;
    }

    public static class JsonParseText {
        public List<Ws> ws;
    }

    public static class Ws {
        public List<Cw> cw;
    }

    public static class Cw {
        /**
         * The word.
         */
        public String w;
        /**
         * Language the word was heard in, e.g. "zh" or "en".
         */
        public String lg;
    }
}
