/*
 * Declares the calls that modules make on each other, grouped by the module that implements them:
 * the app shell, the common module, the AI translation module and the home/device module. A caller
 * reaches an implementation only through the matching static field in DhfApp, so it gets null
 * until that module has registered. The caller never refers to the implementing module's classes.
 * No state lives here; what each method does depends entirely on the registered implementation.
 */
package dhf.lib.base;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.constant.OptionsRecordType;
import dhf.lib.base.listener.CustomCallback;
import dhf.lib.base.listener.OptionsRecordListener;
import dhf.lib.base.listener.PayCallback;

/**
 * 模块间的功能接口，实现由各模块注册到 DhfApp
 */
public class DhfBaseFunction {

    /** 应用壳 */
    public interface Base {
        /**
         * Reached through DhfApp.mBaseFunction, which setBaseFunction fills.
         */
        void skipToHome();

        void updateBatteryAppWidgetStatus(Context context);
    }

    /** 公共模块（登录、会员、分享、白噪音…） */
    public interface Common {
        /**
         * Reached through DhfApp.mCommonFunction. The skip methods take a Context to start from,
         * and the dialog methods also need a FragmentManager to show into.
         */
        void logout();

        void skipToPop(Context context);

        void skipToTools(Context context, boolean showWater);

        void skipToWhiteNoiseFree(Context context, Bundle bundle);

        void skipToWhiteNoise(Context context, Bundle bundle);

        void skipUserInfo(Context context);

        void skipNotificationFragment(Context context);

        void skipToVipMember(Context context, int packageInputStatus);

        void skipWallpaperDetailFragment(Context context, Bundle bundle);

        void showShareDialog(Context context, FragmentManager manager, String name, String payState, String downURL, String taskId);

        void showPayChooseDialog(Context context, FragmentManager manager, String form, String price, String dollarPrice, boolean isMusic, int vipId);

        void setOnPayOrderObserver(LifecycleOwner owner, PayCallback paycallback);
    }

    /** AI 翻译模块 */
    public interface AiTranslate {
        /**
         * Reached through DhfApp.mAiTranslateFunction, which setAiTranslateFunction fills.
         */
        void skipToTrans(Context context, boolean isShowBack);

        void skipToTransItem(Context context, int item);

        void skipToAi(Context context);

        void skipToMusic(Context context);

        void initAiAssistant(Context context);

        void skipToAiSpeak(Context context);

        void skipToMusicPlay(Context context, AiMusicBean bean);
    }

    /** 首页/设备模块 */
    public interface Home {
        /**
         * Reached through DhfApp.mHomeFunction, which is assigned directly rather than through a
         * setter.
         */
        boolean getDeviceIsCalling();

        int getEarbudsType();

        Class<?> getToCropPhoto();

        BluetoothDevice getUsingDevice();

        boolean isHeadsetConnected();

        boolean isStorehouseConnected();

        void optionsRecord(OptionsRecordType type, int recordType);

        void registerCustomCmdParsesCallback(Class<?> clazz, CustomCallback callback);

        void registerOptionsRecordCallBack(OptionsRecordListener listener);

        void sendCustomCmdToEarbuds(byte[] data);

        void sendDataToEarbuds(byte[] data);

        void sendDataToStorehouse(byte[] data);

        void showConnectedEarbuds(FragmentManager manager, String imageUrl, boolean isAiDevice, Runnable onDismiss, boolean cancelable);

        void skipAddDevice(Context context, Bundle bundle);

        void skipAiDeviceConnect(Context context, Bundle bundle);
    }
}
