package dhf.lib.home.utils.customcmd;

import dhf.lib.home.bean.AncBean;
import dhf.lib.home.bean.ClearBindBean;
import dhf.lib.home.bean.CommonBean;
import dhf.lib.home.bean.EQBean;
import dhf.lib.home.bean.EarBatteryBean;
import dhf.lib.home.bean.FindEarBean;
import dhf.lib.home.bean.MacAddressBean;
import dhf.lib.home.bean.MusicBean;
import dhf.lib.home.bean.PhoneCallerBean;
import dhf.lib.home.bean.WorkModeBean;

/**
 * 自定义指令解析结果回调（主线程），只关心的指令覆写即可
 */
public interface CustomCmdParsesCallback {
    /** 耳机连接状态 0xB0 */
    default void onEarbudsConnect(CommonBean bean) {
    }

    /** 音乐 0x10 */
    default void onMusic(MusicBean bean) {
    }

    /** 清除配对 0x80 */
    default void onClearBind(ClearBindBean bean) {
    }

    /** 耳机电量 0x90 */
    default void onEarBattery(EarBatteryBean bean) {
    }

    /** MAC 地址 0x70 */
    default void onMacAddress(MacAddressBean bean) {
    }

    /** 降噪 0x20 */
    default void onANC(AncBean bean) {
    }

    /** EQ 0x30 */
    default void onEQ(EQBean bean) {
    }

    /** 寻找耳机 0x60 */
    default void onFindEar(FindEarBean bean) {
    }

    /** 来电 0xD0 */
    default void onPhoneCaller(PhoneCallerBean bean) {
    }

    /** 工作模式 0x40 */
    default void onWorkMode(WorkModeBean bean) {
    }

    /** 每一帧指令（解析完后） */
    default void onCommon(CommonBean bean) {
    }
}
