/*
 * Registers the app-wide AI translation callbacks through DhfApp.setAiTranslateFunction when the
 * provider is created, so other modules can open translation, assistant and music screens without
 * referring to this module's classes. Three of the callbacks route into startRecordActivity. That
 * method runs a fixed chain of gates (GPS, membership and remaining translation time, bound and
 * connected AI device), and only when all pass does it launch the screen chosen by an integer
 * type. A failing gate shows a dialog and returns.
 */
package dhf.lib.trans;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.DhfBaseFunction;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BaseActivity;
import dhf.lib.base.base.BaseContentProvider;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.bean.ConnectAiDeviceBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.base.utils.BluetoothUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.trans.activity.RecordCallActivity;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.activity.RecordSimultaneousNewActivity;
import dhf.lib.trans.activity.RecordTapeActivity;
import dhf.lib.trans.activity.RecordVoiceActivity;
import dhf.lib.trans.activity.SimultaneousInterpretationActivity;
import dhf.lib.trans.dialog.RequireGPSDialog;
import dhf.lib.trans.fragment.AiAssistantHomeFragment;
import dhf.lib.trans.fragment.AiMusicFragment;
import dhf.lib.trans.fragment.AiMusicPlayFragment;
import dhf.lib.trans.fragment.EarphoneRecordFragment;
import dhf.lib.trans.utils.ActivityUtil;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

/**
 * @Description ：AI翻译
 */
public class AiTranslateContentProvider extends BaseContentProvider {

    /**
     * This field is static, so one debounce time is shared by every caller of skipToAiSpeak.
     * Because it starts at 0, the first call passes the interval check.
     */
    private static long lastClickTime;
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final long CLICK_TIME_INTERVAL = 1000;

