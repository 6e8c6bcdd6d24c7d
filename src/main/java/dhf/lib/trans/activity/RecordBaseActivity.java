/*
 * Base screen for the recording and translation modes. It reads the record type from the launch
 * intent, drives the record service through start intents, and turns the language list from the
 * view model into the source and target pair handed to TranslateHelp. Two one-second timers run on
 * HandlerHelper and both start once the first socket message arrives: one counts free VIP trial
 * seconds, the other counts paid rest time. Each timer can pause recording and show a dialog.
 * Subclasses supply finishAndSave and updateRecordBtn, which the dialogs and the pause and resume
 * methods call.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseActivity;
import dhf.lib.base.bean.ConnectAiDeviceBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.dialog.OneClickDialog;
import dhf.lib.base.dialog.PermissionDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.manager.SingleDialogManager;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.BluetoothUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.callback.ScrollDownListener;
import dhf.lib.trans.dialog.RecordLoadingDialog;
import dhf.lib.trans.floatWindow.FloatActivity;
import dhf.lib.trans.floatWindow.FloatWindowIosUtil;
import dhf.lib.trans.floatWindow.PermissionListener;
import dhf.lib.trans.help.AudioTrackHelp;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.pcm.MediaProjectionNotificationEventbus;
import dhf.lib.trans.service.MediaProjectionService;
import dhf.lib.trans.service.PcmRecordService;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.RecordBaseViewModel;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class RecordBaseActivity<V extends ViewDataBinding, VM extends RecordBaseViewModel> extends MyBaseActivity<V, VM> {
    public static final int RESULT_SAVE_SUCCESS = 2;
    public static final int RESULT_DATA_NONE = 0;
    public static final int RESULT_SAVE_ERROR = 1;
    public static final int RESULT_SAVE_NULL = 3;
    public List<TransLanguagesBean> transAllList = new ArrayList<>();
    public List<TransLanguagesBean> transTransList = new ArrayList<>();
    public List<TransLanguagesBean> transMixList = new ArrayList<>();
    /**
     * Mode chosen by the caller, read once in initParam (0 when absent). It picks the cached
     * language pair, the special cases in freshSelectText and the key under which used time is
     * stored.
     */
    public int currentRecordType;
    /**
     * True from the moment a permission-denied dialog is shown until that dialog is dismissed;
     * while set, startLocation does not prompt again.
     */
    protected boolean questPermission;
    protected boolean isPause;
    /**
     * Set 20 ms after showLoading runs and cleared when the first socket message arrives; while it
     * is non-null, the 30-second timeout in showLoading can still close the screen.
     */
    private AlertDialog loadingDialog;
    private SelectTransCallback transCallback;
    /**
     * Snapshot taken in initParam; later changes to the user LiveData do not reach it. When null,
     * the device check in showDeviceNotConnectDialog always passes.
     */
    private UserInfo.MemberInfoDTO memberInfo;

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) {
                // Falls back to 0 when the bundle lacks the key, so a missing extra behaves like
                // record type 0.
                currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
            }
        }
        if (Injection.provideMyRepository().userInfoLiveData != null && Injection.provideMyRepository().userInfoLiveData.getValue() != null) {
            memberInfo = Injection.provideMyRepository().userInfoLiveData.getValue().getMemberInfo();
        }
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One dialog is shown per denied permission, so two denied permissions open two dialogs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //权限被拒绝时，显示提示开启权限的弹框
                showLocationPermissionDeniedDialog(permissions[i]);
            }
        }
    }

    protected boolean startLocation() {
        // Returns true without prompting when location is already running or a denied-permission
        // dialog is open. When permission is already granted, it starts location through the
        // dispatcher and returns true. Otherwise it returns false after showing an explanation:
        // cancel finishes the screen and confirm asks through the dispatcher.
        if (!viewModel.isLocation() && !questPermission) {
            boolean isPermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            if (isPermission) {
                RecordBaseActivityPermissionsDispatcher
                        .startLocationWithPermissionCheck(this, null);

            } else {
                RecordBaseActivity activity = this;
                DialogHelp.getInstance().showDialoginde(getSupportFragmentManager(), this, String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions), getString(R.string.request_audio_permissions_tips)), () -> activity.finish(), () -> RecordBaseActivityPermissionsDispatcher
                        .startLocationWithPermissionCheck(this, null));
                return false;
            }
        }
        return true;
    }

    public boolean isQuestPermission() {
        return questPermission;
    }

    protected void startLocation(BluetoothDevice bluetoothDevice) {
        TranslateHelp.getInstance().startLocation(bluetoothDevice);
        LocationHelper.getInstance().enableLocationListener();
    }

    protected void stopService(Class<?> clazz) {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Stops the service only if the system lists it as running, so calling this for an idle
        // service does nothing.
        for (ActivityManager.RunningServiceInfo serviceInfo : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (clazz.getName().equals(serviceInfo.service.getClassName())) {
                Intent stopIntent = new Intent(this, clazz);
                stopService(stopIntent);
                break;
            }
        }
    }

    protected void startRecordService() {
        Intent recordIntent = new Intent(this, PcmRecordService.class);
        recordIntent.putExtra("trans_type", currentRecordType);
        // From API 26 a background start must be a foreground-service start. The service then has
        // to call startForeground soon, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(recordIntent);
        } else {
            startService(recordIntent);
        }
    }

    protected void startRecordService(int type) {
        Intent dateIntent = new Intent(this, PcmRecordService.class);
        // Sends a play state under "trans_status" instead of a mode under "trans_type".
        // pauseRecord passes 0 and resumeRecord passes 1.
        dateIntent.putExtra("trans_status", type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(dateIntent);
        } else {
            startService(dateIntent);
        }
    }

    /**
     * Same launch path as startRecordService, but it also passes text and a voice name to the
     * service.
     */
    protected void startService(int type, String content, String vcn) {
        Intent dateIntent = new Intent(this, PcmRecordService.class);
        dateIntent.putExtra("trans_type", type);
        dateIntent.putExtra("trans_content", content);
        dateIntent.putExtra("trans_vcn", vcn);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(dateIntent);
        } else {
            startService(dateIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown posts the projection event, stops both services if they run, stops location
        // updates and both timers, saves the used time and releases the float window and audio
        // track.
        MediaProjectionNotificationEventbus.postEvent();
        stopService(PcmRecordService.class);
        stopService(MediaProjectionService.class);
        LocationHelper.getInstance().unEnableLocationListener();
        stopTransTiming();
        stopTransRestTiming();
        TransTimeHelper.getInstance().updateTransTime();
        FloatWindowIosUtil.getInstance().cancel();
        AudioTrackHelp.getInstance().release();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The first socket message starts time accounting. With paid rest time left, the rest
        // timer runs, but only while recording and not paused. With none left, the free trial
        // timer runs. The message also dismisses the loading dialog, which disarms the 30-second
        // timeout.
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(Objects.requireNonNull(binding.getLifecycleOwner()), s -> {
            //当有数据时开始倒计时
            if (TransTimeHelper.getInstance().getTransRestTime() > 0) {
                if (TranslateHelp.getInstance().isRecording() && !isPause) {
                    KLog.d("TransTimeHelper " + " 倒计时 " + " webSocketListenerLeft" + transRestTimeCount);
                    startTransRestTiming();
                }
            } else {
                startTransTiming();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });

        viewModel.transLanguagesMLD.observe(this, list -> {
            if (list != null) {
                // The three lists are rebuilt from scratch on each emission. transTransList takes
                // entries whose transcript value is 0, transMixList takes those with 3, and other
                // values appear only in transAllList.
                transAllList.clear();
                transTransList.clear();
                transMixList.clear();
                transAllList.addAll(list);
                for (TransLanguagesBean bean : list) {
                    if (bean.getTranscript() == 0) {
                        transTransList.add(bean);
                    }
                    if (bean.getTranscript() == 3) {
                        transMixList.add(bean);
                    }
                }
                freshSelectText();
            }
        });

        LiveDataBus.get("MediaProjectionOnStop", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // A value of 1 means screen capture stopped, so the session is saved and closed;
                // other values are ignored.
                if (s == 1) {
                    finishAndSave();
                }
            }
        });

    }

    public abstract void finishAndSave();

    /**
     * 检查两个语言是否都支持翻译
     */
    public boolean checkIsTrans(String language, String targetLanguage) {
        // A side counts as supported if any entry in transTransList has its code, or if it is "cn"
        // or "zh". Both tests sit inside the loop, so an empty list returns false even for "zh".
        boolean isLanguages = false;
        boolean isTarget = false;
        for (TransLanguagesBean bean : transTransList) {
            if (bean.getCode().equals(language) || language.equals("cn") || language.equals("zh")) {
                isLanguages = true;
            }
            if (bean.getCode().equals(targetLanguage) || targetLanguage.equals("cn") || targetLanguage.equals("zh")) {
                isTarget = true;
            }
        }
        return isLanguages && isTarget;
    }

    /**
     * 刷新当前选择的语言
     */
    public void freshSelectText() {
        // Record type 4 keeps whatever language state TranslateHelp already holds.
        if (currentRecordType == 4) {
            return;
        }
        String transId = CacheUtil.getTranslateId(currentRecordType);
        if (currentRecordType == 6) {
            // For type 6 with no saved choice ("-1"), a pair is seeded and cached. Chinese locales
            // take the first two transMixList entries, and other locales take transTransList
            // entries 1 then 0, so each list read must hold at least two entries.
            if (transId.equals("-1")) {
                String lang = Locale.getDefault().getLanguage();
                if (lang.equals("zh") || lang.equals("cn")) {
                    transId = transMixList.get(0).getCode() +
                            "," +
                            transMixList.get(1).getCode();
                } else {
                    transId = transTransList.get(1).getCode() +
                            "," +
                            transTransList.get(0).getCode();
                }
                CacheUtil.setTranslateId(transId, currentRecordType);
            }
        }
        // One id means transcribe only and two ids mean translate. For example "en,ja" splits into
        // ["en","ja"] and takes the else branch; extra ids past the second are ignored.
        String[] transIds = transId.split(",");
        boolean isTranslate = false;
        String language = "cn";
        String targetLanguage = "cn";
        String name = getString(R.string.language_chinese);
        String nameDec = "";
        String transName = "";
        String transNameDec = "";
        boolean showTrans = false;
        boolean showArea = !AreaUtils.isChineseMainlandByCode();
        String languageCode2 = "cn";
        String targetLanguageCode2 = "cn";
        if (transIds.length == 1) {
            // With no saved choice, the first mix entry whose code contains the device language is
            // picked and cached. If none matches, entry 1 is used for this call only and is not
            // cached, so the lookup repeats next time.
            if (transId.equals("-1")) {
                language = Locale.getDefault().getLanguage();
                boolean isLanguage = false;
                for (TransLanguagesBean bean : transMixList) {
                    if (bean.getCode().contains(language)) {
                        transId = String.valueOf(bean.getCode());
                        CacheUtil.setTranslateId(transId, currentRecordType);
                        isLanguage = true;
                        break;
                    }
                }
                if (!isLanguage) {
                    KLog.d("未匹配到本地语言，默认选择英语");
                    transId = String.valueOf(transMixList.get(1).getCode());
                }
            }
            // If transId matches no entry, the defaults stay: code "cn" and the Chinese title.
            for (TransLanguagesBean bean : transMixList) {
                if (TextUtils.equals(transId, String.valueOf(bean.getCode()))) {
                    language = bean.getCode();
                    languageCode2 = bean.getCode2();
                    name = bean.getTitle();
                    nameDec = bean.getArea();
                    break;
                }
            }
        } else {
            // The loop does not stop early, so if a code appears twice in transMixList the last
            // match wins.
            for (TransLanguagesBean bean : transMixList) {
                if (TextUtils.equals(transIds[0], String.valueOf(bean.getCode()))) {
                    name = bean.getTitle();
                    nameDec = bean.getArea();
                    language = bean.getCode();
                    languageCode2 = bean.getCode2();

                }
                if (TextUtils.equals(transIds[1], String.valueOf(bean.getCode()))) {
                    transName = bean.getTitle();
                    transNameDec = bean.getArea();
                    targetLanguage = bean.getCode();
                    targetLanguageCode2 = bean.getCode2();
                }
            }
            isTranslate = true;
            showTrans = !AreaUtils.isChineseMainlandByCode();
            // In mainland China the pair is shown as one label, such as "A→B", instead of the
            // separate target fields, which stay hidden because showTrans is false there.
            if (AreaUtils.isChineseMainlandByCode()) {
                name = name + "→" + transName;
            }
        }
        if (transCallback != null) {
            transCallback.setTransText(name, nameDec, transName, transNameDec, showTrans, showArea);
        }
        KLog.d("SelectTransCallback transId = " + transId);
        KLog.d("SelectTransCallback language = " + language + " ; targetLanguage = " + targetLanguage);
        KLog.d("SelectTransCallback isTranslate = " + isTranslate + " ; showTrans = " + showTrans + " ; showArea = " + showArea);
        KLog.d("SelectTransCallback name = " + name + " ; nameDec = " + nameDec + " ; transName = " + transName + " ; transNameDec = " + transNameDec);
        TranslateHelp.getInstance().setIsTranslate(isTranslate);
        // When both codes pass checkIsTrans, the plain codes go to TranslateHelp with mix off.
        // Otherwise the code2 values are sent with mix on. In transcribe-only mode the target
        // stays "cn", which passes whenever transTransList is non-empty.
        boolean isT = checkIsTrans(language, targetLanguage);
        TranslateHelp.getInstance().setTargetLanguage(isT ? language : languageCode2, isT ? targetLanguage : targetLanguageCode2);
        TranslateHelp.getInstance().setMix(!isT);
    }

    public void setTransCallback(SelectTransCallback transCallback) {
        this.transCallback = transCallback;
    }

    /**
     * Free trial tick. It does nothing while paid rest time remains. Otherwise it adds one second
     * to the cached trial time and reposts itself, stopping early for members whose isVip is true.
     * Once the cached value passes 120, so from the tick that reads 121, the timer stops; users
     * who may not use the trial are paused and shown the VIP dialog, and users whose getIsGitVip
     * is 0 trigger grantMembership.
     */
    private final Runnable mRunnable = () -> {
        if (TransTimeHelper.getInstance().getTransRestTime() > 0) {
            return;
        }
        int time = CacheUtil.getTransVipUseTime();
        if (time > 120) {
            stopTransTiming();
            if (!VipUtils.isCanUseTransVip(viewModel.getUserInfoByMLD(), viewModel.getAppSwitchSettingMLD.getValue())) {
                pauseRecord();
                showVipDialog();
            }
            if (viewModel.getUserInfoByMLD() != null && viewModel.getUserInfoByMLD().getMemberInfo().getIsGitVip() == 0) {
                KLog.d("可以试用vip,但是已经到了两分钟，grantMembership上报");
                viewModel.grantMembership();
            }

        } else {
            UserInfo userInfo = viewModel.getUserInfoByMLD();
            if (userInfo != null && userInfo.getMemberInfo().isVip()) {
                stopTransTiming();
                return;
            }
            time++;
            CacheUtil.putTransVipUseTime(time);
            KLog.d("VIP试用倒计时 = ", time);
            startTransTiming();
        }
    };

    /**
     * Each call schedules one tick; the runnable reposts itself through this method to keep
     * counting once a second.
     */
    protected void startTransTiming() {
        HandlerHelper.postDelayed(mRunnable, 1000);
    }

    protected boolean checkIsShowVipDialog() {
        return false;
    }

    protected void stopTransTiming() {
        HandlerHelper.removeCallbacks(mRunnable);
    }

    /**
     * 显示loading弹框
     */
    protected void showLoading() {
        // The dialog is built at once, but the field is only set 20 ms later and only if the
        // screen is still alive.
        RecordLoadingDialog loadingDialog = new RecordLoadingDialog(this);
        HandlerHelper.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                this.loadingDialog = loadingDialog.getLoadingDialog();
            }
        }, 20);
        //设置超时关闭loading
        HandlerHelper.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed() && this.loadingDialog != null) {
                ToastUtils.showShort(R.string.network_error);
                finish();
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        }, 30 * 1000);
    }

    /**
     * 权限被拒绝时，提示用户开启权限的弹框
     */
    public void showLocationPermissionDeniedDialog(String permission) {
        // The dialog cannot be cancelled by tapping outside. Its cancel button finishes the
        // screen, and dismissing it clears questPermission so startLocation can prompt again.
        questPermission = true;
        PermissionDialog permissionDialog = new PermissionDialog(permission, null, new PermissionDialog.PermissionListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onDismiss() {
                questPermission = false;
            }
        });
        permissionDialog.setCancelable(false);
        permissionDialog.show(getSupportFragmentManager(), PermissionDialog.class.getCanonicalName());
    }

    private void showVipDialog() {
        // Confirming saves and closes the session, then opens the membership page when the
        // common-function hook is set.
        if (!isFinishing() && !isDestroyed()) {
            CustomDialog.showCustomDialog(this, getString(R.string.ios_string_410), getString(R.string.ios_string_411), null, null, getString(R.string.activate_membership), new CustomDialog.OnClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    finishAndSave();
                    if (DhfApp.mCommonFunction != null) {
                        DhfApp.mCommonFunction.skipToVipMember(RecordBaseActivity.this, 0);
                    }
                }
            });
        }
    }

    /**
     * 显示悬浮窗
     */
    public void showFloatWindow() {
        // With overlay permission, the float window is shown and the home screen brought forward,
        // so the session continues behind the overlay. Without it, a prompt leads to the
        // permission request, and on success this method runs again to re-check.
        if (PermissionUtil.isCanDrawOverlays()) {
            FloatWindowIosUtil.getInstance().build();
            FloatWindowIosUtil.getInstance().showTran(true);
            enterHome();
        } else {
            SingleDialogManager.getInstance().showDialog(R.string.get_flowwindow_permission, new OneClickDialog.OnClickListenerImpl() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    SingleDialogManager.getInstance().dismissDialog();
                    FloatActivity.request(RecordBaseActivity.this, new PermissionListener() {
                        @Override
                        public void onSuccess() {
                            // 打开
                            showFloatWindow();

                        }

                        @Override
                        public void onFail() {
                            // 去开启失败
                        }
                    });
                }
            });
        }

    }

    /**
     * 进入桌面
     */
    public void enterHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void pauseRecord() {
        // TranslateHelp, the service (state 0), the button and the rest timer are updated
        // together, so all of them agree on the paused state.
        isPause = true;
        KLog.e("pauseRecord", "pauseRecord:" + isPause);
        TranslateHelp.getInstance().setPaused(isPause);
        startRecordService(0);
        updateRecordBtn(false);
        stopTransRestTiming();
    }

    public void resumeRecord() {
        // Resuming restarts the rest timer only when rest time remains. The trial timer is not
        // restarted here; it restarts with the next socket message.
        isPause = false;
        KLog.e("resumeRecord", "pauseRecord:" + isPause);
        TranslateHelp.getInstance().setPaused(isPause);
        startRecordService(1);
        updateRecordBtn(true);
        KLog.d("TransTimeHelper " + " 倒计时 " + " resumeRecord" + transRestTimeCount);
        startTransRestTiming();

    }

    public abstract void updateRecordBtn(boolean state);

    public interface SelectTransCallback {
        void setTransText(String name, String nameDec, String transName, String transNameDec, boolean showTrans, boolean showArea);
    }

    /**
     * Seconds of paid rest time used in this screen. It is not reset on pause, and it is passed to
     * isCanTrans and saved under currentRecordType on every tick.
     */
    private int transRestTimeCount = 0;
    private final Runnable transRestTimeRunnable = () -> {
        // The device check runs first on every tick. A missing or wrong device pauses recording
        // and stops both timers before any time is counted.
        if (showDeviceNotConnectDialog()) {
            pauseRecord();
            stopTransTiming();
            return;
        }
        // While TransTimeHelper accepts the current count, the count grows by one each second and
        // is saved. When it refuses, recording pauses and a dialog leads to saving and the
        // membership page.
        if (TransTimeHelper.getInstance().isCanTrans(transRestTimeCount)) {
            KLog.d("TransTimeHelper 开始倒计时" + transRestTimeCount);
            transRestTimeCount++;
            // 缓存使用时长
            TransTimeHelper.getInstance().setTransTime(currentRecordType, transRestTimeCount);
            startTransRestTiming();
        } else {
            pauseRecord();
            stopTransTiming();
            if (!isFinishing() && !isDestroyed()) {
                CustomDialog.showCustomDialog(this,
                        getString(R.string.ios_string_466),
                        getString(R.string.ios_string_467),
                        getString(R.string.ios_string_468),
                        null,
                        null, true,
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                finishAndSave();
                                if (DhfApp.mCommonFunction != null) {
                                    DhfApp.mCommonFunction.skipToVipMember(RecordBaseActivity.this, 0);
                                }

                            }
                        });
            }
        }
    };

    public void startTransRestTiming() {
        // Any pending tick is removed before posting, so repeated calls from socket messages and
        // resume never leave two ticks queued.
        if (TransTimeHelper.getInstance().getTransRestTime() > 0) {
            HandlerHelper.removeCallbacks(transRestTimeRunnable);
            HandlerHelper.postDelayed(transRestTimeRunnable, 1000);
        }
    }


    public void stopTransRestTiming() {
        HandlerHelper.removeCallbacks(transRestTimeRunnable);
        KLog.d("TransTimeHelper 清除倒计时" + transRestTimeCount);

    }

    private boolean showDeviceNotConnectDialog() {
        // The check applies only when the member's isEnabled value is 2. It fails when no device
        // is connected, when no device is cached, or when their addresses differ, and then shows a
        // dialog whose confirm opens device pairing and saves the session.
        if (memberInfo == null) {
            return false;
        }
        if (memberInfo.getIsEnabled() == 2) {
            // 当前连接的设备
            BluetoothDevice connectBluetoothDevice = BluetoothUtils.getBluetoothDevice();
            // 最近连接的设备
            ConnectAiDeviceBean connectAiDevice = CacheUtil.getConnectAiDevice();
            if (connectBluetoothDevice == null || connectAiDevice == null || !TextUtils.equals(connectBluetoothDevice.getAddress(), connectAiDevice.getDeviceAddress())) {
                CustomDialog.showCustomDialog(this,
                        getString(R.string.ios_string_447),
                        null,
                        getString(R.string.device_pair_intent),
                        null,
                        null,
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (DhfApp.mHomeFunction != null) {
                                    DhfApp.mHomeFunction.skipAiDeviceConnect(RecordBaseActivity.this, null);
                                }
                                finishAndSave();

                            }
                        });
                return true;
            }
        }
        return false;
    }

    public String covertToTimets(long millis) {
        // Milliseconds are turned into nanoseconds of a day, so 3723000 gives "01:02:03".
        // LocalTime only accepts values under one day, so 86400000 ms or more throws a
        // DateTimeException.
        LocalTime localTime = LocalTime.ofNanoOfDay(millis * 1000 * 1000);
        return localTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    public void setScrollView(NestedScrollView nestedScrollView, ScrollDownListener scrollDownListener) {
        // The scrollbar is hidden except while a finger is on the view, and the listener is told
        // whether scrolling is in progress.
        nestedScrollView.setScrollbarFadingEnabled(true);
        nestedScrollView.setVerticalScrollBarEnabled(false);
        nestedScrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下 有滚动行为
                    scrollDownListener.onDownOrUp(true);
                    nestedScrollView.setVerticalScrollBarEnabled(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 手指抬起或取消 无滚动行为
                    scrollDownListener.onDownOrUp(false);
                    nestedScrollView.setVerticalScrollBarEnabled(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 手指滑动 有滚动行为
                    scrollDownListener.onDownOrUp(true);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls
            // normally.
            return false;
        });
    }
}
