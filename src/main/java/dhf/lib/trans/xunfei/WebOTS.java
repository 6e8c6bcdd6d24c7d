/*
 * Translates text with one blocking HTTPS POST. translate builds the JSON body, signs the address
 * through WebMix.buildAuthUrl for POST, sends the body, then checks the HTTP status and the header
 * code before it decodes the Base64 result and returns its "dst". Every failure is thrown as an
 * exception. tranSlate takes its language pair from the static FROM and TO, which the two setters
 * change for every caller at once. TranslateResoultHelp calls translate directly, with its own
 * codes.
 */
package dhf.lib.trans.xunfei;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dhf.lib.base.utils.KLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Text translation (机器翻译) over the xf-yun its service. The request is
 * {"header","parameter":{"its":{"from","to"}},"payload":{"input_data":{"text"}}} with Base64 text;
 * the answer's payload.result.text is Base64 of {"trans_result":{"src","dst"}}.
 */
public class WebOTS {
    /**
     * The address is signed again on each request, because the signature covers its host and path
     * along with the current date.
     */
    private static final String REQUEST_URL = "https://itrans.xf-yun.com/v1/its";

    // 来源语言
    private static String FROM = "cn";
    // 目标语言
    private static String TO = "en";

    /**
     * Static: this changes the source language of every later tranSlate call from any thread;
     * translate calls with explicit codes are unaffected.
     */
    public static void setFromString(String from) {
        FROM = from;
    }

    public static void setTOString(String to) {
        TO = to;
    }

    /**
     * Translates text from the language set by setFromString into the one set by setTOString.
     * Blocks on the network, so it must run off the main thread.
     */
    public static String tranSlate(String text) throws Exception {
        // FROM and TO are read at call time, so a setter called just before applies to this call.
        return translate(text, FROM, TO);
    }

    /**
     * One blocking translation request; any error of the service is thrown with its message.
     */
    static String translate(String text, String from, String to) throws Exception {
        JSONObject header = new JSONObject();
        header.put("app_id", WebMix.APPID);
        header.put("status", 3);
        JSONObject its = new JSONObject();
        its.put("from", from);
        its.put("to", to);
        its.put("result", new JSONObject());
        JSONObject parameter = new JSONObject();
        parameter.put("its", its);
        JSONObject input = new JSONObject();
        input.put("encoding", "utf8");
        input.put("status", 3);
        // The text travels as Base64 of its UTF-8 bytes, with NO_WRAP so no line break lands
        // inside the JSON string; a null text throws here.
        input.put("text", Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        JSONObject payload = new JSONObject();
        payload.put("input_data", input);
        JSONObject body = new JSONObject();
        body.put("header", header);
        body.put("parameter", parameter);
        body.put("payload", payload);

        // "POST" must match the method set below, since buildAuthUrl puts it into the signed
        // request line.
        HttpURLConnection conn = (HttpURLConnection) new URL(WebMix.buildAuthUrl(REQUEST_URL, "POST")).openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; for 400 and above the body
        // is read from the error stream, because getInputStream throws for those codes.
        int code = conn.getResponseCode();
        String resp = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
        if (code >= 400) {
            throw new Exception("its request error: " + code + " " + resp);
        }
        JSONObject json = JSON.parseObject(resp);
        JSONObject respHeader = json.getJSONObject("header");
        // An answer without a header passes; a nonzero code throws with the service's message, so
        // only code 0 reaches the decoding.
        if (respHeader != null && respHeader.getIntValue("code") != 0) {
            throw new Exception("its error: " + respHeader.getIntValue("code") + " " + respHeader.getString("message"));
        }
        // A missing payload or result makes this chain throw NullPointerException, which callers
        // see as one more failure.
        String result = json.getJSONObject("payload").getJSONObject("result").getString("text");
        String decoded = new String(Base64.decode(result, Base64.DEFAULT), StandardCharsets.UTF_8);
        KLog.d("WebOTS", "its result = " + decoded);
        // Only "dst" is returned; the echoed source text "src" is dropped.
        return JSON.parseObject(decoded).getJSONObject("trans_result").getString("dst");
    }

    /**
     * getErrorStream can return null when there is no body; that case reads as "".
     */
    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        // The bytes are collected first and decoded as UTF-8 only at the end, so a multibyte
        // character split across two 1024-byte reads stays whole.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