    @Override
    public boolean onCreate() {
        // 初始化 AI 翻译实现
        KLog.d("ContentProvider 加载 AiTranslateContentProvider");

        DhfApp.setAiTranslateFunction(new DhfBaseFunction.AiTranslate() {
            @Override
            public void skipToTrans(Context context, boolean isShowBack) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("RECORD_PAGE_SHOW_BACK", isShowBack);
                ContentActivity.startContentActivity(context, EarphoneRecordFragment.class.getCanonicalName(), bundle);
            }

            @Override
            public void skipToTransItem(Context context, int item) {
                // Contexts that are not a BaseActivity are ignored without any feedback.
                // startRecordActivity needs an activity for its dialogs and its fragment manager.
                if (context instanceof BaseActivity) {
                    startRecordActivity((RxAppCompatActivity) context, item);
                }
            }

            @Override
            public void skipToAi(Context context) {
                if (context instanceof BaseActivity) {
                    startRecordActivity((RxAppCompatActivity) context, 7);
                }
            }

            @Override
            public void skipToMusic(Context context) {
                if (context instanceof BaseActivity) {
                    startRecordActivity((RxAppCompatActivity) context, 8);
                }
            }

            @Override
            public void initAiAssistant(Context context) {
                AiAssistantViewModel viewModel = new AiAssistantViewModel(BaseApplication.getInstance(), Injection.provideMyRepository());
                viewModel.initModel(context);
            }

            @Override
            public void skipToAiSpeak(Context context) {
                // The VIP check runs before the debounce, so a refused call leaves lastClickTime
                // unchanged. The cast requires context to be an Activity.
                if (!VipUtils.isCanUseAiVip((Activity) context, Injection.provideMyRepository().userInfoLiveData.getValue())) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with lastClickTime at 10,000 ms, a tap at 10,600 gives 600 < 1000 and
                // is dropped. A tap at 11,200 gives 1,200, passes, and moves lastClickTime to
                // 11,200. Dropped taps do not reset the timer.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return;
                }
                lastClickTime = currentTimeMillis;

                Bundle bundle = new Bundle();
                bundle.putBoolean("music_assistant", true);
                Intent intent = new Intent(context, ContentActivity.class);
                // NEW_TASK lets startActivity work from a non-activity context. CLEAR_TOP together
                // with SINGLE_TOP reuses an existing ContentActivity in the task: activities above
                // it are finished and this intent is delivered to it, instead of a second copy
                // being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fragment_tag", AiAssistantHomeFragment.class.getCanonicalName());
                intent.putExtra("fragment_data", bundle);
                context.startActivity(intent);
            }

            @Override
            public void skipToMusicPlay(Context context, AiMusicBean bean) {
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("fragment", AiMusicPlayFragment.class.getCanonicalName());
                bundle.putSerializable("music_assistant", bean);
                // The bean is attached only while MusicPlayer has no mp3 url. When something is
                // already loaded, the fragment opens with no bundle and receives no new bean.
                if (TextUtils.isEmpty(MusicPlayer.getInstance().getMp3_url())) {
                    intent.putExtra("bundle", bundle);
                }
                context.startActivity(intent);
            }

        });
        return false;
    }

    /**
     * The gates run in order, and each failing one returns: GPS, then translation time and
     * membership, then device binding when isEnabled is 2, then the launch by type. If userInfo or
     * its member info is null, nothing after the GPS check runs and no screen opens. The GPS
     * dialog does not remember the requested type, so the user has to repeat the action.
     */
    public static void startRecordActivity(RxAppCompatActivity activity, int type) {
        if (!PermissionUtil.checkGpsProviderEnable(activity)) {
            RequireGPSDialog dialog = new RequireGPSDialog(RequireGPSDialog.VIEW_TYPE_DEVICE, null);
            dialog.setLocationService(true);
            dialog.setCancelable(true);
            dialog.show(activity.getSupportFragmentManager(), RequireGPSDialog.class.getCanonicalName());
            return;
        }

        Bundle bundle = new Bundle();
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo != null && userInfo.getMemberInfo() != null) {
            UserInfo.MemberInfoDTO memberInfo = userInfo.getMemberInfo();
            // isCanTrans(0) decides whether translation time remains. When it does, both
            // membership dialogs below are skipped.
            boolean canTrans = TransTimeHelper.getInstance().isCanTrans(0);
            // Example: with canTrans false, getIsGitVip 1 and the trial not yet clicked, the trial
            // dialog appears. Its confirm stores the click and calls this method again, and that
            // second pass skips this branch. If getTransVipUseTime is then 130 (> 120), the VIP
            // dialog follows; if it is 50, the chain continues to the device checks and the
            // launch.
            if (!canTrans && memberInfo.getIsGitVip() == 1 && !CacheUtil.isClickTrialDialog()) {
                CustomDialog.showCustomDialog(activity, activity.getString(R.string.ios_string_463),
                        activity.getString(R.string.ios_string_464), null, null, activity.getString(R.string.ios_string_465), new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                CacheUtil.setClickTrialDialog();
                                startRecordActivity(activity, type);
                            }
                        });
                return;
            } else if (!canTrans && (memberInfo.getIsGitVip() == 2 || CacheUtil.getTransVipUseTime() > 120)) {
                VipUtils.showVipDialog(activity, true, activity.getSupportFragmentManager());
                return;
            }
            // When getIsEnabled is 2, a saved AI device must exist, and the currently connected
            // Bluetooth device must have the same address as that saved device.
            if (memberInfo.getIsEnabled() == 2) {
                BluetoothDevice bluetoothDevice = BluetoothUtils.getBluetoothDevice();
                ConnectAiDeviceBean connectAiDeviceBean = CacheUtil.getConnectAiDevice();
                if (connectAiDeviceBean == null) {
                    CustomDialog.showCustomDialog(activity, activity.getString(R.string.ios_string_449),
                            null, activity.getString(R.string.binding), null, null, new CustomDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    if (DhfApp.mHomeFunction != null) {
                                        DhfApp.mHomeFunction.skipAiDeviceConnect(activity, null);
                                    }
                                }
                            });
                    return;
                } else if (bluetoothDevice == null || !TextUtils.equals(bluetoothDevice.getAddress(), connectAiDeviceBean.getDeviceAddress())) {
                    CustomDialog.showCustomDialog(activity, activity.getString(R.string.ios_string_447),
                            null, activity.getString(R.string.device_pair_intent), null, null, new CustomDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                }
                            });
                    return;
                }
            }
            if (type == 7) {
                Intent intent = new Intent(activity, ContainerActivity.class);
                intent.putExtra("fragment", AiAssistantHomeFragment.class.getCanonicalName());
                activity.startActivity(intent);
                return;
            }
            // Types 1 to 6 store the type under KEY_RECORD_TYPE and start for result with one
            // shared request code. Type 7 never reaches this switch, and any type outside 1 to 8
            // falls through without opening anything.
            switch (type) {
                case 1:
                    // Type 1 opens only while getDeviceIsCalling returns true. Otherwise, or when
                    // mHomeFunction is unset, it silently does nothing.
                    if (DhfApp.mHomeFunction != null && DhfApp.mHomeFunction.getDeviceIsCalling()) {
                        bundle.putInt("KEY_RECORD_TYPE", type);
                        ActivityUtil.startContentActivityForResult(activity, RecordCallActivity.class, bundle, 0x0F4242);
                    }
                    break;
                case 2:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(activity, RecordTapeActivity.class, bundle, 0x0F4242);
                    break;
                case 3:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(activity, RecordLiveActivity.class, bundle, 0x0F4242);
                    break;
                case 4:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(activity, SimultaneousInterpretationActivity.class, bundle, 0x0F4242);
                    break;
                case 5:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(activity, RecordVoiceActivity.class, bundle, 0x0F4242);
                    break;
                case 6:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(activity, RecordSimultaneousNewActivity.class, bundle, 0x0F4242);
                    break;
                case 8:
                    // AI music opens as the assistant (type 7) does
                    Intent music = new Intent(activity, ContainerActivity.class);
                    music.putExtra("fragment", AiMusicFragment.class.getCanonicalName());
                    activity.startActivity(music);
                    break;
            }
        }
    }

}
