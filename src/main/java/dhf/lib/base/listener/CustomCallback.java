package dhf.lib.base.listener;

/**
 * 耳机自定义指令回调，cmd 为十六进制字符串（如 "AA F0 3C 01 3D 55"）
 */
public interface CustomCallback {
    void onCustomCmdParses(String cmd);
}
