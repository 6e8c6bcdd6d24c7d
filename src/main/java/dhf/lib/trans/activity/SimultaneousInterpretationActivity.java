/*
 * Runs a two-language live interpretation screen. The user picks a left and a right language, then
 * starts recording from one side of the bilingual button, the one-key button, a media/headset
 * button or a command from a connected case. Recognised and translated sentences arrive through
 * view-model LiveData and are shown in a RecyclerView. When headphones are connected, finished
 * sentences are queued for speech synthesis, and speech-state events from LiveDataBus move the
 * queue forward. The click handlers, observers and device routing all work through shared fields:
 * leftSelect/rightSelect (indexes into languageCodes), playIndex, simultaneousBeans, isPlaying,
 * mDevicesType and isSelectDevice.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import dhf.lib.base.DhfApp;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.listener.CustomCallback;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.base.utils.Utils;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordSimultViewListAdapter;
import dhf.lib.trans.databinding.ActivitySimultaneousInterpretationBinding;
import dhf.lib.trans.dialog.RecordClickDialog;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.dialog.TextListPopupWindow;
import dhf.lib.trans.dialog.TransSelectSpeakingDialog;
import dhf.lib.trans.help.AudioTrackHelp;
import dhf.lib.trans.help.CustomCmdHelper;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.listener.MediaPlayerlistent;
import dhf.lib.trans.receiver.MediaButtonReceiver;
import dhf.lib.trans.service.PcmRecordService;
import dhf.lib.trans.ui.BilingualTranslateView;
import dhf.lib.trans.utils.AudioUtils;
import dhf.lib.trans.utils.MediaPlayerHelp;
import dhf.lib.trans.utils.PopupWindowUtils;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordTapeViewModel;
import dhf.lib.trans.xunfei.TranslateResoultHelp;
import dhf.lib.trans.xunfei.WebTtsWs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * describe : Simultaneous translations
 * 同声传译
 */
public class SimultaneousInterpretationActivity extends RecordBaseActivity<ActivitySimultaneousInterpretationBinding, RecordTapeViewModel> {

    /**
     * Log tag, also used as the MediaSessionCompat tag in setMediaButtonEvent.
     */
    private static final String TAG = "SimultaneousInterpretationActivity";

    /**
     * Address text for the current location, replaced when LocationHelper publishes a map holding
     * "mTargetDevAddress"; attached to the RecordState when a recording ends.
     */
    public String addDrees = "未知";

    /**
     * Non-null while the language picker is open; showLanguagePopupWindow returns early in that
     * state, and the popup's onDismiss sets it back to null.
     */
    private TextListPopupWindow languagePopupWindow;
    /**
     * Display labels (title plus area), kept parallel with languageCodes and transLanguageList so
     * one index names the same language in all three.
     */
    private List<String> languages;
    /**
     * Language code per entry: getCode() when AreaUtils.isChineseMainlandByCode() is true,
     * otherwise getAreaCode(). leftSelect and rightSelect index into this list.
     */
    private volatile List<String> languageCodes;
    /**
     * Maps the same code chosen for languageCodes to its bean, so
     * languageMap.get(languageCodes.get(i)) resolves the bean at index i.
     */
    private volatile HashMap<String, TransLanguagesBean> languageMap;
    /**
     * Index into languageCodes of the left-side language; rightSelect is the right-side
     * counterpart.
     */
    private int leftSelect;
    private int rightSelect;
    /**
     * View id of the side whose picker is open; set to -1 when the picker closes so
     * refreshSelectLanguage unhighlights both sides.
     */
    private int selectViewId;
    /**
     * True between onResume and onPause; dispatchClickReocrd ignores media-button events while it
     * is false.
     */
    boolean isVisible;

    /**
     * Adapter position of the item whose recording or synthesized speech is current, or -1 for
     * none; pauseMusic, the player callbacks and the speech observers all read it.
     */
    int playIndex = -1;
    /**
     * Holds only the languages whose transcript value is 3, in the same order as languages and
     * languageCodes.
     */
    private final List<TransLanguagesBean> transLanguageList = new ArrayList<>();
    /**
     * Counts media-button presses that start listening: an even count clicks the left side, an odd
     * count the right side, so successive starts alternate sides.
     */
    int clickSize = 0;

    //是否选择耳机
    private boolean isSelectDevice = false;

    RecordSimultViewListAdapter recordTextViewListAdapter;

