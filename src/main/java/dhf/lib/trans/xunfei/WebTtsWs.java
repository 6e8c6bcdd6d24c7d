package dhf.lib.trans.xunfei;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.help.AudioTrackHelp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Online speech synthesis over the xf-yun tts websocket (v2). One text frame
 * {"common","business","data":{"status":2,"text"}} is sent; the answers
 * {"code","message","sid","data":{"audio","status"}} carry Base64 PCM (16 kHz, 16 bit, mono) that
 * AudioTrackHelp plays as it arrives, data.status 2 marking the last one.
 * <p>
 * "WebTtsWsState" gets 1 when the first audio arrives and 2 on an error (with "播放完成" on
 * "WebTtsWs", so waiting pages go on); AudioTrackHelp reports 5 once the speech has been played.
 */
public class WebTtsWs {
    private static final String TAG = "WebTtsWs";
    private static final String HOST_URL = "wss://tts-api.xfyun.cn/v2/tts";

    private static final OkHttpClient client = new OkHttpClient.Builder().build();
    private static WebSocket webSocket;
    /**
     * Languages other than Chinese and English are only synthesized from UTF-16LE text ("unicode").
     */
    private static boolean isUnicode;
    private static ServerSocket serverSocket;
    private static OutputStream localOutput;

    public static String getHostUrl() throws Exception {
        return WebMix.buildAuthUrl(HOST_URL, "GET");
    }

    /**
     * Sets the language of the texts that follow, which decides their text encoding.
     */
    public static void setXunFeiData(String lang) {
        isUnicode = !TextUtils.isEmpty(lang) && !lang.startsWith("cn") && !lang.startsWith("zh") && !lang.startsWith("en");
    }

    /**
     * A local listener of the speech: the first client that connects to this server socket also
     * receives the PCM of every sentence synthesized afterwards.
     */
    public static synchronized void setServerSocket(ServerSocket socket) throws IOException {
        if (serverSocket != null && serverSocket != socket) {
            serverSocket.close();
        }
        serverSocket = socket;
        closeLocal();
        new Thread(() -> {
            try {
                Socket client = socket.accept();
                synchronized (WebTtsWs.class) {
                    if (serverSocket == socket) {
                        localOutput = client.getOutputStream();
                    }
                }
            } catch (IOException e) {
                KLog.e(TAG, "accept " + e);
            }
        }, TAG).start();
    }

    /**
     * Synthesizes text with the speaker vcn and plays it. A sentence still running is dropped.
     */
    public static synchronized void startVoice(String text, String vcn) throws Exception {
        stop();
        JSONObject common = new JSONObject();
        common.put("app_id", WebMix.APPID);
        JSONObject business = new JSONObject();
        business.put("aue", "raw");
        business.put("auf", "audio/L16;rate=16000");
        business.put("vcn", vcn);
        business.put("tte", isUnicode ? "unicode" : "UTF8");
        JSONObject data = new JSONObject();
        data.put("status", 2);
        data.put("text", Base64.encodeToString(text.getBytes(isUnicode ? StandardCharsets.UTF_16LE : StandardCharsets.UTF_8), Base64.NO_WRAP));
        JSONObject frame = new JSONObject();
        frame.put("common", common);
        frame.put("business", business);
        frame.put("data", data);

        Request request = new Request.Builder().url(getHostUrl()).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            private boolean started;

            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send(frame.toJSONString());
            }

            @Override
            public void onMessage(WebSocket socket, String message) {
                if (socket != webSocket) {
                    return;
                }
                JSONObject json = JSON.parseObject(message);
                if (json.getIntValue("code") != 0) {
                    KLog.e(TAG, "tts error " + json.getIntValue("code") + " " + json.getString("message"));
                    fail(socket);
                    return;
                }
                JSONObject result = json.getJSONObject("data");
                if (result == null) {
                    return;
                }
                String audio = result.getString("audio");
                if (!TextUtils.isEmpty(audio)) {
                    byte[] pcm = Base64.decode(audio, Base64.DEFAULT);
                    if (!started) {
                        started = true;
                        LiveDataBus.get("WebTtsWsState").post(1);
                    }
                    AudioTrackHelp.getInstance().write(pcm);
                    writeLocal(pcm);
                }
                if (result.getIntValue("status") == 2) {
                    AudioTrackHelp.getInstance().end();
                    socket.close(1000, "");
                    clear(socket);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                KLog.e(TAG, "tts failure " + t);
                if (socket == webSocket) {
                    fail(socket);
                }
            }
        });
    }

    /**
     * Drops the running synthesis without any report.
     */
    public static synchronized void stop() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }

    private static void fail(WebSocket socket) {
        socket.cancel();
        clear(socket);
        LiveDataBus.get("WebTtsWsState").post(2);
        LiveDataBus.get("WebTtsWs").post("播放完成");
    }

    private static synchronized void clear(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
        }
    }

    private static synchronized void writeLocal(byte[] pcm) {
        if (localOutput == null) {
            return;
        }
        try {
            localOutput.write(pcm);
        } catch (IOException e) {
            KLog.e(TAG, "local " + e);
            closeLocal();
        }
    }

    private static void closeLocal() {
        if (localOutput != null) {
            try {
                localOutput.close();
            } catch (IOException e) {
                KLog.e(TAG, "close " + e);
            }
            localOutput = null;
        }
    }
}
