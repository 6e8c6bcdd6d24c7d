package dhf.lib.trans.xunfei;

/**
 * Hints for the AIUI error codes that come with an error event (arg1).
 */
public class ErrorCode {

    public static String getError(int code) {
        switch (code) {
            case 10107:
                return "参数错误，请检查传入的参数";
            case 20001:
            case 20003:
                return "网络异常，请检查网络连接";
            case 10114:
            case 20002:
                return "网络超时，请检查网络后重试";
            case 11200:
            case 11201:
                return "授权不足或已达日调用上限，请检查应用的授权";
            case 10407:
                return "appid 与 key 不匹配，请检查配置";
            default:
                return "未知错误码:" + code;
        }
    }
}
