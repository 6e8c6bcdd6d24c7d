/*
 * Plain static fields with no locking. Each slot starts at Java's default (null, 0 or false) until
 * some module assigns it, and it keeps whatever the last assignment wrote. A module function can
 * be called only after its setter has run; a caller reached earlier in startup finds null.
 */
package dhf.lib.base;

/**
 * 应用配置与模块间调用入口：各模块的 ContentProvider / Application 启动时注册自己的实现
 */
public class DhfApp {
    public static String appName;
    public static int appIcon;
    public static boolean isDebug;
    public static String channel;
    public static int versionCode;
    public static String versionName;
    public static String packageName;
    public static Class<?> loginActivity;
    public static Class<?> homeActivity;
    public static Class<?> welcomeActivity;
    /** 友盟与讯飞的 key 由打包配置提供，这里不带 */
    public static String UMENG_APPKEY = "";
    public static String xunFeiAppId = "";

    public static DhfBaseFunction.Base mBaseFunction;
    public static DhfBaseFunction.Common mCommonFunction;
    public static DhfBaseFunction.AiTranslate mAiTranslateFunction;
    /**
     * Unlike the three slots above, this one has no setter here and is assigned directly.
     */
    public static DhfBaseFunction.Home mHomeFunction;

    public static void setBaseFunction(DhfBaseFunction.Base baseFunction) {
        mBaseFunction = baseFunction;
    }

    public static void setCommonFunction(DhfBaseFunction.Common commonFunction) {
        mCommonFunction = commonFunction;
    }

    public static void setAiTranslateFunction(DhfBaseFunction.AiTranslate aiTranslateFunction) {
        mAiTranslateFunction = aiTranslateFunction;
    }
}
