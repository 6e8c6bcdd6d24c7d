/*
 * Gatekeeping helpers that decide whether the current user may use AI or translation features, and
 * show the dialogs that lead to purchase, device binding or Bluetooth settings. The decisions
 * combine the member info in UserInfo, a global switch on the base application, time counters kept
 * in CacheUtil and TransTimeHelper's allowance check, all compared against VIP_DEFAULT_TIME. Each
 * check that fails shows a dialog and returns false, so callers only need to act on true.
 */
package dhf.lib.trans.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.ConnectAiDeviceBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.utils.BluetoothUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.dialog.VipActivateDialog;

/**
 * VIP工具类
 */
public class VipUtils {
    /**
     * Threshold compared against the cached usage counters: "≤" in the trial checks and "<" in the
     * timing checks.
     */
    public static final int VIP_DEFAULT_TIME = 120;

    /**
     * Checks run in order and the first that fails returns false: trial notice, VIP dialog, then
     * device binding and connection. The activity must be an AppCompatActivity, because the VIP
     * branch casts it to get its FragmentManager.
     */
    public static boolean isCanUseAiVip(final Activity activity, UserInfo user) {
        if (user == null || user.getMemberInfo() == null) return false;
        UserInfo.MemberInfoDTO memberInfo = user.getMemberInfo();

        //判断是否能使用AI翻译
        boolean canUse = TransTimeHelper.getInstance().isCanTrans(0);
        // The trial notice appears once. After its confirm button records the click, this block is
        // skipped and later checks decide.
        if (!canUse && (memberInfo.getIsGitVip() == 1)) {
            if (!CacheUtil.isClickTrialDialog()) {
                CustomDialog.showCustomDialog(activity,
                        activity.getString(R.string.ios_string_463),
                        activity.getString(R.string.ios_string_464),
                        null,
                        null,
                        activity.getString(R.string.ios_string_465),
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                CacheUtil.setClickTrialDialog();
                            }
                        });
                return false;
            }
        }

        // Example: canUse false, isGitVip 1, notice already clicked and trans use time 120 gives
        // 120 > 120 false, so this check passes and the device checks run.
        if (!canUse && (memberInfo.getIsGitVip() == 2 || CacheUtil.getTransVipUseTime() > VIP_DEFAULT_TIME)) {
            showVipDialog(activity, true, ((AppCompatActivity) activity).getSupportFragmentManager());
            return false;
        }

        // Only the value 2 requires a bound AI device that is also the currently connected
        // Bluetooth device.
        int isEnabled = memberInfo.getIsEnabled();
        if (isEnabled == 2) {
            BluetoothDevice device = BluetoothUtils.getBluetoothDevice();
            ConnectAiDeviceBean cache = CacheUtil.getConnectAiDevice();
            if (cache == null) {
                //未绑定
                CustomDialog.showCustomDialog(activity,
                        activity.getString(R.string.ios_string_449), null,
                        activity.getString(R.string.binding), null, null,
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (DhfApp.mHomeFunction != null) {
                                    DhfApp.mHomeFunction.skipAiDeviceConnect(activity, null);
                                }
                            }
                        });
                return false;
            } else if (device == null || !TextUtils.equals(device.getAddress(), cache.getDeviceAddress())) {
                CustomDialog.showCustomDialog(activity,
                        activity.getString(R.string.ios_string_447), null,
                        activity.getString(R.string.device_pair_intent), null, null,
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                            }
                        });
                return false;
            }
        }
        // Reached when translation is allowed or no earlier rule blocked, and device binding is
        // not required or is satisfied.
        return true;
    }

    /**
     * 跳转页面前检查是否可以使用翻译
     *
     * @param userInfo        用户信息
     * @param appSwitchConfig 翻译开关配置
     */
    public static boolean isCanUseTransVip(UserInfo userInfo, AppSwitchSettingsBean appSwitchConfig) {
        // The global switch lets everyone through; appSwitchConfig plays no part in the result.
        if (BaseApplication.getBaseInstance().getDhfSwitch().noNeedVipTimeToUseTrans()) {
            return true;
        }
        return isCanUseVip(userInfo);
    }

    /**
     * 根据用户信息资料判断,用户是否可以使用vip
     *
     * @param userInfo
     * @return True:可以使用
     */
    public static boolean isCanUseVip(UserInfo userInfo) {
        // Order: global switch, null user, VIP flag, then trial. Only the trial branch looks at
        // the usage counter.
        if (BaseApplication.getBaseInstance().getDhfSwitch().noNeedVipTimeToUseTrans()) {
            return true;
        }
        if (userInfo == null) {
            return false;
        }
        if (userInfo.isVip()) {
            return true;
        }
        //非vip时,使用时间是否已经超过计时规则
        int useTime = CacheUtil.getTransVipUseTime();
        //是否开启试用,false则跳过,true则判断次数和是否在试用期内
        boolean isGitVip = userInfo.getMemberInfo().getIsGitVip() == 1;
        // Inclusive bound: a trial user with use time 120 passes, and one with 121 fails.
        if (isGitVip && useTime <= VIP_DEFAULT_TIME) {
            return true;
        }
        return false;
    }

    /**
     * ai是否需要计时,true:计时,否则只记录
     *
     * @return
     */
    public static boolean needAiTiming() {
        int useTime = CacheUtil.getAiVipUseTime();
        // Strict bound: 119 returns true and 120 returns false, so timing stops one unit earlier
        // than the trial check in isCanUseVip allows.
        if (useTime < VIP_DEFAULT_TIME) {
            return true;
        }
        return false;
    }

    /**
     * 文本翻译计时是否计时需要,true:计时,否则只记录
     *
     * @return
     */
    public static boolean needTransTiming() {
        int useTime = CacheUtil.getTransVipUseTime();
        // Same rule as needAiTiming, applied to the translation counter.
        if (useTime < VIP_DEFAULT_TIME) {
            return true;
        }
        return false;
    }

    /**
     * @param cancelable true设置为可取消
     */
    public static void showVipDialog(
            final Context context,
            boolean cancelable,
            FragmentManager manager) {

        // Activate opens the VIP member page with code 100 when the common-function hook is set;
        // dismissing does nothing.
        VipActivateDialog vipActivateDialog = new VipActivateDialog.Builder()
                .isCancelable(cancelable)
                .setItemClickListener(new VipActivateDialog.OnClickListener() {
                    @Override
                    public void onActivate() {
                        if (DhfApp.mCommonFunction != null) {
                            DhfApp.mCommonFunction.skipToVipMember(context, 100);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).builder();
        // The tag "VipActivateDialog" identifies the fragment in the given FragmentManager.
        if (!vipActivateDialog.isShow()) {
            vipActivateDialog.show(manager, "VipActivateDialog");
        }
    }


    /**
     * @param cancelable true设置为可取消
     * @param listener   监听回调
     */
    public static void showVipDialog(final Context context,
                                     FragmentManager manager,
                                     boolean cancelable, VipActivateDialog.OnClickListener listener) {
        // Same dialog as the other overload, but the caller's listener is forwarded both events.
        VipActivateDialog vipActivateDialog = new VipActivateDialog.Builder()
                .isCancelable(cancelable)
                .setItemClickListener(new VipActivateDialog.OnClickListener() {
                    @Override
                    public void onActivate() {
                        // The caller is notified before navigation to the VIP page, and a null
                        // listener is allowed.
                        if (listener != null) {
                            listener.onActivate();
                        }
                        if (DhfApp.mCommonFunction != null) {
                            DhfApp.mCommonFunction.skipToVipMember(context, 100);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                }).builder();
        if (!vipActivateDialog.isShow()) {
            vipActivateDialog.show(manager, "VipActivateDialog");
        }
    }
}