    /**
     * Set by setListingTrans; true when the left language is the spoken source. It tags pending
     * sentences with position 1 or 2 and picks the output device for auto-speech.
     */
    boolean isLeft = true;
    AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    ComponentName mComponentName;
    /**
     * Created only when audio focus is granted in initData; it receives media-button play/pause
     * and routes them to dispatchClickReocrd.
     */
    MediaSessionCompat session;
    /**
     * Sentence still being assembled: set from the final recognition result (button mode) or
     * created when a recording ends, then cleared once the recording is saved.
     */
    SimultaneousBean simultaneousBeans;
    private boolean againCheckPermission;
    RecordingPermissionDialog permissionDialog;
    /**
     * Earbud type reported by DhfApp.mHomeFunction; it stays 0 when that object is null. Types 2,
     * 5 and 6 enable device routing in checkStoreEar.
     */
    private int mDevicesType = 0;
    /**
     * Result of AudioUtils.isHeadphoneConnected; final results are queued for speech only while it
     * is true.
     */
    private boolean isConnectedEar;
    //播放队列
    private final Queue<List<Object>> queue = new LinkedList<>();
    private boolean isPlaying = false;      //是否有语音在播放
    /**
     * Runs re-translation of edited source text off the main thread; shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(); // 创建单线程的 ExecutorService
    /**
     * Main-thread handler that posts re-translation results back to the adapter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adapter index where the latest interim sentence was appended, so the final result replaces
     * it in place; -1 when there is none.
     */
    private int identifySize = -1;
    RecordClickDialog recordClickDialog;
    /**
     * Session id for this screen instance, set in initParam, stamped on final sentences and passed
     * to saveSimult.
     */
    private long timestamp;     //会话id
    //播放进度计时器
    private final RxTimer rxTimer = new RxTimer();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_simultaneous_interpretation;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        // The record type comes from the "fragment_data" bundle under "KEY_RECORD_TYPE", falling
        // back to 0 when the intent or bundle is missing.
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) {
                currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
            }
        }
        // A new session id for every launch, so items saved by different visits are kept apart.
        timestamp = System.currentTimeMillis();
        TranslateHelp.getInstance().setOptionsRecordListener();
    }


    @Override
    public void updateRecordBtn(boolean isRecording) {

    }


    /**
     * Reached through the generated permissions dispatcher once RECORD_AUDIO is granted; if
     * checkIsShowVipDialog() returns true, nothing is started.
     */
    public void checkPermission() {
        if (checkIsShowVipDialog()) {
            return;
        }
        viewModel.setRecordType(currentRecordType);
        viewModel.start();
        // Clears translation state left on the TranslateHelp singleton before a new session
        // begins.
        TranslateHelp.getInstance().clear();
    }


    public void showRecordPermissionDeniedDialog() {
        // Only records that the permission was denied.
        againCheckPermission = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other permission results are ignored; the check matches the permission name inside the
        // array's string form.
        if (!Arrays.toString(permissions).contains(Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        SimultaneousInterpretationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Location is requested on every resume so addDrees can follow the user.
        startLocation();
    }

    @Override
    public void initData() {
        super.initData();
        // Resets the shared translation helper and publishes a null list, so back-press and close
        // checks see an empty session until a sentence is added.
        TranslateHelp.getInstance().clear();
        viewModel.simultaneousBeanMLD.postValue(null);
        // These collections must exist before the transLanguagesMLD observer fills them and before
        // refreshLanguageList indexes into them.
        languageMap = new HashMap<>();
        languageCodes = new ArrayList<>();
        languages = new ArrayList<>();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mComponentName = new ComponentName(getPackageName(),
                MediaButtonReceiver.class.getName());
        // On a permanent audio-focus loss, a pause is sent through the session's transport
        // controls, which lands in the session callback's onPause.
        audioFocusChangeListener = focusChange -> {
                    KLog.d("aaaaaaaaaaaaaa", "ssssss" + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        session.getController().getTransportControls().pause();
                    }
                };
        // The media-button session, its receiver and the broadcast filter are set up only when
        // focus is granted.
        int requestResult = mAudioManager.requestAudioFocus(audioFocusChangeListener
                , AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestResult) {
            setMediaButtonEvent(mComponentName);
            mAudioManager.registerMediaButtonEventReceiver(mComponentName);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
            intentFilter.addAction(Intent.EXTRA_KEY_EVENT);
            MediaButtonReceiver mediaButtonReceiver = new MediaButtonReceiver();
            // The receiver is registered on API 26 and above only, with the exported flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(mediaButtonReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
        }

        initUi();
        // If the permission is already held, the dispatcher calls checkPermission; otherwise the
        // explanation dialog is shown unless isQuestPermission() returns true.
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                SimultaneousInterpretationActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
        } else if (!isQuestPermission()) {
            showScreenRecordingPermissionDialog();
        }
        // The callback runs on a Handler bound to the calling thread's looper and keeps the
        // headphone icon and device type current.
        mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, new Handler());
        isConnectedEar = AudioUtils.isHeadphoneConnected(Utils.getContext());
        if (isConnectedEar) {
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
        } else {
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
        }
        // The icon levels are set once with the default device state; checkStoreEar then sets them
        // again if it finds a supported device.
        setSelectImageLevel();
        checkStoreEar();
        if (DhfApp.mHomeFunction != null) {
            // Commands from the case count only for device type 6 with device routing on;
            // comparison ignores case and surrounding spaces.
            DhfApp.mHomeFunction.registerCustomCmdParsesCallback(getClass(), new CustomCallback() {
                @Override
                public void onCustomCmdParses(String cmd) {
                    if (mDevicesType == 6 && isSelectDevice) {
                        // Start and stop codes of one pair fire the same click, because a click on
                        // a side toggles listening on that side.
                        String BTN_START = "AA F0 3C 01 3D 55";
                        String BTN_STOP = "AA F0 3C 00 3D 55";
                        String EAR_START = "AA F0 3E 01 3F 55";
                        String EAR_STOP = "AA F0 3E 00 3F 55";
                        if (BTN_START.toLowerCase().trim().equals(cmd.toLowerCase().trim())) {
                            KLog.d("自定义指令", "仓下发 开始录音");
                            binding.btvClick.leftClick();
                        }
                        if (BTN_STOP.toLowerCase().trim().equals(cmd.toLowerCase().trim())) {
                            KLog.d("自定义指令", "仓下发 结束录音");
                            binding.btvClick.leftClick();
                        }
                        if (EAR_START.toLowerCase().trim().equals(cmd.toLowerCase().trim())) {
                            KLog.d("自定义指令", "耳机下发 开始录音");
                            binding.btvClick.rightClick();
                        }
                        if (EAR_STOP.toLowerCase().trim().equals(cmd.toLowerCase().trim())) {
                            KLog.d("自定义指令", "耳机下发 结束录音");
                            binding.btvClick.rightClick();
                        }
                    }
                }
            });
        }
        // isSelect holds the state before the toggle: a selected button stops recording with
        // reason 0 and pauses the PCM service; an unselected one stops any playback and resumes
        // recording.
        binding.oneBtRel.setOnClickListener(v -> {
            boolean isSelect = binding.oneBtRel.isSelected();
            binding.oneBtRel.setSelected(!isSelect);
            binding.oneBtTv.setText(getString(isSelect ? R.string.ios_string_520 : R.string.ios_string_566));
            if (isSelect) {
                //结束录音并保存文件
                viewModel.stopRecord(0);
                pauseRecord();
            } else {
                pauseMusic(recordTextViewListAdapter);
                resumeRecord();
            }
            // Disables the button for one second so a double tap cannot start and stop in quick
            // succession.
            binding.oneBtRel.setEnabled(false);
            HandlerHelper.postDelayed(() -> binding.oneBtRel.setEnabled(true), 1000);
        });
    }

    /**
     * 检查仓耳状态
     */
    private void checkStoreEar() {
        // Device routing is switched on only when the home-function object exists and reports type
        // 2, 5 or 6. This method never sets isSelectDevice to false, so each such call sets it
        // back to true.
        if (DhfApp.mHomeFunction != null) {
            mDevicesType = DhfApp.mHomeFunction.getEarbudsType();
            KLog.d("SimultaneousInterpretationActivity type = " + mDevicesType);
            if (mDevicesType == 2 || mDevicesType == 5 || mDevicesType == 6) {
                isSelectDevice = true;
                binding.tvTopbarSetting.setVisibility(View.VISIBLE);
                setSelectImageLevel();
            }
        }
    }

    /**
     * Builds a media session whose PendingIntent broadcasts to MediaButtonReceiver, so headset
     * buttons reach this screen even with the screen locked.
     */
    private void setMediaButtonEvent(ComponentName mComponentName) {
        //注册锁屏高耳机按键监听
        Intent intent0 = new Intent("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");
        intent0.setComponent(mComponentName);
        PendingIntent pendingIntent1;
        // API 31 and above use FLAG_MUTABLE, earlier versions FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent1 = PendingIntent.getBroadcast(this, 0, intent0, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent1 = PendingIntent.getBroadcast(this, 0, intent0, PendingIntent.FLAG_IMMUTABLE);
        }
        session = new MediaSessionCompat(SimultaneousInterpretationActivity.this, TAG, mComponentName, pendingIntent1);
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                KLog.d(TAG, "setMediaButtonEvent  onPlay");
                // Play and pause both call the same dispatcher, so any press of the headset
                // play/pause button toggles recording.
                dispatchClickReocrd();
            }

            @Override
            public void onPause() {
                super.onPause();
                KLog.d(TAG, "setMediaButtonEvent  onPause");
                dispatchClickReocrd();
            }

            // Next and previous are only logged; they trigger no action.
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                KLog.d(TAG, "setMediaButtonEvent  Next");
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                KLog.d(TAG, "setMediaButtonEvent  Previous");
            }
        });

        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        session.setActive(true);
        //设置当前播放状态
        PlaybackState.Builder playbackStateBuilder = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE |
                        PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackState.ACTION_PLAY_FROM_MEDIA_ID
                );
        // Reports a playing state, position -1, with the actions above, so the platform offers
        // this session the listed transport buttons.
        playbackStateBuilder.setState(PlaybackState.STATE_PLAYING, -1, SystemClock.elapsedRealtime());
        // The framework session object exists only where the compat session wraps an
        // android.media.session.MediaSession; otherwise no playback state is set.
        if (session.getMediaSession() instanceof MediaSession) {
            KLog.d(TAG, "setMediaButtonEvent: session.setPlaybackState");
            MediaSession mediaSession = (MediaSession) session.getMediaSession();
            mediaSession.setPlaybackState(playbackStateBuilder.build());
        }
    }

    public boolean isActivityVisible() {
        return isVisible;
    }

    /**
     * Turns a media-button or A2DP event into a click on the bilingual button.
     */
    private void dispatchClickReocrd() {
        KLog.i(TAG, "dispatchClickReocrd = " + clickSize);
        // For device type 6 with routing on, start and stop come from the custom commands instead,
        // so button events are ignored.
        if (mDevicesType == 6 && isSelectDevice) {
            return;
        }
        if (!isActivityVisible()) {
            return;
        }
        // While listening, the side that is listening (isLeft) is clicked again to stop. When
        // idle, clickSize picks the side: 0 gives left and becomes 1, the next idle press gives
        // right and becomes 2.
        if (binding.btvClick.isListening()) {
            if (isLeft) {
                binding.btvClick.leftClick();
            } else {
                binding.btvClick.rightClick();
            }
        } else {
            if (clickSize % 2 == 0) {
                binding.btvClick.leftClick();
            } else {
                binding.btvClick.rightClick();
            }
            clickSize++;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A new location is sent to LocationHelper for reverse lookup under the key
        // "mTargetDevAddress"; the result comes back through deviceLocationMsgMLD below.
        viewModel.locationResultTranMLD.observe(this, locationChangeBean -> {
            Location refreshLocation = locationChangeBean.getLocation();
            LocationHelper.getInstance().getLocationMsgRecord(this,
                    "mTargetDevAddress", refreshLocation.getLatitude(),
                    refreshLocation.getLongitude());
        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(this, map -> {
            if (map.containsKey("mTargetDevAddress")) {
                addDrees = map.get("mTargetDevAddress");
            }
        });
        // A headset plug event re-checks the device type first; 0 and 1 set the headphone icon,
        // and other values change only the device state.
        LiveDataBus.get("HeadsetPlugReceiver", Integer.class).observe(this, integer -> {
            checkStoreEar();
            switch (integer) {
                case 0:
                    binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
                    break;
                case 1:
                    binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
                    break;
                default:
                    break;
            }
        });
        // All four collections are rebuilt together so their indexes stay aligned. Only beans with
        // transcript 3 are kept, and the key is the code chosen for the current region.
        viewModel.transLanguagesMLD.observe(this, transLanguagesBeans -> {
            if (transLanguagesBeans != null) {
                transLanguageList.clear();
                languages.clear();
                languageCodes.clear();
                languageMap.clear();
                for (TransLanguagesBean transLanguagesBean : transLanguagesBeans) {
                    if (transLanguagesBean.getTranscript() == 3) {
                        transLanguageList.add(transLanguagesBean);
                        languages.add(transLanguagesBean.getTitle() + transLanguagesBean.getArea());
                        languageCodes.add(AreaUtils.isChineseMainlandByCode() ? transLanguagesBean.getCode() : transLanguagesBean.getAreaCode());
                        languageMap.put(AreaUtils.isChineseMainlandByCode() ? transLanguagesBean.getCode() : transLanguagesBean.getAreaCode(), transLanguagesBean);
                    }
                }
                refreshLanguageList();
            }
        });
        //录音识别与翻译回调
        viewModel.sentenceType.observeForever(sentenceTypeObserver);
        LiveDataBus.get("WebTtsWsState", Integer.class).observeForever(webTtsWsStateObserver);
        LiveDataBus.get("AIUIState", Integer.class).observeForever(AIUIStateObserver);
        LiveDataBus.get("RecordState", RecordState.class).observeForever(RecordStateObserver);
        LiveDataBus.get("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED", Integer.class).observeForever(actionObserver);
    }

    /**
     * 移除所有观察者
     */
    private void removeObservable() {
        LiveDataBus.get("WebTtsWsState", Integer.class).removeObserver(webTtsWsStateObserver);
        LiveDataBus.get("AIUIState", Integer.class).removeObserver(AIUIStateObserver);
        LiveDataBus.get("RecordState", RecordState.class).removeObserver(RecordStateObserver);
        LiveDataBus.get("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED", Integer.class).removeObserver(actionObserver);
        viewModel.sentenceType.removeObserver(sentenceTypeObserver);
    }


    /**
     * The guard avoids scrolling to position -1 on an empty list.
     */
    private void scrool() {
        if (recordTextViewListAdapter.getData().size() > 0) {
            binding.rvItem.smoothScrollToPosition(recordTextViewListAdapter.getData().size() - 1);
        }
    }

    /**
     * 关闭提示
     */
    public void showQuick() {
        // The dialog is built once and reused on later calls.
        if (recordClickDialog == null) {
            recordClickDialog = new RecordClickDialog.Builder()
                    .setTitle(getString(R.string.continue_to_use_title))
                    .isTwoButton(true)
                    .isShowClose(true)
                    .setTips(getString(R.string.continue_to_use_tips))
                    .setItemClickListener(new RecordClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onCancel() {
                            // Cancel stops playback and the PCM recorder, then saves the session
                            // with the screen's timestamp.
                            super.onCancel();
                            pauseMusic(recordTextViewListAdapter);
                            pauseRecord();
                            // In one-key mode with a recording running, the recording is stopped
                            // first and the save is delayed 300 ms, so the stop is issued before
                            // the session is saved.
                            if (binding.getIsShowOneKey() && viewModel.isRecording()) {
                                viewModel.stopRecord(0);
                                HandlerHelper.postDelayed(() -> viewModel.saveSimult(timestamp), 300);
                            } else {
                                viewModel.saveSimult(timestamp);
                            }
                        }

                        @Override
                        public void onCompletion() {
                            super.onCompletion();
                            // Completion closes the screen without saving here.
                            finish();
                        }
                    })
                    .builder();
        }
        recordClickDialog.show(getSupportFragmentManager(), "RecordClickDialog");
    }

    @Override
    public void finishAndSave() {
        // A null or empty session finishes directly; otherwise playback is stopped and the session
        // saved under timestamp.
        if (viewModel.simultaneousBeanMLD.getValue() == null || viewModel.simultaneousBeanMLD.getValue().isEmpty()) {
            finish();
            return;
        }
        pauseMusic(recordTextViewListAdapter);
        viewModel.saveSimult(timestamp);
    }

    /**
     * 刷新语言列表
     */
    private void refreshLanguageList() {
        // Slot 4 holds either one code or "left,right". refreshTranslateLanguage writes the
        // two-code form, so values stored by this screen take the else branch.
        String simultaneousLanguages = CacheUtil.getTranslateCode(4);
        String[] codes = simultaneousLanguages.split(",");
        // For a single non-"zh" code, left becomes that code's index (it keeps its old value if
        // the code is missing) and right becomes the index of "zh".
        if (codes.length == 1) {
            if (AreaUtils.isChineseMainlandByCode()) {
                if (!TextUtils.equals("zh", simultaneousLanguages)) {
                    //其他语言 -> 中文
                    for (int i = 0; i < languageCodes.size(); i++) {
                        if (languageCodes.get(i).equals(simultaneousLanguages)) {
                            leftSelect = i;
                            break;
                        }
                    }
                    rightSelect = languageCodes.indexOf("zh");
                } else {
                    //中文 -> 其他语言
                    leftSelect = languageCodes.indexOf("zh");
                    rightSelect = languageCodes.indexOf("en");
                }
            } else {
                if (!TextUtils.equals("zh", simultaneousLanguages)) {
                    //其他语言 -> 中文
                    for (int i = 0; i < languageCodes.size(); i++) {
                        if (languageCodes.get(i).equals(simultaneousLanguages)) {
                            leftSelect = i;
                            break;
                        }
                    }
                    rightSelect = languageCodes.indexOf("zh");
                } else {
                    //中文 -> 其他语言
                    leftSelect = languageCodes.indexOf("zh");
                    rightSelect = languageCodes.indexOf("en-US");
                }
            }

        } else {
            // Two codes: if either is missing from languageCodes, both sides fall back to indexes
            // 0 and 1. Example: codes [zh, en-US, ja] with "en-US,zh" give left 1, right 0; with
            // "fr,zh" they give 0 and 1.
            boolean index = false;
            String preLanguage = codes[0];
            String nextLanguage = codes[1];
            if (languageCodes.contains(preLanguage)) {
                leftSelect = languageCodes.indexOf(preLanguage);
            } else {
                index = true;
            }
            if (languageCodes.contains(nextLanguage)) {
                rightSelect = languageCodes.indexOf(nextLanguage);
            } else {
                index = true;
            }
            if (index) {
                leftSelect = 0;
                rightSelect = 1;
            }
        }
        refreshTranslateLanguage(leftSelect, rightSelect);
        setTabText();
    }


    /**
     * 刷新翻译语言
     */
    private void refreshTranslateLanguage(int source, int target) {
        if (transLanguageList == null) {
            return;
        }
        // One-key mode is shown for device type 0, for type 2 only while routing is off, and
        // hidden for every other type.
        if (mDevicesType == 0) {
            binding.setIsShowOneKey(true);
        } else if (mDevicesType == 2) {
            binding.setIsShowOneKey(!isSelectDevice);
        } else {
            binding.setIsShowOneKey(false);
        }
        KLog.d(TAG, "refreshTranslateLanguage -- source[" + languageCodes.get(source) + "], target[" + languageCodes.get(target) + "], order : true");
        TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(source));
        TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(target));
        // The first call sets the two button captions; the second passes the language list with
        // selection -1, meaning neither side is listening.
        binding.btvClick.refreshBtnText(String.format(Locale.getDefault(), getString(R.string.ios_string_511), sourceLanguage.getCountryName()), targetLanguage.getCountryName());
        binding.btvClick.refreshBtnText(transLanguageList, leftSelect, rightSelect, -1);
        // Saves the pair as "leftCode,rightCode" in slot 4 so the next visit restores it through
        // refreshLanguageList.
        CacheUtil.setTranslateCode(languageCodes.get(leftSelect) + "," + languageCodes.get(rightSelect), 4);
        // Resets the direction to left-to-right on every language change.
        setListingTrans(sourceLanguage, targetLanguage, true);
    }

    //初始化布局
    private void initUi() {
        binding.tvTopbarTitle.setText(getString(R.string.dialogue_translation));
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes directly when nothing was recorded; otherwise it asks
                // whether to keep the session.
                if (viewModel.simultaneousBeanMLD.getValue() == null || viewModel.simultaneousBeanMLD.getValue().size() <= 0) {
                    finish();
                    return;
                }
                showQuick();
            }
        });
        //语言切互换
        binding.layoutTransition.ivTransition.setOnClickListener(v -> flipLanguage());
        //左侧语言
        binding.layoutTransition.clLeft.setOnClickListener(v -> {
            // The language cannot change mid-recording, because the recorder was set up for the
            // current pair.
            if (TranslateHelp.getInstance().isRecording()) {
                ToastUtils.showShort(R.string.Recording_in_progress);
                return;
            }
            selectViewId = binding.layoutTransition.clLeft.getId();
            refreshSelectLanguage();
            // The picker receives the other side's index as its position argument.
            showLanguagePopupWindow(rightSelect);
        });
        //右侧语言
        binding.layoutTransition.clRight.setOnClickListener(v -> {
            if (TranslateHelp.getInstance().isRecording()) {
                ToastUtils.showShort(R.string.Recording_in_progress);
                return;
            }
            selectViewId = binding.layoutTransition.clRight.getId();
            refreshSelectLanguage();
            showLanguagePopupWindow(leftSelect);
        });

        binding.tvTopbarSetting.setOnClickListener(v -> showTransSelectSpeakingDialog());
        //切换
        binding.btvClick.setListener(bilingualTranslateListener);
        // The adapter starts with its progress bar hidden; the seek bar is driven only by rxTimer
        // for the item being played.
        recordTextViewListAdapter = new RecordSimultViewListAdapter();
        recordTextViewListAdapter.setShowProgress(false);
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvItem.setAdapter(recordTextViewListAdapter);
        MediaPlayerHelp.getInstance().initMediaPlayer(new MediaPlayerlistent() {
            @Override
            public void prepare() {
            }

            @Override
            public void play() {
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as the file is prepared; the seek bar's maximum is then
                // set for the item at playIndex.
                mp.start();
                if (playIndex != -1) {
                    recordTextViewListAdapter.setSeekBarMax(playIndex, mp.getDuration());
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion, the timer and seek bar are reset and both play flags on the item
                // are cleared so its icons return to idle.
                if (playIndex != -1) {
                    rxTimer.cancel();
                    recordTextViewListAdapter.resetSeekBarProgress();
                    recordTextViewListAdapter.getData().get(playIndex).setIsPlay(false);
                    recordTextViewListAdapter.getData().get(playIndex).setIsSpeech(false);
                    recordTextViewListAdapter.notifyItemChanged(playIndex);
                }
            }

            @Override
            public void pause() {
            }
        });
        recordTextViewListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SimultaneousBean simultaneousBean = (SimultaneousBean) adapter.getData().get(position);
                int viewId = view.getId();
                // Source icons play or stop the recorded audio. The queue is cleared first so
                // queued speech does not start over the user's choice.
                if (viewId == R.id.src_img || viewId == R.id.src_img_left || viewId == R.id.seek_play_iv) {
                    clearQueue();
                    if (simultaneousBean.getIsPlay()) {
                        if (viewId == R.id.seek_play_iv) {
                            rxTimer.cancel();
                            recordTextViewListAdapter.resetSeekBarProgress();
                        }
                        MediaPlayerHelp.getInstance().stop();
                    } else {
                        pauseMusic(adapter);
                        MediaPlayerHelp.getInstance().start(simultaneousBean.getRecordAddres());
                        // Only the seek-bar play icon starts the one-second progress timer; it
                        // skips updates while the user drags the bar.
                        if (viewId == R.id.seek_play_iv) {
                            rxTimer.interval(0, 1000, aLong -> {
                                if (!recordTextViewListAdapter.isSeekBarPressing()) {
                                    recordTextViewListAdapter.setSeekBarProgress(position, MediaPlayerHelp.getInstance().getCurrentPosition());
                                }
                            });
                        }
                    }
                    // Flips the item's play flag after the start or stop, to match the new state.
                    simultaneousBean.setIsPlay(!simultaneousBean.getIsPlay());
                } else if (viewId == R.id.dst_img || viewId == R.id.dst_img_left) {
                    clearQueue();
                    if (simultaneousBean.getIsSpeech()) {
                        //语音合成
                        viewModel.stopVoiceText();
                    } else {
                        pauseMusic(adapter);
                        if (view.getId() == R.id.dst_img) {
                            activateStore(simultaneousBean);
                        } else {
                            activateEar(simultaneousBean);
                        }
                        simultaneousBean.setIsSpeech(!simultaneousBean.getIsPlay());
                    }
                } else if (viewId == R.id.content_src_left || viewId == R.id.content_src) {
                    // Tapping source text opens an editor, but not while recording. Unchanged text
                    // is ignored; new text is re-translated on the executor and applied on the
                    // main thread.
                    if (viewModel.isRecording()) {
                        return;
                    }
                    DialogHelp.getInstance().showDialogEdit(getSupportFragmentManager(), simultaneousBean.getSrcString(), s -> {
                        if (s.trim().equals(simultaneousBean.getSrcString().trim())) {
                            return;
                        }
                        executor.execute(() -> {
                            String trans = TranslateResoultHelp.getInstance().getMixTranslate(s, simultaneousBean.getSrcLauge(), simultaneousBean.getTransLauge());
                            handler.post(() -> {
                                simultaneousBean.setSrcString(s);
                                simultaneousBean.setTransString(trans);
                                recordTextViewListAdapter.notifyItemChanged(position);
                            });
                        });
                    });
                    // Editing returns early so playIndex is not moved to the edited item.
                    return;
                }
                // For play and speech taps, the tapped item becomes the current one that
                // pauseMusic and the completion callbacks act on.
                playIndex = position;
                recordTextViewListAdapter.notifyItemChanged(playIndex);
            }
        });
    }

    //录音结果回调
    private final Observer<SimultaneousBean> sentenceTypeObserver = new Observer<SimultaneousBean>() {
        @Override
        public void onChanged(SimultaneousBean simultaneousBean) {
            if (simultaneousBean != null) {
                // Remembers where the interim item lands; for example, with 3 items it is appended
                // at index 3 and identifySize becomes 3.
                identifySize = recordTextViewListAdapter.getData().size();
                if (binding.getIsShowOneKey()) {
                    simultaneousBean.setIsSpeech(false);
                    recordTextViewListAdapter.addData(simultaneousBean);
                    scrool();
                }
                return;
            }
            //会话id
            if (viewModel.sentenceTypeResul.getValue() != null) {
                simultaneousBeans = viewModel.sentenceTypeResul.getValue();
                simultaneousBeans.setSessionId(timestamp);
                // In one-key mode the final result replaces the interim item at identifySize, or
                // is appended when there was none.
                if (binding.getIsShowOneKey()) {
                    if (identifySize != -1) {
                        recordTextViewListAdapter.setData(identifySize, simultaneousBeans);
                    } else {
                        recordTextViewListAdapter.addData(simultaneousBeans);
                    }
                    // With headphones connected, the final sentence is queued with position
                    // size-1, the last item, which is where an interim item at the end was
                    // replaced.
                    if (isConnectedEar) {
                        List<Object> objects = new ArrayList<>();
                        objects.add(recordTextViewListAdapter.getData().size() - 1);
                        objects.add(simultaneousBeans);
                        queue.offer(objects);
                        KLog.d("startQueueSpeakVoice isPlaying = " + isPlaying + " queue.size() = " + queue.size() + " 状态 = " + AudioTrackHelp.getInstance().isplay());
                        // The queue is started here when nothing is sounding and either this entry
                        // is the sole one or no speech is in progress. For example, with two
                        // entries already waiting during speech, this one is reached later through
                        // the completion branch of webTtsWsStateObserver.
                        if (!AudioTrackHelp.getInstance().isplay() && (queue.size() == 1 || !isPlaying)) {
                            startQueueSpeakVoice();
                        }
                    }
                    // Resets per-sentence state and publishes the whole list, so close and
                    // back-press checks see the new entry.
                    identifySize = -1;
                    scrool();
                    viewModel.simultaneousBeanMLD.postValue(recordTextViewListAdapter.getData());
                    TranslateHelp.getInstance().clear();
                    simultaneousBeans = null;
                    return;
                } else {
                    // Outside one-key mode the sentence is not added yet; it is tagged position 1
                    // for the left speaker or 2 for the right, and is added when the recording
                    // ends.
                    if (isLeft) {
                        simultaneousBeans.setPosition(1);
                    } else {
                        simultaneousBeans.setPosition(2);
                    }
                }
            }
            if (simultaneousBeans != null) {
                // Shows the recognised source text on the button while it is listening.
                binding.btvClick.refreshListeningText(simultaneousBeans.getSrcString());
            }

        }
    };

    private final Observer<RecordState> RecordStateObserver = new Observer<RecordState>() {
        @Override
        public void onChanged(RecordState recordState) {
            switch (recordState.getState()) {
                // State 1 starts real-time recognition and names the file after the screen title.
                case 1: //开始录音
                    viewModel.startRTASRTest();
                    recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                    break;
                case 0://结束录音
                    // An end with reason 1 returns without adding an item; one still recording
                    // shows a toast instead.
                    if (recordState.getReason() == 1) {
                        return;
                    }
                    if (viewModel.isRecording()) {
                        ToastUtils.showShort(getString(R.string.text_recording));
                        return;
                    }
                    // With no pending sentence, an audio-only item (position 0) is created in
                    // one-key mode, when the list is not empty and its last item has no audio path
                    // yet; it copies that item's session id.
                    if (simultaneousBeans == null) {
                        if (!binding.getIsShowOneKey()) {
                            return;
                        }
                        if (recordTextViewListAdapter.getData().isEmpty()) {
                            return;
                        }
                        SimultaneousBean simultaneousBean = recordTextViewListAdapter.getData().get(recordTextViewListAdapter.getData().size() - 1);
                        if (simultaneousBean.getRecordAddres() != null) {
                            return;
                        }
                        simultaneousBeans = new SimultaneousBean();
                        simultaneousBeans.setPosition(0);
                        simultaneousBeans.setSessionId(simultaneousBean.getSessionId());
                    }
                    sendOrderToDevice();
                    pauseMusic(recordTextViewListAdapter);
                    // The item receives both the local file path and a remote address built from
                    // the file name, then it is appended and becomes the current item.
                    simultaneousBeans.setRecordAddres(recordState.getAudioFilePath());
                    String recordFileUrl = "https://storage.example/translat/audioFile/" + recordState.getAudioFileName();
                    simultaneousBeans.setUpRecordaddres(recordFileUrl);
                    recordTextViewListAdapter.addData(simultaneousBeans);
                    scrool();
                    playIndex = recordTextViewListAdapter.getData().size() - 1;
                    //更新当前文件的本地文件地址与云端地址
                    viewModel.simultaneousBeanMLD.postValue(recordTextViewListAdapter.getData());
                    recordState.setAddress(addDrees);
                    // After 10 ms, in button mode, the translation is spoken through the other
                    // party's device: a left speaker's sentence goes to the earbuds, a right
                    // speaker's to the case. The file is then written and the pending sentence
                    // cleared.
                    HandlerHelper.postDelayed(() -> {
                        if (!binding.getIsShowOneKey()) {
                            simultaneousBeans.setIsSpeech(true);
                            if (isLeft) {
                                activateEar(simultaneousBeans);
                            } else {
                                activateStore(simultaneousBeans);
                            }
                        }
                        simultaneousBeans = null;
                        KLog.d("录音", "停止录音2 - " + recordState.toString());
                        viewModel.saveSimulFilewrite(recordState);
                        TranslateHelp.getInstance().clear();
                    }, 10);
                    break;
                default:
                    break;
            }
        }
    };


    private final Observer<Integer> AIUIStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            switch (integer) {
                case 1: //开始播放
                    KLog.e("mAIUIListener", ": 开始播放");
                    break;
                case 2: //暂停播放
                    KLog.e("mAIUIListener", "暂停播放");
                    break;
                case 3: //恢复播放
                    KLog.e("mAIUIListener", "恢复播放");
                    break;
                // Only completion (5) changes state: it clears the speech flag on the current
                // item; the other states are logged.
                case 5: //播放完成
                    KLog.e("mAIUIListener", "播放完成");
                    if (playIndex != -1) {
                        recordTextViewListAdapter.getData().get(playIndex).setIsSpeech(false);
                        recordTextViewListAdapter.notifyItemChanged(playIndex);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final Observer<Integer> webTtsWsStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            switch (state) {
                case 1:
                    //开始播放
                    isPlaying = true;
                    KLog.e("WebTtsWsState", "开始播放 " + playIndex);
                    break;
                case 2:
                    //播放错误
                    KLog.e("WebTtsWsState", "播放错误：" + playIndex);
                    isPlaying = false;
                    break;
                // Completion resets the current item's flags, then calls startQueueSpeakVoice,
                // which plays the next queued sentence; each completion starts the next entry.
                case 5:
                    if (playIndex != -1) {
                        recordTextViewListAdapter.getData().get(playIndex).setIsPlay(false);
                        recordTextViewListAdapter.getData().get(playIndex).setIsSpeech(false);
                        rxTimer.cancel();
                        recordTextViewListAdapter.resetSeekBarProgress();
                        recordTextViewListAdapter.notifyItemChanged(playIndex);
                    }
                    isPlaying = false;
                    KLog.e("WebTtsWsState", "播放完成：" + playIndex);
                    playIndex = -1;
                    startQueueSpeakVoice();
                    break;
                default:
                    KLog.e("WebTtsWsState", ": default");
                    break;
            }
        }
    };

    private final Observer<Integer> actionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer action) {
            KLog.d("BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED", "BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED" + action);
            // A change in the A2DP playing state is handled like a media-button press.
            dispatchClickReocrd();
        }
    };

    //播放队列
    private void startQueueSpeakVoice() {
        // 检查是否可以播放下一个语音
        if (!isPlaying) {
            // Runs only when nothing is speaking. It takes the next entry, marks it playing and
            // speaks its translation; an empty queue leaves playIndex unchanged.
            pauseMusic(recordTextViewListAdapter);
            List<Object> objects = queue.poll();
            if (objects != null) {
                isPlaying = true;
                playIndex = (int) objects.get(0);
                SimultaneousBean simultaneousBean = (SimultaneousBean) objects.get(1);
                simultaneousBean.setIsPlay(true);
                startSpeakVoice(simultaneousBean);
                KLog.d("startQueueSpeakVoice playIndex = " + playIndex);
            }
        }
        // Sets the speech flag on the item at playIndex and clears it on all others. For example,
        // after playing entry (4, bean) only item 4 is flagged; with playIndex -1 none are.
        List<SimultaneousBean> simultaneousBeanList = recordTextViewListAdapter.getData();
        for (int i = 0; i < simultaneousBeanList.size(); i++) {
            simultaneousBeanList.get(i).setIsSpeech(i == playIndex);
        }
        recordTextViewListAdapter.notifyDataSetChanged();
    }

    private void clearQueue() {
        queue.clear();
    }

    private void startSpeakVoice(SimultaneousBean simultaneousBean) {
        try {
            // The voice is looked up by the translation language code, then by each language's
            // code2; a sentence with no match is spoken with the view model's default voice.
            TransLanguagesBean transLanguagesBean = languageMap.get(simultaneousBean.getTransLauge());
            //按备用语言码查找
            if (transLanguagesBean == null) {
                for (int i = 0; i < transLanguageList.size(); i++) {
                    TransLanguagesBean bean = transLanguageList.get(i);
                    if (TextUtils.equals(bean.getCode2(), simultaneousBean.getTransLauge())) {
                        transLanguagesBean = bean;
                        break;
                    }
                }
            }
            if (transLanguagesBean != null) {
                WebTtsWs.setXunFeiData(simultaneousBean.getTransLauge());
                viewModel.startVoiceText(simultaneousBean.getTransString(), transLanguagesBean.getSpeaker());
                KLog.d("startQueueSpeakVoice =  lang = " + simultaneousBean.getTransLauge() + " , text = " + simultaneousBean.getTransString() + ", Speaker = " + transLanguagesBean.getSpeaker());
            } else {
                viewModel.startVoiceText(simultaneousBean.getTransString());
            }
            // isPlaying is set as soon as synthesis is requested, so the queue waits for the
            // completion event; any exception sets it back to false.
            isPlaying = true;
        } catch (Exception e) {
            isPlaying = false;
        }
    }

    /**
     * 激活耳机
     *
     * @param simultaneousBean 播放语音bean
     */
    private void activateEar(SimultaneousBean simultaneousBean) {
        // For device type 6, the case's voice is stopped, the earbuds are activated after 1000 ms,
        // and speech starts 100 ms later; other types speak at once.
        if (DhfApp.mHomeFunction != null && mDevicesType == 6) {
            DhfApp.mHomeFunction.sendDataToStorehouse(CustomCmdHelper.stopPlayVoice());
            HandlerHelper.postDelayed(() -> {
                DhfApp.mHomeFunction.sendDataToEarbuds(CustomCmdHelper.activateEar());
                HandlerHelper.postDelayed(() -> startSpeakVoice(simultaneousBean), 100);
            }, 1000);
        } else {
            startSpeakVoice(simultaneousBean);
        }
    }

    /**
     * 激活充电仓
     *
     * @param simultaneousBean 播放语音bean
     */
    private void activateStore(SimultaneousBean simultaneousBean) {
        // Mirror of activateEar: it stops the earbuds, activates the case after 1000 ms, and
        // speaks 100 ms later.
        if (DhfApp.mHomeFunction != null && mDevicesType == 6) {
            DhfApp.mHomeFunction.sendDataToEarbuds(CustomCmdHelper.stopPlayVoice());
            HandlerHelper.postDelayed(() -> {
                DhfApp.mHomeFunction.sendDataToStorehouse(CustomCmdHelper.activateStore());
                HandlerHelper.postDelayed(() -> startSpeakVoice(simultaneousBean), 100);
            }, 1000);
        } else {
            startSpeakVoice(simultaneousBean);
        }
    }

    /**
     * 向硬件下发指令
     */
    private void sendOrderToDevice() {
        // Runs only with device routing on and the home-function object present; it reads
        // simultaneousBeans, which the RecordState end branch has set before calling it.
        if (!isSelectDevice) {
            return;
        }
        if (DhfApp.mHomeFunction == null) {
            return;
        }
        // For types 5 and 6, the translation is sent to the case if it is connected; otherwise a
        // toast is shown. A missing headset gets a separate toast.
        if (mDevicesType == 5 || mDevicesType == 6) {
            if (DhfApp.mHomeFunction.isStorehouseConnected()) {
                DhfApp.mHomeFunction.sendDataToStorehouse(CustomCmdHelper.assembleTransWanAnd5D(simultaneousBeans.getTransString()));
            } else {
                ToastUtils.showShort(R.string.d12_storehouse_not_connect);
            }
            if (!DhfApp.mHomeFunction.isHeadsetConnected()) {
                ToastUtils.showShort(R.string.ios_string_120);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without the record permission, the default back action runs, since nothing could have
        // been recorded.
        if (!PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            super.onBackPressed();
            return;
        }
        if (viewModel.simultaneousBeanMLD.getValue() == null || viewModel.simultaneousBeanMLD.getValue().size() <= 0) {
            finish();
            return;
        }
        showQuick();
    }

    /**
     * 左右变换
     */
    private void flipLanguage() {
        // Blocked while recording. Otherwise it swaps the two indexes, then refreshes the labels
        // and the translation direction, which also saves the swapped pair.
        if (TranslateHelp.getInstance().isRecording()) {
            ToastUtils.showShort(R.string.Recording_in_progress);
            return;
        }
        int leftPosition = leftSelect;
        leftSelect = rightSelect;
        rightSelect = leftPosition;
        setTabText();
        refreshTranslateLanguage(leftSelect, rightSelect);
    }

    /**
     * 设置控件文字
     */
    private void setTabText() {
        // Skips work until initData has created the language collections.
        if (languageMap == null || languageCodes == null) {
            return;
        }
        binding.layoutTransition.setLeftText(languageMap.get(languageCodes.get(leftSelect)).getTitle());
        binding.layoutTransition.setRightText(languageMap.get(languageCodes.get(rightSelect)).getTitle());
        binding.layoutTransition.setLeftTextDec(languageMap.get(languageCodes.get(leftSelect)).getArea());
        binding.layoutTransition.setRightTextDec(languageMap.get(languageCodes.get(rightSelect)).getArea());
    }


    /**
     * 暂停语音播放
     */
    private void pauseMusic(BaseQuickAdapter adapter) {
        // Acts only if the current item is flagged as playing or speaking; it stops both synthesis
        // and the media player but leaves playIndex unchanged.
        if (playIndex == -1 || adapter == null) {
            return;
        }
        SimultaneousBean simultaneousBean = (SimultaneousBean) adapter.getData().get(playIndex);
        if (simultaneousBean.getIsSpeech() || simultaneousBean.getIsPlay()) {
            viewModel.stopVoiceText();
            MediaPlayerHelp.getInstance().stop();
            simultaneousBean.setIsSpeech(false);
            simultaneousBean.setIsPlay(false);
            rxTimer.cancel();
            recordTextViewListAdapter.resetSeekBarProgress();
            recordTextViewListAdapter.notifyItemChanged(playIndex);
        }
    }

    private void refreshSelectLanguage() {
        // Highlights the side whose id matches selectViewId; with -1 neither side matches and both
        // are cleared.
        binding.layoutTransition.setLeftSelect(selectViewId == binding.layoutTransition.clLeft.getId());
        binding.layoutTransition.tvLeft.setSelected(selectViewId == binding.layoutTransition.clLeft.getId());
        binding.layoutTransition.setRightSelect(selectViewId == binding.layoutTransition.clRight.getId());
        binding.layoutTransition.tvRight.setSelected(selectViewId == binding.layoutTransition.clRight.getId());
    }

    private void showLanguagePopupWindow(int position) {
        // Only one picker at a time; a second tap while it is open does nothing.
        if (languagePopupWindow != null) {
            return;
        }
        languagePopupWindow = PopupWindowUtils.showLanguagePopupWindow(this,
                getString(R.string.common_language) + "(" + languages.size() + ")",
                languages, leftSelect, rightSelect, position, binding.layoutTransition.getRoot(), new TextListPopupWindow.TextListPopupWindowListener() {
                    @Override
                    public void onClick(int languageIndex) {
                        // The chosen index goes to whichever side opened the picker;
                        // refreshTranslateLanguage then applies and saves the new pair.
                        if (selectViewId == binding.layoutTransition.clRight.getId()) {
                            rightSelect = languageIndex;
                            if (languageMap != null && languageCodes != null) {
                                binding.layoutTransition.setRightText(languageMap.get(languageCodes.get(rightSelect)).getTitle());
                                binding.layoutTransition.setRightTextDec(languageMap.get(languageCodes.get(rightSelect)).getArea());
                            }
                        } else if (selectViewId == binding.layoutTransition.clLeft.getId()) {
                            leftSelect = languageIndex;
                            if (languageMap != null && languageCodes != null) {
                                binding.layoutTransition.setLeftText(languageMap.get(languageCodes.get(leftSelect)).getTitle());
                                binding.layoutTransition.setLeftTextDec(languageMap.get(languageCodes.get(leftSelect)).getArea());
                            }
                        }
                        refreshTranslateLanguage(leftSelect, rightSelect);
                    }

                    @Override
                    public void onDismiss() {
                        selectViewId = -1;
                        languagePopupWindow = null;
                        refreshSelectLanguage();
                    }
                });
    }

    /**
     * 设置选中的耳机和手机
     */
    private void setSelectImageLevel() {
        // Sets the left/right device icon levels and whether one-key mode is shown, from the
        // device type and what is connected.
        binding.btvClick.setIsConnectTransEar(mDevicesType, isSelectDevice);
        // With routing on, one-key mode is hidden unless the case and headset are not both
        // connected for type 5 or 6, in which case levels drop to 0 and one-key mode returns.
        if (isSelectDevice) {
            binding.setIsShowOneKey(false);
            if (mDevicesType == 2) {
                binding.layoutTransition.iconLeft.setImageLevel(1);
                binding.layoutTransition.iconRight.setImageLevel(0);
            } else {
                boolean isStore = false;
                boolean isEar = false;
                if (DhfApp.mHomeFunction != null) {
                    isStore = DhfApp.mHomeFunction.isStorehouseConnected();
                    isEar = DhfApp.mHomeFunction.isHeadsetConnected();
                }
                if (isStore && isEar && mDevicesType == 5) {
                    binding.layoutTransition.iconLeft.setImageLevel(2);
                    binding.layoutTransition.iconRight.setImageLevel(0);
                } else if (isStore && isEar && mDevicesType == 6) {
                    binding.layoutTransition.iconLeft.setImageLevel(2);
                    binding.layoutTransition.iconRight.setImageLevel(1);
                } else {
                    binding.layoutTransition.iconLeft.setImageLevel(0);
                    binding.layoutTransition.iconRight.setImageLevel(0);
                    binding.setIsShowOneKey(true);

                }
            }
        } else {
            binding.layoutTransition.iconLeft.setImageLevel(0);
            binding.layoutTransition.iconRight.setImageLevel(0);
            binding.setIsShowOneKey(true);
        }
    }

    public void showTransSelectSpeakingDialog() {
        // The dialog reports the chosen routing; an unchanged choice is ignored, otherwise the
        // flag is stored and the icons refreshed.
        TransSelectSpeakingDialog translateResultDiaLog = new TransSelectSpeakingDialog(mDevicesType, isSelectDevice, isSelectDevice -> {
            if (this.isSelectDevice == isSelectDevice) {
                return;
            }
            this.isSelectDevice = isSelectDevice;
            setSelectImageLevel();
        });
        if (!translateResultDiaLog.isShow()) {
            translateResultDiaLog.show(getSupportFragmentManager(), "TransSelectSpeakingDialog");
        }
    }

    /**
     * 设置语音监听
     *
     * @param sourceLanguage 语言信息
     * @param targetLanguage 语言信息
     * @param leftOrRight    左右是否切换
     */
    private void setListingTrans(TransLanguagesBean sourceLanguage, TransLanguagesBean targetLanguage, boolean leftOrRight) {
        // ttsModes comes from checkIsTrans. For device type 0 it is replaced: true only for source
        // "cn" or "zh" with target "en", so zh->en gives mix off and en->zh gives mix on.
        boolean ttsModes = checkIsTrans(sourceLanguage.getCode(), targetLanguage.getCode());
        if (mDevicesType == 0) {
            ttsModes = (sourceLanguage.getCode().equals("cn") || sourceLanguage.getCode().equals("zh")) && targetLanguage.getCode().equals("en");
        }
        TranslateHelp.getInstance().setMix(!ttsModes);
        String source = sourceLanguage.getCode();
        String target = targetLanguage.getCode();
        isLeft = leftOrRight;
        // isLeft records which side speaks, and the view model receives the direction for
        // recognition and translation.
        viewModel.setTargetLanguage(source, target);
    }

    private final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            super.onAudioDevicesAdded(addedDevices);
            for (AudioDeviceInfo info : addedDevices) {
                KLog.d("AudioDeviceInfo type = " + info.getType() + " , name = " + info.getProductName());
            }
            // Both add and remove events re-check the device type and judge the headphone state
            // from every connected device, then update the header icon.
            checkStoreEar();
            // The state is judged from all currently connected devices.
            isConnectedEar = AudioUtils.isHeadphoneConnected(Utils.getContext());
            if (isConnectedEar) {
                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
            } else {
                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            super.onAudioDevicesRemoved(removedDevices);
            checkStoreEar();
            isConnectedEar = AudioUtils.isHeadphoneConnected(Utils.getContext());
            if (isConnectedEar) {
                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
            } else {
                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
            }
        }
    };


    private final BilingualTranslateView.BilingualTranslateListener bilingualTranslateListener = new BilingualTranslateView.BilingualTranslateListenerImpl() {
        @Override
        public void onLeftLongClink() {
            super.onLeftLongClink();
            // Left handlers keep left as source and right as target; right handlers below swap the
            // two, so the right speaker is translated into the left language.
            TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(leftSelect));
            TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(rightSelect));
            binding.btvClick.initListeningText(sourceLanguage.getListeningTitle(getThis()));
            binding.btvClick.initListeningMoveHint(sourceLanguage.getLongHold(getThis()));
            setListingTrans(sourceLanguage, targetLanguage, true);
        }

        @Override
        public void onLeftClick() {
            super.onLeftClick();
            TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(leftSelect));
            TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(rightSelect));
            binding.btvClick.refreshBtnText(getString(R.string.click_trans), targetLanguage.getCountryName());
            binding.btvClick.initListeningText(sourceLanguage.getListeningTitle(getThis()));
            binding.btvClick.refreshBtnText(transLanguageList, leftSelect, rightSelect, 0);
            setListingTrans(sourceLanguage, targetLanguage, true);
        }

        @Override
        public void onRightClick() {
            super.onRightClick();
            TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(leftSelect));
            TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(rightSelect));
            binding.btvClick.refreshBtnText(String.format(Locale.getDefault(), getString(R.string.ios_string_511), sourceLanguage.getCountryName()), getString(R.string.click_trans));
            binding.btvClick.initListeningText(targetLanguage.getListeningTitle(getThis()));
            binding.btvClick.refreshBtnText(transLanguageList, leftSelect, rightSelect, 1);
            setListingTrans(targetLanguage, sourceLanguage, false);
        }

        @Override
        public void onRightLongClink() {
            super.onRightLongClink();
            TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(leftSelect));
            TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(rightSelect));
            binding.btvClick.initListeningText(targetLanguage.getListeningTitle(getThis()));
            binding.btvClick.initListeningMoveHint(targetLanguage.getLongHold(getThis()));
            setListingTrans(targetLanguage, sourceLanguage, false);
        }

        @Override
        public void onListeningStatus(boolean isListening, boolean isCancel, boolean isLeft) {
            super.onListeningStatus(isListening, isCancel, isLeft);
            KLog.d("正在聆听 : " + isListening);
            boolean ear = false;
            boolean store = false;
            if (isSelectDevice) {
                // With routing on, earbud recording is used for the left side on type 2 or the
                // right side on type 6, and case recording for the left side on type 6. Every
                // other case uses the phone's PCM recorder.
                ear = isLeft && mDevicesType == 2 || !isLeft && mDevicesType == 6;
                store = isLeft && mDevicesType == 6;
            }
            if (isListening) {
                // Starting to listen stops any playback and clears playIndex, so the completion
                // callbacks cannot touch an older item.
                pauseMusic(recordTextViewListAdapter);
                playIndex = -1;
                if (ear) {
                    //耳机录音
                    viewModel.startRecordEar(currentRecordType);
                    // Device recording pauses the phone PCM service so only one source feeds
                    // recognition.
                    pauseRecord();
                } else if (store) {
                    //仓录音
                    viewModel.startRecordStore(currentRecordType);
                    pauseRecord();
                } else {
                    resumeRecord();
                }
            } else {
                // Stopping restores the idle captions, cancels real-time recognition and stops
                // whichever recorder was chosen, passing 1 for a cancelled press and 0 otherwise.
                binding.btvClick.refreshListeningText("");
                TransLanguagesBean sourceLanguage = languageMap.get(languageCodes.get(leftSelect));
                TransLanguagesBean targetLanguage = languageMap.get(languageCodes.get(rightSelect));
                binding.btvClick.refreshBtnText(String.format(Locale.getDefault(), getString(R.string.ios_string_511), sourceLanguage.getCountryName()), targetLanguage.getCountryName());
                binding.btvClick.refreshBtnText(transLanguageList, leftSelect, rightSelect, -1);
                viewModel.cancelRTASRTest();
                pauseRecord();
                if (ear) {
                    viewModel.stopEarRecord(isCancel ? 1 : 0);
                } else if (store) {
                    viewModel.stopRecordStore(isCancel ? 1 : 0);
                } else {
                    viewModel.stopRecord(isCancel ? 1 : 0);
                }
            }
        }

        @Override
        public void onSplitScreen() {
            super.onSplitScreen();
            binding.ivIntent.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Gives the anonymous listener classes the activity as a Context.
     */
    public Context getThis() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the session and the audio registrations; the null checks cover the case where
        // focus was never granted.
        if (session != null) {
            session.release();
        }
        if (mAudioManager != null) {
            mAudioManager.unregisterMediaButtonEventReceiver(mComponentName);
            mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        // Stops all three recorders with reason 1 and cancels recognition before the view model is
        // destroyed.
        viewModel.stopRecord(1);
        viewModel.stopEarRecord(1);
        viewModel.stopRecordStore(1);
        viewModel.cancelRTASRTest();
        viewModel.destory();
        rxTimer.cancel();
        MediaPlayerHelp.getInstance().onDestroy();
        TranslateHelp.getInstance().clear();
        executor.shutdown();
        // Detaches the observeForever observers; without this they would still receive events
        // after the screen is gone.
        removeObservable();
    }

    public void showScreenRecordingPermissionDialog() {
        // Skips showing the dialog while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Built once and not cancelable. Confirm goes back through the permission dispatcher;
        // cancel calls the view model's back handling.
        if (permissionDialog == null) {
            permissionDialog = new RecordingPermissionDialog();
            permissionDialog.setCancelable(false);
            permissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    int id = v.getId();
                    if (id == R.id.tv_confirm) {
                        SimultaneousInterpretationActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(SimultaneousInterpretationActivity.this);
                    } else if (id == R.id.tv_cancel) {
                        viewModel.onBackPressed();
                    }
                }
            });
        }
        if (!permissionDialog.isShow()) {
            permissionDialog.show(getSupportFragmentManager(), "RecordingPermissionDialog");
        }
    }

    @Override
    public void pauseRecord() {
        // Pauses the shared translation helper, stops the rest timer and the PCM service, and
        // clears any partial translation.
        isPause = true;
        TranslateHelp.getInstance().setPaused(isPause);
        stopTransRestTiming();
        stopService(PcmRecordService.class);
        TranslateHelp.getInstance().clear();
    }

    @Override
    public void resumeRecord() {
        // Unpauses the helper before starting the service, so the audio it captures is not treated
        // as paused.
        isPause = false;
        TranslateHelp.getInstance().setPaused(isPause);
        startRecordService();
    }
}
