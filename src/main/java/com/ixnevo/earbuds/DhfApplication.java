/*
 * Application entry point. On process start it fills the shared static app configuration, then
 * sets up logging, key-value storage, the HTTP client, the earphone SDK, skins, language and the
 * analytics pre-init, in a fixed order. It also supplies the callbacks the base library calls back
 * into, for opening the home screen and refreshing the battery widget. Static helpers report the
 * installed version name and the current night-mode state.
 */
package com.ixnevo.earbuds;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dhf.lib_skin.SkinManager;
import com.ixnevo.earbuds.widget.DeviceBatteryWidgetProvider;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_rcsp.util.JL_Log;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.DhfBaseFunction;
import dhf.lib.base.DhfSwitch;
import dhf.lib.base.http.RetrofitClient;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.MultiLanguageUtils;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.activity.WelcomeActivity;
import dhf.lib.home.taskDevice.RcspEventHandleTask;

public class DhfApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, because later steps read the DhfApp fields it sets. For example, the
        // analytics pre-init below passes DhfApp.channel.
        setConfig();
        KLog.init(false);
        MMKV.initialize(this);
        initRetrofit();
        DhfEarphoneSDKInit.init(this);
        // Registers the shared event handler with the controller singleton only after the earphone
        // SDK has been initialised on the line above.
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        UMConfigure.setLogEnabled(false);
        //log
        setJlLog();
        // Language callbacks are registered here, before any activity is created, so every
        // activity goes through them.
        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks);
        SkinManager.getInstance().init(this);
        // An empty stored language counts the same as "auto", and both switch to automatic
        // language and area. An explicit stored choice leaves the locale untouched here.
        if (TextUtils.isEmpty(CacheUtil.getSP_LANGUAGE()) || TextUtils.equals(CacheUtil.getSP_LANGUAGE(), "auto")) {
            MultiLanguageUtils.changeLanguageAndArea(this, "auto", "AUTO");
        }
        UMConfigure.preInit(this, DhfApp.UMENG_APPKEY, DhfApp.channel);
        if(isDarkMode(this)){
            KLog.d("Theme", "Dark Mode is ON");
        }else{
            KLog.d("Theme", "Dark Mode is OFF");
        }
    }

    /**
     * Turns off logging in each of the four Bluetooth-related libraries, which each keep their own
     * switch.
     */
    private void setJlLog() {
        JL_Log.configureLog(this, false, false);
        com.jieli.bluetooth.utils.JL_Log.configureLog(this, false, false);
        com.jieli.jl_bt_ota.util.JL_Log.setLog(false);
        com.jieli.bluetooth_connect.util.JL_Log.setLog(false);
    }

    public boolean isDarkMode(Context context) {
        // Masks out the night-mode bits of uiMode. NIGHT_YES gives true, and NIGHT_NO or UNDEFINED
        // gives false.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 requests basic package info only. The app's own package should always
            // resolve, but a NameNotFoundException returns "-1" instead of throwing.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "-1";
        }
        return packInfo.versionName;
    }

    private void initRetrofit() {
        // Static client settings are assigned before the first getInstance() call below.
        RetrofitClient.baseUrl = "http://203.0.113.10:8091/";
        // Copies the cached tourist-mode flag into the client at start-up.
        RetrofitClient.isTourist = CacheUtil.getTouristModel();
        RetrofitClient.getInstance();
    }

    @Override
    public DhfSwitch newDhfSwitch() {
        // Anonymous subclass with no overrides, so every switch keeps the base class's default
        // behaviour.
        return new DhfSwitch() {
        };
    }

    private void setConfig() {
        // Fills the shared static configuration that the base library reads, including the login,
        // home and welcome activity classes.
        DhfApp.appName = getString(R.string.app_name);
        DhfApp.appIcon = R.mipmap.ic_launcher;
        DhfApp.isDebug = false;
        DhfApp.channel = "vivo";
        DhfApp.versionCode = 231;
        DhfApp.versionName = "2.3.4";
        DhfApp.packageName = "com.ixnevo.earbuds";
        DhfApp.loginActivity = LoginActivity.class;
        DhfApp.homeActivity = MainActivity.class;
        DhfApp.welcomeActivity = WelcomeActivity.class;
        DhfApp.setBaseFunction(new DhfBaseFunction.Base() {
            @Override
            public void skipToHome() {
                Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), DhfApp.homeActivity);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DhfApplication.this.startActivity(intent);
            }

            @Override
            public void updateBatteryAppWidgetStatus(Context context) {
                try {
                    String widgetName = DeviceBatteryWidgetProvider.class.getCanonicalName();
                    // Resolves the widget provider class by its canonical name. A
                    // ClassNotFoundException is only printed, and in that case no broadcast is
                    // sent.
                    Class<?> api = Class.forName(widgetName);
                    Intent intent = new Intent(context, api);
                    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    AppWidgetManager mgr = AppWidgetManager.getInstance(BaseApplication.getInstance());
                    // Collects the ids of every placed instance of this widget. If none are placed
                    // the array is empty, and the broadcast is still sent.
                    int[] ids = mgr.getAppWidgetIds(new ComponentName(BaseApplication.getInstance(), api));
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                    context.sendBroadcast(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
