/*
 * Carries the default model's credentials in result, alongside a flag and error text that are set
 * locally to record whether initialisation succeeded.
 */
package dhf.lib.base.bean;

import android.text.TextUtils;

/**
 * 默认大模型的密钥（后台加密下发，见 result），以及本地初始化是否成功与失败原因。
 */
public class AiModelBean {
    private ResultBean result;
    private boolean isInit;
    private String initError;

    public AiModelBean() {
    }

    /**
     * Reports an initialisation outcome without credentials; result stays null on this path.
     */
    public AiModelBean(boolean isInit, String initError) {
        this.isInit = isInit;
        this.initError = initError;
    }

    public ResultBean getResult() {
        return result;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /** 不返回 null */
    public String getInitError() {
        // Example: a null or empty initError comes back as an empty string, so callers can show or
        // concatenate it without a null check.
        return TextUtils.isEmpty(initError) ? "" : initError;
    }

    /**
     * Holds the three credential strings and exposes them read-only.
     */
    public static class ResultBean {
        private String appId;
        private String apiKey;
        private String apiSecret;

        public String getAppId() {
            return appId;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getApiSecret() {
            return apiSecret;
        }
    }
}
