/*
 * Keeps up to four OkHttp WebSocket connections in a lazily created singleton: a main socket and a
 * left socket that use a TLS client which logs certificate checks and defers to the platform trust
 * store, a listing socket, and a mix socket opened on an authenticated URL from WebMix. Callers
 * open a socket with a build method, stream audio through the matching send method, and finish
 * with cancel(), which sends an end frame on three of the sockets and then cancels and clears all
 * four. Each send method does nothing when its socket field is null.
 */
package dhf.lib.trans.xunfei;

import dhf.lib.base.http.interceptor.ProgressInterceptor;
import dhf.lib.base.utils.KLog;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebRtasrManager {

    /**
     * Created on the first getInstance call and never reset, so every caller shares the same four
     * sockets and sequence counter.
     */
    private static WebRtasrManager instance;

    private WebSocket webSocket;
    private WebSocket webSocketLeft;
    private WebSocket webSocketListing;
    private WebSocket webSocketMix;
    /**
     * Frame counter for the mix stream, set to 0 by buildMixNetWork and incremented after each
     * frame sendMixMessage sends, so the first frame carries 0, the second 1, and so on.
     */
    private int seq;

    private WebRtasrManager() {

    }

    public static WebRtasrManager getInstance() {
        if (instance == null) {
            instance = new WebRtasrManager();
        }
        return instance;
    }

    /**
     * Each socket is sent its end frame before it is cancelled: main and left get {"end": true},
     * listing gets a status 2 message, and mix gets none. All four are sent as binary. Clearing
     * the fields makes isStartRTASRTest return false and turns later sends into no-ops.
     */
    public void cancel() {
        if (webSocket != null) {
            webSocket.send(ByteString.of("{\"end\": true}".getBytes()));
            webSocket.cancel();
            webSocket = null;
        }

        if (webSocketLeft != null) {
            webSocketLeft.send(ByteString.of("{\"end\": true}".getBytes()));
            webSocketLeft.cancel();
            webSocketLeft = null;
        }

        if (webSocketListing != null) {
            webSocketListing.send(ByteString.of("{\"data\":{\"status\":2}}".getBytes()));
            webSocketListing.cancel();
            webSocketListing = null;
        }

        if (webSocketMix != null) {
            webSocketMix.cancel();
            webSocketMix = null;
        }

    }

    /**
     * True as soon as the main or mix socket object exists, whether or not its connection has
     * opened. The left and listing sockets are not considered.
     */
    public boolean isStartRTASRTest() {
        return webSocket != null || webSocketMix != null;
    }

    public void sendMessage(byte[] data) {
        // Read once: cancel() on another thread may clear the field between check and use.
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(ByteString.of(data));
        }
    }

    public void sendListingMessage(byte[] data, String audioSource, String microphoneSource) {
        // Read once: cancel() on another thread may clear the field between check and use.
        WebSocket listing = webSocketListing;
        if (listing != null) {
            // The raw bytes and both source names are wrapped by WebIat.getSendSrc into a text
            // frame, unlike sendMessage, which sends the bytes as a binary frame.
            String header = WebIat.getSendSrc(data, audioSource, microphoneSource);
            listing.send(header);
            KLog.d("sendListingMessage = " + data.length + "  ," + header);
        }
    }

    public void sendMixMessage(byte[] data,String code) {
        // Read once: cancel() on another thread may clear the field between check and use.
        WebSocket mix = webSocketMix;
        if (mix != null) {
            // The frame text is built from the language code, the audio and the current seq. seq
            // is only incremented after send is called, so it counts frames sent since the last
            // buildMixNetWork.
            String header = WebMix.getFrameData(code, data, seq);
            mix.send(header);
            KLog.d("sendMixMessage  langCode " + code +"  ," + "seq " +  seq + " ,  send =  " + header);
            seq++;
        }
    }

    /**
     * 左侧socket
     */
    public void sendMessageLeft(byte[] data) {
        // Read once: cancel() on another thread may clear the field between check and use.
        WebSocket left = webSocketLeft;
        if (left != null) {
            left.send(ByteString.of(data));
        }
    }


    /**
     * Unlike cancel(), this sends no end frame and leaves webSocket set, so isStartRTASRTest keeps
     * returning true afterwards.
     */
    public void closeSocket() {
        if(webSocket != null) {
            webSocket.cancel();
        }
    }

    // Returns the platform's default X509 trust manager
    private static X509TrustManager getSystemTrustManager() throws GeneralSecurityException {
        // Initialising the factory with a null KeyStore loads the platform's default trust store.
        // The first X509TrustManager found is returned. A KeyStoreException when there is none is
        // caught by the build methods.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    public void buildNetWork(String hotUrl, WebSocketListener listener) {
        final SSLContext sslContext;
        try {
            // Trust manager that logs and delegates validation to the system trust store
            final X509TrustManager systemTrustManager = getSystemTrustManager();
            // Each check logs the auth type and then delegates. A CertificateException thrown by
            // the system manager propagates and fails the TLS handshake.
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                    KLog.d("WebSocket checkClientTrusted = " + authType);
                    systemTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    KLog.d("WebSocket checkServerTrusted = " + authType);
                    systemTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            };
            final TrustManager[] trustManagers = new TrustManager[]{trustManager};
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            // The ping every 10 seconds keeps the socket alive between audio frames, and the
            // connect timeout is 20 seconds. The wrapper is passed alongside its socket factory so
            // OkHttp validates with it.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ProgressInterceptor())
                    .pingInterval(10, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. The catch
            // below handles it like any other failure.
            Request request = new Request.Builder().url(hotUrl).build();
            // Any earlier socket in this field is overwritten here without being cancelled. If
            // anything above throws, the field is cleared and the error is printed.
            webSocket = okHttpClient.newWebSocket(request, listener);
        } catch (Exception e) {
            e.printStackTrace();
            webSocket = null;
        }
    }

    /**
     * Builds the same client and request as buildNetWork, but stores the result in webSocketLeft,
     * which feeds sendMessageLeft.
     */
    public void buildNetWorkLeft(String hotUrl, WebSocketListener listener) {
        final SSLContext sslContext;
        try {
            // Trust manager that logs and delegates validation to the system trust store
            final X509TrustManager systemTrustManager = getSystemTrustManager();
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                    KLog.d("WebSocket checkClientTrusted = " + authType);
                    systemTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    KLog.d("WebSocket checkServerTrusted = " + authType);
                    systemTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            };
            final TrustManager[] trustManagers = new TrustManager[]{trustManager};
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ProgressInterceptor())
                    .pingInterval(10, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
            Request request = new Request.Builder().url(hotUrl).build();
            // Failures are printed and webSocketLeft is cleared, as in buildNetWork.
            webSocketLeft = okHttpClient.newWebSocket(request, listener);
        } catch (Exception e) {
            e.printStackTrace();
            webSocketLeft = null;
        }
    }

    /**
     * Unlike the other build methods, this uses a default OkHttpClient, with default trust, no
     * ping and no interceptor. A failure from getAuthUrl is rethrown as a RuntimeException instead
     * of being swallowed, and webSocketMix keeps its previous value in that case.
     */
    public void buildMixNetWork( WebSocketListener listener) {

        // 构建鉴权url
        String hostUrl = null;
        try {
            hostUrl = WebMix.getAuthUrl();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // 每轮运行重置序号为0
        seq = 0;

        KLog.d("buildMixNetWork  = " + hostUrl);
        OkHttpClient client = new OkHttpClient.Builder().build();
        //将url中的 schema http://和https://分别替换为ws:// 和 wss://
        String url = hostUrl.toString().replace("http://", "ws://").replace("https://", "wss://");
        Request request = new Request.Builder().url(url).build();
        // Any earlier mix socket is overwritten without being cancelled, as in buildNetWork.
        webSocketMix = client.newWebSocket(request, listener);
    }
}
