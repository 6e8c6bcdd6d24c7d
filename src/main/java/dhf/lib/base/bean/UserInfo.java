/*
 * Models the user profile the server returns: display fields, body data and a nested membership
 * block. MemberInfoDTO carries the member flag, the trial state and the service numbers chosen for
 * recognition, speech, AI and translation. ProviderConfig gives credentials for each service and
 * ProviderLanguageList gives a voice cluster for each language. Every class exposes getters only,
 * so all values come from deserialization. isVip is the one derived value, and it treats a missing
 * membership block as not a member.
 */
package dhf.lib.base.bean;

import java.util.List;

/**
 * 用户信息（/user 接口返回）。会员状态全部来自后台的 memberInfo，默认非会员。
 */
public class UserInfo {
    private String displayName;
    private String avatarUrl;
    private String birthday;
    /** 1 男 2 女 3 其他 4 不愿透露 */
    private int gender;
    private int height;
    private int weight;
    /**
     * Null when the response leaves the block out, so read it through isVip or check it for null
     * before use.
     */
    private MemberInfoDTO memberInfo;

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public MemberInfoDTO getMemberInfo() {
        return memberInfo;
    }

    /** 没有会员信息时不是会员 */
    public boolean isVip() {
        // The short-circuit keeps a null memberInfo from being dereferenced: a null block gives
        // false, and a block whose vip is false also gives false.
        return memberInfo != null && memberInfo.isVip();
    }

    /**
     * A plain value holder with no logic; any field the response omits keeps its Java default (0,
     * false or null).
     */
    public static class MemberInfoDTO {
        private boolean vip;
        /** 试用：1 开启试用，2 试用已结束，0 试用时间用完后须上报（grantMembership） */
        private int isGitVip;
        /** 2 时须绑定 AI 设备 */
        private int isEnabled;
        private int navType;
        private String ewmId;
        private int aiui;
        private int useSdk;
        private String xunFeiKey;
        /** "1" 为国际版 */
        private String transferType;
        /** 各服务商编号，101 为豆包 */
        private int identifyType;
        private int ttsType;
        private int aiType;
        private int translateType;
        /**
         * Either list may be null when the response leaves it out, so guard before iterating.
         */
        private List<ProviderConfig> providerConfigs;
        private List<ProviderLanguageList> providerLanguageList;

        public boolean isVip() {
            return vip;
        }

        public int getIsGitVip() {
            return isGitVip;
        }

        public int getIsEnabled() {
            return isEnabled;
        }

        public int getNavType() {
            return navType;
        }

        public String getEwmId() {
            return ewmId;
        }

        public int getAiui() {
            return aiui;
        }

        public int getUseSdk() {
            return useSdk;
        }

        public String getXunFeiKey() {
            return xunFeiKey;
        }

        public String getTransferType() {
            return transferType;
        }

        public int getIdentifyType() {
            return identifyType;
        }

        public int getTtsType() {
            return ttsType;
        }

        public int getAiType() {
            return aiType;
        }

        public int getTranslateType() {
            return translateType;
        }

        public List<ProviderConfig> getProviderConfigs() {
            return providerConfigs;
        }

        public List<ProviderLanguageList> getProviderLanguageList() {
            return providerLanguageList;
        }
    }

    /** 服务商配置，serviceId 对应 identifyType/ttsType/aiType/translateType */
    public static class ProviderConfig {
        private int serviceId;
        private String appId;
        private String apiAccessToken;

        public int getServiceId() {
            return serviceId;
        }

        public String getAppId() {
            return appId;
        }

        public String getApiAccessToken() {
            return apiAccessToken;
        }
    }

    /** 服务商语言：code1 为语言码，clusterVoice 为该语言的音色集群 */
    public static class ProviderLanguageList {
        private String code1;
        private String clusterVoice;

        public String getCode1() {
            return code1;
        }

        public String getClusterVoice() {
            return clusterVoice;
        }
    }
}
