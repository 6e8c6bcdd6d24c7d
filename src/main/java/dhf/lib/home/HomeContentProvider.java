/*
 * Installs the home module's implementation of DhfBaseFunction.Home into DhfApp.mHomeFunction when
 * the provider is created. Connection state, data sending and record options are forwarded to the
 * D12Manager singleton. The remaining methods open pages through ContentActivity, show a dialog
 * about the earbuds in use, look up the device type in the local CommonDevice table, or wrap a
 * callback for custom command frames. getDeviceName prefers the name stored in the database and
 * falls back to UIHelper.getDeviceName.
 */
package dhf.lib.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.DhfBaseFunction;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BaseContentProvider;
import dhf.lib.base.constant.OptionsRecordType;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.dialog.OneClickDialog;
import dhf.lib.base.listener.CustomCallback;
import dhf.lib.base.listener.OptionsRecordListener;
import dhf.lib.base.utils.HexUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.home.bean.CommonBean;
import dhf.lib.home.fragment.AddDeviceFragment;
import dhf.lib.home.fragment.AiDeviceFragment;
import dhf.lib.home.manager.D12Manager;
import dhf.lib.home.utils.UIHelper;
import dhf.lib.home.utils.customcmd.CustomCmdParsesCallback;
import dhf.lib.home.utils.customcmd.CustomCmdParsesHelper;

/**
 * @Description ：首页/设备模块。Provider 在 Application.onCreate 之前创建，这里注册的实现从启动起就能经
 * DhfApp.mHomeFunction 调用，其他模块不必直接引用本模块。
 */
public class HomeContentProvider extends BaseContentProvider {
    @Override
    public boolean onCreate() {
        KLog.d("ContentProvider 加载 HomeContentProvider");
        // The anonymous class keeps no fields of its own. Every call reads D12Manager or the
        // database at the moment it runs, so results follow the current connection.
        DhfApp.mHomeFunction = new DhfBaseFunction.Home() {
            @Override
            public void skipAddDevice(Context context, Bundle bundle) {
                // The target fragment is named by its canonical class name and opened together
                // with the caller's bundle.
                ContentActivity.startContentActivity(context, AddDeviceFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void skipAiDeviceConnect(Context context, Bundle bundle) {
                ContentActivity.startContentActivity(context, AiDeviceFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void showConnectedEarbuds(FragmentManager manager, String imageUrl, boolean isAiDevice, Runnable onDismiss, boolean cancelable) {
                // With no device in use, the title uses the unconnected text and the tips line is
                // empty, because getDeviceName returns "" for null.
                BluetoothDevice device = getUsingDevice();
                String name = getDeviceName(device);
                OneClickDialog dialog = new OneClickDialog.Builder()
                        .isCancelable(cancelable)
                        .setTitle(BaseApplication.getInstance().getString(device == null ? R.string.device_status_unconnected : R.string.connected_device_time_tips))
                        .setTips(name)
                        .setConfirmText(BaseApplication.getInstance().getString(android.R.string.ok))
                        .setItemClickListener(() -> {
                            // onDismiss may be null; when it is set, it runs from the dialog's
                            // item click listener.
                            if (onDismiss != null) onDismiss.run();
                        })
                        .builder();
                dialog.show(manager, "ConnectedEarbuds");
            }

            /**
             * 正在使用的耳机在设备表里的类型，没有连接或没有记录时为 0（只用手机）
             */
            @Override
            public int getEarbudsType() {
                BluetoothDevice device = getUsingDevice();
                if (device == null) return 0;
                // The lookup is by Bluetooth address. A device that was never stored gives 0, the
                // same result as having no connection.
                CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
                return commonDevice == null ? 0 : commonDevice.getDevType();
            }

            @Override
            public boolean getDeviceIsCalling() {
                // Short-circuit: D12Manager.isCalling is only checked while a headset is
                // connected.
                return isHeadsetConnected() && D12Manager.getInstance().isCalling();
            }

            @Override
            public BluetoothDevice getUsingDevice() {
                return D12Manager.getInstance().getUsingDevice();
            }

            @Override
            public boolean isHeadsetConnected() {
                return D12Manager.getInstance().isHeadsetConnected();
            }

            @Override
            public boolean isStorehouseConnected() {
                return D12Manager.getInstance().isStorehouseConnected();
            }

            @Override
            public void sendDataToEarbuds(byte[] data) {
                D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(data);
            }

            @Override
            public void sendDataToStorehouse(byte[] data) {
                D12Manager.getInstance().sendDataToStorehouse(data);
            }

            @Override
            public void sendCustomCmdToEarbuds(byte[] data) {
                // Takes the same D12Manager path as sendDataToEarbuds, so custom commands and
                // plain data are sent the same way.
                D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(data);
            }

            /**
             * 每一帧自定义指令以十六进制文字（如 "AA F0 3C 01 3D 55 "）交给回调。同一个类再注册时换成新的回调，
             * 重新打开的页面不会留着旧页面的回调。
             */
            @Override
            public void registerCustomCmdParsesCallback(Class<?> clazz, CustomCallback callback) {
                CustomCmdParsesHelper helper = CustomCmdParsesHelper.getInstance();
                // Removing the old callback first means a null callback only unregisters the
                // class.
                helper.unregisterCustomCmdParsesCallback(clazz);
                if (callback == null) return;
                helper.registerCustomCmdParsesCallback(clazz, new CustomCmdParsesCallback() {
                    @Override
                    public void onCommon(CommonBean bean) {
                        // Only the custom-command section of the frame is converted to text;
                        // originalData is not passed on.
                        callback.onCustomCmdParses(HexUtils.bytesToHex(bean.getCustomOriginalData()));
                    }
                });
            }

            @Override
            public void optionsRecord(OptionsRecordType type, int recordType) {
                D12Manager.getInstance().optionsRecord(type, recordType);
            }

            @Override
            public void registerOptionsRecordCallBack(OptionsRecordListener listener) {
                D12Manager.getInstance().setOptionsRecordListener(listener);
            }

            /**
             * 裁剪图片的页面：本模块没有，调用方在为 null 时不裁剪
             */
            @Override
            public Class<?> getToCropPhoto() {
                return null;
            }
        };
        return true;
    }

    /**
     * Shared by the dialog above. A non-empty stored name wins over the name UIHelper derives from
     * the BluetoothDevice.
     */
    private static String getDeviceName(BluetoothDevice device) {
        if (device == null) return "";
        CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        if (commonDevice != null && !TextUtils.isEmpty(commonDevice.getName())) return commonDevice.getName();
        return UIHelper.getDeviceName(device);
    }
}
