/*
 * Singleton that mirrors parsed earbud frames to the case. Every handler calls report, which sends
 * the bean's original bytes through D12Manager.sendDataToStorehouse. The handlers differ only in
 * which bean type they accept, and none of them inspects the frame.
 */
package dhf.lib.home.utils.customcmd;

import dhf.lib.home.bean.AncBean;
import dhf.lib.home.bean.CommonBean;
import dhf.lib.home.bean.EQBean;
import dhf.lib.home.bean.FindEarBean;
import dhf.lib.home.bean.MacAddressBean;
import dhf.lib.home.bean.MusicBean;
import dhf.lib.home.bean.PhoneCallerBean;
import dhf.lib.home.bean.WorkModeBean;
import dhf.lib.home.manager.D12Manager;

/**
 * 自动上报：耳机的状态（连接、音乐、降噪、EQ、工作模式、寻找、地址、来电）和耳机转给仓的指令，
 * 原样报给已连接的仓，让仓上显示的和耳机一致；仓未连接时不发。
 */
public class AutoReported {
    private static volatile AutoReported instance;

    public static AutoReported getInstance() {
        if (instance == null) {
            synchronized (AutoReported.class) {
                if (instance == null) {
                    instance = new AutoReported();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every handler; the bytes are passed on with no change or check here, so the case
     * receives the frame as parsed.
     */
    private void report(CommonBean bean) {
        D12Manager.getInstance().sendDataToStorehouse(bean.getCustomOriginalData());
    }

    /** 耳机转发给仓（帧头已换成 0xAA） */
    public void onTransmit(CommonBean bean) {
        report(bean);
    }

    public void onEarbudsConnect(CommonBean bean) {
        report(bean);
    }

    public void onCommon(CommonBean bean) {
        report(bean);
    }

    public void onMusic(MusicBean bean) {
        report(bean);
    }

    public void onANC(AncBean bean) {
        report(bean);
    }

    public void onEQ(EQBean bean) {
        report(bean);
    }

    public void onWorkMode(WorkModeBean bean) {
        report(bean);
    }

    public void onFindEar(FindEarBean bean) {
        report(bean);
    }

    public void onMacAddress(MacAddressBean bean) {
        report(bean);
    }

    public void onPhoneCaller(PhoneCallerBean bean) {
        report(bean);
    }
}
