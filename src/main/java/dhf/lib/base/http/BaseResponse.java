/*
 * Envelope that Gson fills from the backend JSON; callers compare getCode() with CODE_OK before
 * relying on getData().
 */
package dhf.lib.base.http;

/**
 * 后台统一返回：{"code":200,"msg":"...","data":...}
 */
public class BaseResponse<T> {
    public static final int CODE_OK = 200;
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
