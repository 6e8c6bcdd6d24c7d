/*
 * A single static method whose body ignores its argument and throws IllegalStateException, so
 * every caller has to handle that exception.
 */
package dhf.lib.base.utils;

/**
 * 后台下发的加密密钥的解密。这里没有可用的解密：一律抛异常，调用方按初始化失败处理。
 */
public class DesUtils {

    public static String decryptOss(String encrypted) {
        throw new IllegalStateException("decryptOss: no decoder for the backend's encrypted keys");
    }
}
