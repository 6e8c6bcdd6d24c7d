/*
 * Singleton holding the app's own reactions to parsed custom commands, one method per command
 * type; the methods with empty bodies take no action. Transmit frames go on to the earbuds. Caller
 * frames set D12Manager's call flag and post the status. An address report starts a connection to
 * the case.
 */
package dhf.lib.home.utils.customcmd;

import dhf.lib.base.utils.HexUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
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
 * 自动控制：设备上报后 App 自己要做的事。仓转给耳机的指令发给耳机；来电上报更新通话状态
 * （"call_phone_status"：1 通话中，0 结束）；耳机报来仓的地址时连接仓。其余上报只由页面显示，这里不动作。
 */
public class AutoControl {
    private static volatile AutoControl instance;

    public static AutoControl getInstance() {
        if (instance == null) {
            synchronized (AutoControl.class) {
                if (instance == null) {
                    instance = new AutoControl();
                }
            }
        }
        return instance;
    }

    /** 仓转发给耳机（帧头已换成 0xAA） */
    public void onTransmit(CommonBean bean) {
        D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(bean.getCustomOriginalData());
    }

    /** 来电：参数 [3] 不为 0 时通话中 */
    public void onPhoneCaller(PhoneCallerBean bean) {
        byte[] data = bean.getCustomOriginalData();
        // A null frame or one shorter than 4 bytes counts as not in a call: data[3] = 0x01 gives
        // 1, while 0x00 or a 3-byte frame gives 0.
        int status = data != null && data.length > 3 && data[3] != 0 ? 1 : 0;
        D12Manager.getInstance().setCalling(status == 1);
        KLog.d("自定义指令", "通话状态 - " + status + "," + HexUtils.bytesToHex(data));
        // Posted after the flag is set, so observers reading D12Manager see the new call state.
        LiveDataBus.get("call_phone_status").post(status);
    }

    public void onEarbudsConnect(CommonBean bean) {
    }

    public void onCommon(CommonBean bean) {
    }

    public void onMusic(MusicBean bean) {
    }

    public void onANC(AncBean bean) {
    }

    public void onEQ(EQBean bean) {
    }

    public void onWorkMode(WorkModeBean bean) {
    }

    public void onFindEar(FindEarBean bean) {
    }

    /** 耳机报来仓的地址：连接仓（连上后 RcspEventHandleTask 报出，首页换成 D40 首页） */
    public void onMacAddress(MacAddressBean bean) {
        // The bean's content is not read here; only the connect is triggered.
        D12Manager.getInstance().connectStorehouse();
    }
}
