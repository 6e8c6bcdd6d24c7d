/*
 * Carries the backend code and message. The code CODE_NULL_DATA marks a successful reply without
 * data, and isNullData reports that case.
 */
package dhf.lib.base.http;

/**
 * 后台返回的失败（code 不是 200），或成功但 data 为空
 */
public class ApiException extends RuntimeException {
    public static final int CODE_NULL_DATA = -200;
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isNullData() {
        return code == CODE_NULL_DATA;
    }
}
