/*
 * Holds static language and role settings for real-time speech transcription and translation, and
 * turns them into a signed WebSocket handshake URL that is handed to the WebRtasrManager
 * singleton. Language codes zh, zh-cn and en-us are normalized to cn and en before they are
 * stored. start uses lang and targetLang for the main stream, startLeft uses callSource with a
 * fixed cn target, and startMix leaves URL building to the manager. The send and cancel methods
 * only forward audio bytes or the stop request to that manager, so settings must be made before
 * start for them to reach the URL.
 */
package dhf.lib.trans.xunfei;

import dhf.lib.base.DhfApp;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.utils.EncryptUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.WebSocketListener;

public class RTASRTest {
    public static  boolean isRoleType = false;
    public static  String lang = "cn";
    public static  String targetLang ="en";

    public static String getLang() {
        return lang;
    }

    public static void setLang(String lang) {
        RTASRTest.lang = lang;
    }

    public static String getTargetLang() {
        return targetLang;
    }

    /**
     * Normalizes both codes: zh and zh-cn become cn and en-us becomes en; any other code, e.g. ja,
     * passes through unchanged. Both arguments must be non-null.
     */
    public static void setTarget(String lang, String target) {
        if (lang.equals("zh")) {
            lang = "cn";
        }
        if (lang.equals("zh-cn")) {
            lang = "cn";
        }
        if (lang.equals("en-us")) {
            lang = "en";
        }

        if (target.equals("zh")) {
            target = "cn";
        }
        if (target.equals("zh-cn")) {
            target = "cn";
        }

        if (target.equals("en-us")) {
            target = "en";
        }
        RTASRTest.lang = lang;
        RTASRTest.targetLang = target;
    }

    /**
     * Sets the target to cn for any non-Chinese source, e.g. en gives en to cn; when the source
     * normalizes to cn, targetLang keeps its previous value.
     */
    public static void setTarget(String lang) {
        if (lang.equals("zh-cn")) {
            lang = "cn";
        }
        if (lang.equals("zh")) {
            lang = "cn";
        }
        if (lang.equals("en-us")) {
            lang = "en";
        }
        RTASRTest.lang = lang;
        if (!lang.equals("cn")) {
            RTASRTest.targetLang = "cn";
        }
    }
    /**
     * Source language for the second, left stream, normalized by setCallSource in the same way.
     */
    private static String callSource = "cn";
    public static void setCallSource(String callSource) {
        if (callSource.equals("zh-cn")) {
            callSource = "cn";
        }
        if (callSource.equals("zh")) {
            callSource = "cn";
        }
        if (callSource.equals("en-us")) {
            callSource = "en";
        }
        RTASRTest.callSource = callSource;
    }

    public static void setRoleType(boolean roleType) {
        isRoleType = roleType;
    }
    public static boolean getRoleType() {
       return isRoleType;
    }

    public static boolean isStartRTASRTest() {
        return WebRtasrManager.getInstance().isStartRTASRTest();
    }

    public static void startMix(WebSocketListener listener) {
        WebRtasrManager.getInstance().buildMixNetWork(listener);
    }

    /**
     * vadmdn becomes the vadMdn URL parameter; the signature is computed at call time, so each
     * connection carries a new timestamp.
     */
    public static void start(WebSocketListener listener, int vadmdn) {
        String connectUrl = BASE_URL + getHandShakeParams(DhfApp.xunFeiAppId, SECRET_KEY, lang, "normal", 2, targetLang,vadmdn,isRoleType);
        WebRtasrManager.getInstance().buildNetWork(connectUrl, listener);
    }

    public static void startLeft(WebSocketListener listener) {
        // The left stream always translates into cn with vadMdn 1 and no role separation.
        String connectUrl = BASE_URL + getHandShakeParams(DhfApp.xunFeiAppId, SECRET_KEY,callSource, "normal", 2, "cn",1,false);
        WebRtasrManager.getInstance().buildNetWorkLeft(connectUrl, listener);
    }

    public static void send(byte[] data) {
        WebRtasrManager.getInstance().sendMessage(data);
    }

    public static void sendMixMessage(byte[] data) {
        WebRtasrManager.getInstance().sendMixMessage(data,lang);
    }
    public static void send(byte[] data, String result, String answer) {
        WebRtasrManager.getInstance().sendListingMessage(data, result, answer);
    }

    public static void sendLeft(byte[] data) {
        WebRtasrManager.getInstance().sendMessageLeft(data);
    }

    public static void cancel() {
        WebRtasrManager.getInstance().cancel();
    }

    //在url上加密参数
    public static String getHandShakeParams(String appId, String secretKey, String lang, String transType, int transStrategy, String targetLang, int vadMdn,boolean isRoleType) {
        // Timestamp in whole seconds; it goes into both the signature and the ts parameter, so the
        // two match.
        String ts = System.currentTimeMillis() / 1000L + "";
        try {
            KLog.d("识别语言","lang:"+lang+" targetLang:"+targetLang);

            boolean isTest = TranslateHelp.getInstance().getCurrentRecordType() == 4;
            boolean isWebAdb = TranslateHelp.getInstance().getCurrentRecordType() == 2;

            // True only for a cn/en pair in either direction, including cn to cn or en to en.
            boolean isStandardLan = (lang.equals("cn") || lang.equals("en")) && (targetLang.equals("en") || targetLang.equals("cn"));

            // Under record type 2 a standard pair is always sent with lang=cn, e.g. en to cn
            // becomes lang=cn&targetLang=cn.
            if (isWebAdb && isStandardLan){
                lang = "cn";
            }
            // signa is the HmacSHA1 of MD5(appId + ts) keyed with secretKey, URL-encoded before it
            // goes into the query string.
            String md5 = EncryptUtil.MD5(appId + ts);
            //以secretKey为密钥，对上面的md5值使用HmacSHA1加密
            String sha1 = EncryptUtil.HmacSHA1Encrypt(md5, secretKey);
            String paramBuilder =  "?" + "appid=" + appId +
                    "&ts=" + ts +
                    "&signa=" + URLEncoder.encode(sha1, "UTF-8") +
                    "&lang=" + lang +
                    "&transType=" + transType +
                    "&transStrategy=" + transStrategy +
                    "&targetLang=" + targetLang +
                    "&vadMdn=" + vadMdn +
                    "&pd=edu";

            StringBuilder paramBuilderStringBuilder = new StringBuilder(paramBuilder);
            // engLangType is chosen in priority order: record type 7 always gets 1, a standard
            // pair under record type 4 or 2 gets 1, otherwise a cn source gets 4, and other
            // sources add nothing.
            if (TranslateHelp.getInstance().getCurrentRecordType() == 7) {
                paramBuilderStringBuilder.append( "&engLangType=1");
            } else if (isStandardLan && (isTest || isWebAdb)){
                paramBuilderStringBuilder.append( "&engLangType=1");
            } else if (lang.equals("cn")){
                paramBuilderStringBuilder.append( "&engLangType=4");
            }
            // roleType=2 is appended only when role separation is requested.
            if (isRoleType) {
                paramBuilderStringBuilder.append("&roleType=2");
            }
            return paramBuilderStringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss.SSS");
    public static String getCurrentTimeStr() {
        return sdf.format(new Date());
    }


    /**
     * The query built by getHandShakeParams is appended directly to this base.
     */
    private static final String BASE_URL = "wss://rtasr.xfyun.cn/v1/ws";

    private static final String ORIGIN = "https://rtasr.xfyun.cn/v1/ws/";

    private static final String HOST = "rtasr.xfyun.cn/v1/ws";

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
