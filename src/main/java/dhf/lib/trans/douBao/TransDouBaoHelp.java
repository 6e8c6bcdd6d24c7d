/*
 * A singleton that holds the source and target language codes, prepares the speech engine
 * environment and starts streaming recognition through AsrRtsp. startAsrRtsp picks the recognition
 * cluster from the current user's provider language list by matching the source language. send,
 * isStartRtsp and destroy forward straight to the AsrRtsp singleton.
 */
package dhf.lib.trans.douBao;

import com.bytedance.speech.speechengine.SpeechEngineGenerator;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.help.TranslateHelp;

public class TransDouBaoHelp {
    private static final String TAG = "TranslateXfHelp";
    private String language = "cn";
    private String targetLang = "cn";

    private static volatile TransDouBaoHelp instance = null;
    private TransDouBaoHelp(){}

    public static TransDouBaoHelp getInstance(){
        if (instance == null) {
            synchronized (TransDouBaoHelp.class) {
                if (instance == null) {
                    instance = new TransDouBaoHelp();
                }
            }
        }
        return instance;
    }
    public void prepareEnvironment() {
        //执行 SpeechEngine 引擎初始化
        boolean result = SpeechEngineGenerator.PrepareEnvironment(
                BaseApplication.getBaseInstance().getApplicationContext(),
                BaseApplication.getBaseInstance());
        KLog.d(TAG, "创建语音识别 " + result);
    }

    /**
     * Only language affects recognition here, as the key for the cluster lookup; targetLang is
     * only stored and returned.
     */
    public void setLanguage(String lan, String targetLan) {
        language = lan;
        targetLang = targetLan;
    }

    public String getLanguage() {
        return language;
    }

    public String getTargetLang() {
        return targetLang;
    }

    /**
     * Does nothing unless user info, member info and its provider language list are all present.
     * The ProviderConfig from TranslateHelp must not be null.
     */
    public void startAsrRtsp() {
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo != null) {
            if (userInfo.getMemberInfo() != null) {
                if (userInfo.getMemberInfo().getProviderLanguageList() != null) {
                    UserInfo.ProviderConfig rtspConfig = TranslateHelp.getInstance().getRtspConfig();
                    String appId = rtspConfig.getAppId();
                    String token = rtspConfig.getApiAccessToken();
                    // Fallback cluster when no entry's code1 matches language.
                    String cluster = "volcengine_streaming";
                    // The loop does not stop at a match, so the last matching entry wins. Every
                    // entry's code1 must be non-null.
                    for (UserInfo.ProviderLanguageList providerLanguageList : userInfo.getMemberInfo().getProviderLanguageList()) {
                        if (providerLanguageList.getCode1().equals(language)) {
                            cluster = providerLanguageList.getClusterVoice();
                        }
                    }
                    KLog.d(TAG, "开始识别 " + cluster);
                    AsrRtsp.getInstance().startAsrRtsp(appId, token, cluster);
                }
            }
        }
    }

    public void send(byte[] data) {
        AsrRtsp.getInstance().send(data);
    }

    public boolean isStartRtsp() {
        return AsrRtsp.getInstance().isStartRtsp();
    }

    public void destroy() {
        AsrRtsp.getInstance().destroy();
    }
}
