/*
 * Runs a live recording screen that shows speech recognized in real time, with an optional
 * translation line, and saves the result when recording stops. Recording starts in initData,
 * either at once through the permissions dispatcher or after an explanation dialog. From then on,
 * control is driven mostly by observers: the RecordState bus starts recognition on state 1 and
 * saves and finishes on state 0. Finished sentences accumulate into sourceContent. When
 * translation is on and headphones are connected, translated sentences are queued and spoken one
 * after another, with the TTS state bus chaining each finished utterance to the next. The queue,
 * the static isTtsSpeak flag, speakTrans and the start/end highlight range are shared between
 * those observers and setSpeakVoiceColor.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.dialog.WaitingDialog;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.kt.waveview.AudioWaveView;
import dhf.lib.trans.R;
import dhf.lib.trans.bean.LocationChangeBean;
import dhf.lib.trans.callback.ScrollDownListener;
import dhf.lib.trans.databinding.FragmentRecordProcessBinding;
import dhf.lib.trans.dialog.RecordClickDialog;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.dialog.SelectTranslateLanguageDialog;
import dhf.lib.trans.fragment.SparkGenerateNotesFragment;
import dhf.lib.trans.help.AudioTrackHelp;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.utils.AudioUtils;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordTapeViewModel;
import dhf.lib.trans.xunfei.WebTtsWs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RecordLiveActivity extends RecordBaseActivity<FragmentRecordProcessBinding, RecordTapeViewModel> implements ScrollDownListener {

    /**
     * Drives the waveform and the duration counter, ticking every 40 ms while recording and
     * cancelled on stop or destroy.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * Supplies fake amplitudes for the waveform; the bars are random values from 1 to 9, not
     * levels measured from the audio.
     */
    private final Random random = new Random();
    /*录音时长*/
    private long duration = 0;
    /*录音地址*/
    String addDrees = "未知";

    /*协同翻译*/
    Queue<SimultaneousBean> queue = new LinkedList<>();
    /**
     * Static, so the speaking state set by the TTS state observer is shared by every instance of
     * this activity. It blocks starting a new utterance while more than one item is queued.
     */
    private static boolean isTtsSpeak;
    /**
     * True only while a headphone output is connected; startVoiceText and the sentence observer
     * refuse to speak translations when it is false.
     */
    private boolean isSpeakVoice;
    AudioManager mAudioManager;
    AudioDeviceCallback audioDeviceCallback;

    /**
     * Maps language code to language entry, filled only with entries whose transcript value is 3;
     * startVoiceText uses it to pick a TTS speaker.
     */
    private final HashMap<String, TransLanguagesBean> languageMap = new HashMap<>();
    RecordClickDialog recordClickDialog;
    /**
     * Accumulates every finished source sentence, newline-separated, and is handed to the save and
     * summary calls when recording stops.
     */
    private String sourceContent = "";
    private WaitingDialog mWaitingDialog;
    /**
     * Set through the ScrollDownListener callback; while true, new text does not force the scroll
     * view to the bottom, so the user's reading position is kept.
     */
    private boolean isUserDown = false;
    /**
     * Handler on the thread that created the activity, passed to the AudioManager so device
     * callbacks run there and can touch views.
     */
    Handler handler = new Handler();
    /**
     * Set when the first web-socket message arrives, which is also when the record button switches
     * to its recording state.
     */
    long timestamp = 0;
    RecordingPermissionDialog permissionDialog;
    private boolean againCheckPermission;
    /**
     * Translation currently being spoken; setSpeakVoiceColor searches for it in the transcript to
     * highlight it, and null means nothing is highlighted.
     */
    private String speakTrans;
    /**
     * Start of the highlighted range [start, end) in tvRecordResult, or -1 when nothing is
     * highlighted; the next recolor turns this range into the already-spoken color.
     */
    private int start;
    private int end;
    /**
     * Record type from the launching bundle (0 when absent); it keys every cached language setting
     * and is passed to the view model and TTS service.
     */
    private int currentRecordType;


    /**
     * Reads the record type before initData runs, because initData and startRecord use
     * currentRecordType for cache lookups.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
        }
    }

    /**
     * Generated dispatcher code calls this only once RECORD_AUDIO is granted; it shows loading,
     * configures languages, then starts the record service.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void checkPermission(String[] equalizer, String[] equalizerValues) {
        /*开始录音*/
        showLoading();
        startRecord(equalizer, equalizerValues);
        startRecordService();
    }

    /**
     * Sets a flag only; nothing here reopens the permission request.
     */
    public void showRecordPermissionDeniedDialog() {
        againCheckPermission = true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Results for other permission requests are not passed to the generated dispatcher; the check
     * is a substring search on the printed permissions array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!Arrays.toString(permissions).contains(Manifest.permission.RECORD_AUDIO)) return;
        RecordLiveActivityPermissionsDispatcher.onRequestPermissionsResult(RecordLiveActivity.this, requestCode, grantResults);
    }

    /**
     * The view model must be initialized before setRecordType and updateRecordBtn query it. The
     * source and target language arrays are read here and passed on, so that startRecord can turn
     * cached codes into display labels.
     */
    @Override
    public void initData() {
        super.initData();
        viewModel.initModel(this);
        binding.tvTopbarTitle.setText(R.string.ios_string_470);

        initRight();
        viewModel.setRecordType(currentRecordType);
        binding.tvTopbarNarrow.setVisibility(View.GONE);
        binding.tvTopbarHeader.setVisibility(View.VISIBLE);

        setListener();
        updateRecordBtn(viewModel.isRecording());
        setScrollView(binding.scrollable, this);
        binding.tvRecordLine.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordLine.setScrollbarFadingEnabled(false);
        binding.tvCopy.setText(CacheUtil.getranslate(currentRecordType));
        String[] equalizer = getResources().getStringArray(R.array.Translae_language);
        String[] equalizerValues = BaseApplication.getInstance().getResources().getStringArray(R.array.Translae_language_values);
        /*检查录音权限，没有权限提示*/
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            RecordLiveActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(RecordLiveActivity.this, equalizer, equalizerValues);
        } else {
            showScreenRecordingPermissionDialog(equalizer, equalizerValues);
        }
        setTransCallback(transCallback);
        registerHeadsetPlugReceiver();
    }

    /**
     * Applies a language selection coming from the base class to the binding: visibility flags for
     * the area and translation views, plus the source and translation labels and descriptions.
     */
    private final SelectTransCallback transCallback = (copy, copyDec, translate, translateDec, showTrans, showArea) -> {
        binding.setShowArea(showArea);
        binding.setShowTrans(showTrans);
        binding.tvCopy.setText(copy);
        binding.tvCopyDec.setText(copyDec);
        binding.tvTranslate.setText(translate);
        binding.tvTranslateDec.setText(translateDec);
    };

    /**
     * The callback is created only once, so a repeated call re-registers the same object instead
     * of stacking new ones; onDestroy unregisters it.
     */
    private void registerHeadsetPlugReceiver() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioDeviceCallback == null) {
            audioDeviceCallback = new AudioDeviceCallback() {
                // Both the add and remove callbacks rescan every current output device rather than
                // inspecting the changed ones. isSpeakVoice therefore reflects whether any
                // headphone output remains.
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    super.onAudioDevicesAdded(addedDevices);
                    if (AudioUtils.isHeadphoneConnected(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))) {
                        isSpeakVoice = true;
                        binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
                    } else {
                        isSpeakVoice = false;
                        binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
                    }
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    super.onAudioDevicesRemoved(removedDevices);
                    // This is decided from the devices still connected, not from the removed
                    // devices alone.
                    if (AudioUtils.isHeadphoneConnected(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))) {
                        isSpeakVoice = true;
                        binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
                    } else {
                        isSpeakVoice = false;
                        binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
                    }
                }
            };
        }
        mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }

    /**
     * Builds the exit dialog on first use and reuses it afterwards. Cancel with no transcript just
     * closes the screen. Cancel with a transcript stops recording and recognition without
     * finishing here; the RecordState state-0 branch is where content is saved and the activity
     * finishes. Completion closes immediately.
     */
    public void showQuick() {
        if (recordClickDialog == null) {
            recordClickDialog = new RecordClickDialog.Builder().setTitle(getString(R.string.continue_to_use_title)).isTwoButton(true).isShowClose(true).setTips(getString(R.string.continue_to_use_tips)).setItemClickListener(new RecordClickDialog.OnClickListenerImpl() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                        /*没有录音内容*/
                        finish();
                    } else {
                        /*有录音内容*/
                        viewModel.stopRecord(0);
                        viewModel.cancelRTASRTest();
                    }
                }

                @Override
                public void onCompletion() {
                    super.onCompletion();
                    finish();
                }
            }).builder();
        }
        recordClickDialog.show(getSupportFragmentManager(), "RecordClickDialog");
    }

    /**
     * Same empty-versus-content decision as the dialog's cancel button, without asking the user
     * first.
     */
    @Override
    public void finishAndSave() {
        if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
            /*没有录音内容*/
            finish();
        } else {
            /*有录音内容*/
            viewModel.stopRecord(0);
            viewModel.cancelRTASRTest();
        }
    }

    /**
     * Without the record permission nothing was recorded, so the default back behavior applies.
     * With it, a non-empty transcript makes the user confirm through showQuick.
     */
    @Override
    public void onBackPressed() {
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                /*没有录音内容*/
                finish();
            } else {
                /*有录音内容*/
                showQuick();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Skipped while finishing, because showing a dialog fragment then would fail. The dialog is
     * created once and cannot be cancelled; confirm asks for the permission through the
     * dispatcher, and cancel goes back through the view model.
     */
    public void showScreenRecordingPermissionDialog(String[] equalizer, String[] equalizerValues) {
        if (isFinishing()) {
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new RecordingPermissionDialog();
            permissionDialog.setCancelable(false);
            permissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    int vid = v.getId();
                    if (vid == R.id.tv_confirm) {
                        // getContext() is needed because inside this anonymous listener, this
                        // refers to the listener rather than the activity.
                        RecordLiveActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(getContext(), equalizer, equalizerValues);
                    } else if (vid == R.id.tv_cancel) {
                        viewModel.onBackPressed();
                    }
                }
            });
        }
        if (!permissionDialog.isShow()) {
            permissionDialog.show(getSupportFragmentManager(), "RecordingPermissionDialog");
        }
    }

    /**
     * An ongoing recording keeps its languages and only takes the current title as its file name.
     * Otherwise the cached code string "source[,target]" selects the languages. For example, a
     * cache of "zh-cn,en" sets translation on, and the label becomes the labels at the indexes of
     * those codes joined by an arrow. A code not found in the values falls back to index 0 for the
     * source and 1 for the target.
     */
    private void startRecord(String[] equalizer, String[] equalizerValues) {
        if (viewModel.isRecording()) {
            viewModel.getCurrentRecordStatus().setFileName(binding.tvTopbarTitle.getText().toString());
        } else {
            //初始化翻译语言
            String translateCode = CacheUtil.getTranslateCode(currentRecordType);
            // split on a non-empty string always returns at least one element, so codes[0] exists;
            // a single code means transcription without translation.
            if (!translateCode.isEmpty()) {
                String[] codes = translateCode.split(",");
                /*选择第一条*/
                if (codes != null) {
                    if (codes.length > 0) {
                        int sourceIndex = Arrays.asList(equalizerValues).indexOf(codes[0]);
                        if (sourceIndex == -1) sourceIndex = 0;
                        /*判断是否翻译*/
                        if (codes.length > 1) {
                            int targetIndex = Arrays.asList(equalizerValues).indexOf(codes[1]);
                            if (targetIndex == -1) targetIndex = 1;
                            viewModel.setTrage(codes[0], codes[1]);
                            viewModel.setIsTranslate(true);
                            binding.tvCopy.setText(equalizer[sourceIndex] + "→" + equalizer[targetIndex]);
                            CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                        } else {
                            viewModel.setTrage(codes[0]);
                            binding.tvCopy.setText("" + equalizer[sourceIndex]);
                            viewModel.setIsTranslate(false);
                            CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                        }
                    }
                }
            } else {
                /*默认中文*/
                viewModel.setTrage("zh-cn");
                viewModel.setIsTranslate(false);
                binding.tvCopy.setText(equalizer[0]);
                CacheUtil.setTranslate(binding.tvCopy.getText().toString(), currentRecordType);
                CacheUtil.setTranslateCode(equalizerValues[0], currentRecordType);
            }
            // Drops translation state from any earlier session before a new recording begins.
            TranslateHelp.getInstance().clear();
        }
    }

    /**
     * The role flag comes from the cache and is shown on the right top-bar icon. Tapping flips the
     * icon first, then persists and applies the inverted flag. A running recognition session is
     * restarted so the new role takes effect immediately.
     */
    private void initRight() {
        viewModel.setRoleType(CacheUtil.getRoleType());
        if (viewModel.getRoleType()) {
            binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_selected);
        } else {
            binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_default);
        }
        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewModel.getRoleType()) {
                    binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_default);
                } else {
                    binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_selected);
                }
                CacheUtil.putRoleType(!viewModel.getRoleType());
                viewModel.setRoleType(!viewModel.getRoleType());
                if (viewModel.isStartRTASRTest()) {
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.start();
        }
    }

    /**
     * Location is requested on every resume, so the address saved with the recording is refreshed
     * after the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocation();
    }


    /**
     * Registers every observer that drives the screen. observeForever ones are not bound to the
     * lifecycle and are removed explicitly in onDestroy.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /*获取录音状态*/
        LiveDataBus.get("RecordState", RecordState.class).observeSticky(this, new Observer<RecordState>() {
            @Override
            public void onChanged(@Nullable RecordState recordState) {
                // Sticky, so a state posted before this activity existed is delivered right away.
                // State 1 starts recognition and names the file after the title. State 0 always
                // stops the timer, but returns early when the reason is 1.
                switch (recordState.getState()) {
                    case 1:
                        viewModel.startRTASRTest();
                        recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                        break;
                    case 0:
                        int reason = recordState.getReason();
                        updateRecordBtn(false);
                        if (reason == 1) {
                            return;
                        }
                        if (viewModel.isRecording()) {
                            ToastUtils.showShort(getString(R.string.text_recording));
                        } else {
                            // Clears the highlight before reading the text, so the saved spans do
                            // not carry the orange marker.
                            speakTrans = null;
                            setSpeakVoiceColor();
                            String content = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());
                            // The literal text "null", produced by concatenating null values, is
                            // stripped from both the full content and the saved contentText.
                            viewModel.getSoundRecordData().setContentAll(content.replace("null", ""));
                            String contentStr = binding.tvRecordResult.getText().toString();
                            // Abbreviation keeps the first 20 characters plus "..."; for example,
                            // a 35-character transcript becomes 20 characters followed by the
                            // ellipsis.
                            if (contentStr.length() > 20) {
                                contentStr = contentStr.substring(0, 20) + "...";
                            }
                            viewModel.getSoundRecordData().setContent(contentStr);
                            // The cast applies before the division, so the int milliseconds are
                            // divided into whole seconds; 125,400 ms becomes 125.
                            viewModel.getSoundRecordData().setDuration((int) duration / 1000);
                            KLog.d("录音", "停止录音2 - " + recordState.toString());
                            recordState.setRecordTime(duration);
                            recordState.setContentText(content.replace("null", ""));
                            recordState.setContentAbbreviations(binding.tvRecordResult.getText().toString());
                            recordState.setAddress(addDrees);
                            viewModel.saveRecordFilewrite(recordState, sourceContent);
                            viewModel.againSummary(recordState, sourceContent);
                            TranslateHelp.getInstance().clear();
                            finish();
                        }
                        break;
                }
            }
        });

        // Each partial result replaces the whole transcript with the confirmed sentences followed
        // by the current partial text, so the unfinished tail is rewritten instead of appended.
        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), s -> {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                stringBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder s2 = new SpannableStringBuilder();
            s2.append(s);
            stringBuilder.append(s2);
            addLog(stringBuilder, false);
        });
        viewModel.realTimeResultMLDSpannable.observeForever(realTimeResultMLDSpannableObserver);
        // Prefers the LiveData's current value over the delivered one and replaces the translation
        // line entirely.
        viewModel.sentenceResultTranMLD.observe(binding.getLifecycleOwner(), s -> {
            String content = s;
            if (viewModel.sentenceResultTranMLD.getValue() != null)
                content = viewModel.sentenceResultTranMLD.getValue();
            addLogTran(content, false);
        });

        // Every save outcome closes the waiting dialog and finishes the activity; an error also
        // shows a toast first.
        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), integer -> {
            dismissWaitingDialog();
            switch (integer) {
                case RESULT_SAVE_ERROR:
                    ToastUtils.showShort(getString(R.string.save_error));
                    finish();
                    break;
                case RESULT_SAVE_SUCCESS:
                    Bundle bundle = new Bundle();
                    bundle.putLong("key_record_time", viewModel.getSoundRecordData().getCreatedAtTime());
                    bundle.putInt("key_record_id", -1);

                    finish();
                    break;
                case RESULT_SAVE_NULL:
                    finish();
                    break;
            }
        });

        // Each new location is reverse-geocoded under the key "mTargetDevAddress", and the
        // matching result below stores the address used when saving.
        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<LocationChangeBean>() {
            @Override
            public void onChanged(LocationChangeBean mLocationChangeBean) {
                Location mLocation = mLocationChangeBean.getLocation();
                LocationHelper.getInstance().getLocationMsgRecord(RecordLiveActivity.this, "mTargetDevAddress", mLocation.getLatitude(), mLocation.getLongitude());
            }

        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), stringMap -> {
            if (stringMap.containsKey("mTargetDevAddress"))
                addDrees = stringMap.get("mTargetDevAddress");
        });

        // Sticky bus commands: 1 opens language selection, and 2 stops recording and recognition,
        // but only while recording.
        LiveDataBus.get("textViewcheck", int.class).observeSticky(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                switch (i) {
                    case 1:
                        openLanguageSelectDialog();
                        break;
                    case 2:
                        if (viewModel.isRecording()) {
                            viewModel.cancelRTASRTest();
                            viewModel.stopRecord(0);
                        }
                        break;
                }
            }
        });

        //有消息连接成功后才开始录音
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(Objects.requireNonNull(binding.getLifecycleOwner()), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                timestamp = System.currentTimeMillis();
                updateRecordBtn(true);
            }
        });
        // Only entries with transcript 3 are indexed, keyed by code, for TTS speaker lookup.
        viewModel.transLanguagesMLD.observe(this, list -> {
            if (list != null) {
                for (TransLanguagesBean item : list)
                    if (item.getTranscript() == 3)
                        languageMap.put(item.getCode(), item);
            }
        });

        viewModel.sentenceTypeSubsectionResul.observeForever(sentenceTypeSubsectionResulObjectObserver);

        LiveDataBus.get("WebTtsWsState", Integer.class).observeForever(mWebTtsWsStateObserver);
    }

    /**
     * Speaks at most one queued translation per call and only with headphones connected; the TTS
     * completion state 5 calls this again to continue the queue. Speaker lookup tries languageMap
     * by code, then transMixList by its second code, then falls back to "vcn". Any exception
     * clears the speaking state and the highlight so the queue is not stuck.
     */
    private void startVoiceText() {
        if (!isSpeakVoice) {
            KLog.e("startVoiceText", "未连接耳机 不播放");
            return;
        }
        SimultaneousBean poll = queue.poll();
        if (poll != null) {
            try {
                TransLanguagesBean transLanguagesBean = languageMap.get(poll.getTransLauge());
                if (transLanguagesBean == null) {
                    for (TransLanguagesBean item : transMixList)
                        if (TextUtils.equals(item.getCode2(), poll.getTransLauge())) {
                            transLanguagesBean = item;
                            break;
                        }
                }
                String speaker = transLanguagesBean == null ? "vcn" : transLanguagesBean.getSpeaker();
                speakTrans = poll.getTransString();
                WebTtsWs.setXunFeiData(poll.getTransLauge()); //技术上多语言的设置
                startService(currentRecordType, speakTrans, speaker);
                //开始播放
                KLog.e("startVoiceText", "开始播放：" + speakTrans);
            } catch (Exception e) {
                isTtsSpeak = false;
                speakTrans = null;
                KLog.e("startVoiceText", "播放错误catch：" + isTtsSpeak + "||" + queue.size());
            }
        }
        // Runs even when the queue was empty, so a finished utterance loses its orange highlight.
        setSpeakVoiceColor();
    }

    /**
     * Rebuilds the transcript spans on each call. The previously highlighted range is recolored as
     * already spoken. Then the first occurrence of speakTrans is marked orange. For example, with
     * text "Hello world" and speakTrans "world", start = 6 and end = 11. Bounds are checked
     * against the current length, because the text may have been replaced since the range was
     * recorded.
     */
    private void setSpeakVoiceColor() {
        TextView textView = binding.tvRecordResult;
        CharSequence oldText = textView.getText();
        SpannableString oldSpan = new SpannableString(oldText);
        if (start != -1 && end != -1 && end <= oldSpan.length()) {
            int color = BaseApplication.getInstance().getResources().getColor(R.color.color_text_trans, null);
            oldSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // indexOf finds the earliest match, so a sentence repeated in the transcript highlights
        // its first copy.
        if (speakTrans != null) {
            start = oldText.toString().indexOf(speakTrans);
            end = start + speakTrans.length();
            if (start != -1 && end <= oldSpan.length()) {
                int color = BaseApplication.getInstance().getResources().getColor(R.color.orange, null);
                oldSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            start = -1;
            end = -1;
        }
        textView.setText(oldSpan);
        if (!isUserDown) {
            binding.scrollable.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    /**
     * Every non-null sentence is added to sourceContent, even when nothing will be spoken. Queuing
     * needs translation on, headphones connected and a non-blank translation. Playback starts now
     * unless audio is already playing, or TTS is speaking and other items are already queued;
     * otherwise the completion callback picks the item up later.
     */
    private final Observer<SimultaneousBean> sentenceTypeSubsectionResulObjectObserver = simultaneousBean -> {
        if (simultaneousBean != null) {
            sourceContent += simultaneousBean.getSrcString() + "\n";
            KLog.d("源语言 = " + simultaneousBean.getSrcString());
        }
        if (!TranslateHelp.isIsTranslate()) {
            return;
        }
        if (!isSpeakVoice) {
            return;
        }

        if (simultaneousBean == null || simultaneousBean.getTransString() == null || simultaneousBean.getTransString().trim().isEmpty()) {
            return;
        }
        queue.offer(simultaneousBean);
        KLog.d("startVoiceText, isTtsSpeak = " + isTtsSpeak + " , 队列 = " + queue.size() + " , isplay = " + AudioTrackHelp.getInstance().isplay());

        if (AudioTrackHelp.getInstance().isplay() || (isTtsSpeak && queue.size() != 1)) {
            return;
        }
        //开始播放
        speakTrans = null;
        startVoiceText();
    };

    /**
     * Same merge as the plain partial-result observer, for results delivered as spans: confirmed
     * sentences first, then the current partial.
     */
    private final Observer<SpannableStringBuilder> realTimeResultMLDSpannableObserver = s -> {
        KLog.d("识别 text = " + s);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (viewModel.sentenceResultMLD.getValue() != null) {
            stringBuilder.append(viewModel.sentenceResultMLD.getValue());
        }
        stringBuilder.append(s);
        addLog(stringBuilder, false);
    };

    /**
     * State 1 marks TTS as speaking and state 2 (failure) clears it. State 5 (finished) also
     * clears the highlight and immediately starts the next queued translation, which is what
     * chains playback.
     */
    private final Observer<Integer> mWebTtsWsStateObserver = integer -> {
        switch (integer) {
            case 1://开始播放
                isTtsSpeak = true;
                KLog.e("WebTtsWsState", ": 开始播放");
                break;
            case 2: //这里出现失败回调 就播放不了了，需要处理下
                isTtsSpeak = false;
                break;
            case 5:
                isTtsSpeak = false;
                speakTrans = null;
                KLog.e("WebTtsWsState", "播放完成：");
                startVoiceText();
                break;
            default:
                KLog.e("WebTtsWsState", ": default");
        }
    };

    /**
     * Passes the current transcript and the first record returned by getRecordDownType(0) to the
     * notes screen with request code 0. It returns early when that list is empty while a
     * transcript exists.
     */
    private void gotoNotes() {
        List<RecordBean> mDownList = DbHelper.getInstance().getRecordBeanDao().getRecordDownType(0);
        if (mDownList.isEmpty() && !TextUtils.isEmpty(binding.tvRecordResult.getText())) return;
        Bundle bundle = new Bundle();
        bundle.putString("key_record_content", binding.tvRecordResult.getText().toString());
        bundle.putSerializable("key_record_Translate_BEAN", mDownList.get(0));
        ContentActivity.startContentActivityForResult(this, SparkGenerateNotesFragment.class.getCanonicalName(), bundle, 0);
    }

    /*根据录音状态切换图标*/
    @Override
    public void updateRecordBtn(boolean isRecord) {
        // Each 40 ms tick adds 40 to duration, so 25 ticks make one second. duration is never
        // reset here, so after pause and resume the count continues from where it stopped.
        if (isRecord) {
            GlideUtils.load(this, R.drawable.gif_07_translation_04, binding.ivRecordControl);
            rxTimer.interval(0, 40, number -> {
                duration += 40;
                binding.audioWaveView.addFrame(random.nextInt(9) + 1, duration);
            });
        } else {
            GlideUtils.load(this, R.drawable.translate_icon_markers_pause, binding.ivRecordControl);
            rxTimer.cancel();
        }
    }

    /**
     * Replaces or extends the styled transcript, then reapplies highlighting and scrolling,
     * because setText drops the previous span state.
     */
    private void addLog(SpannableStringBuilder result, boolean append) {
        if (!append) {
            binding.tvRecordResult.setText(result);
        } else {
            binding.tvRecordResult.append(result);
        }
        setSpeakVoiceColor();
    }


    /**
     * Plain-text variant: strips "null" and scrolls the TextView's own content so its last line is
     * visible when the text is taller than the view.
     */
    private void addLog(String result, boolean append) {
        String content = result.replace("null", "");
        if (!append) {
            binding.tvRecordResult.setText(content);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight());// 让TextView滚动到文本的底部
            }
        } else {
            binding.tvRecordResult.append(content);
            int height = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (height > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, height - binding.tvRecordResult.getHeight());// 让TextView滚动到文本的底部
            }
        }
    }

    /**
     * Writes the translation line and follows the bottom of the scroll view unless the user has
     * scrolled away.
     */
    private void addLogTran(String result, boolean append) {
        KLog.d("zzc_record", "添加log:" + result);
        String content = result.replace("null", "");
        if (!append) {
            binding.tvRecordLine.setText(content);
        } else {
            binding.tvRecordLine.append(content);
        }
        if (!isUserDown) {
            binding.scrollable.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    /**
     * Wires the top bar, the record controls, language selection, marking, and the waveform's time
     * display. The back arrow repeats the onBackPressed content check.
     */
    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                    /*没有录音内容*/
                    finish();
                } else {
                    /*有录音内容*/
                    showQuick();
                }
            }
        });
        binding.tvTopbarNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*悬浮窗*/
                showFloatWindow();
            }
        });
        // Resumes only when the base class reports a pause; the binding flag switches the controls
        // between their paused and recording layouts.
        binding.ivRecordControl.setOnClickListener(v -> {
            if (isPause) resumeRecord();
            binding.setShowDouble(true);
        });
        binding.ivRecordPause.setOnClickListener(v -> {
            pauseRecord();
            binding.setShowDouble(false);
        });
        binding.ivRecordStop.setOnClickListener(v -> showQuick());

        binding.llRecordTrans.setOnClickListener(v -> openLanguageSelectDialog());
        // Places a mark of height 20 on the waveform at the current duration and starts the view
        // model's countdown.
        binding.tvSave.setOnClickListener(v -> {
            binding.audioWaveView.addMark(20, duration);
            viewModel.startCountDownTimer();
            ToastUtils.showShort(R.string.ios_string_314);
        });

        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long currentPosition) {
                binding.tvRecordTime.setText(covertToTimets(currentPosition));
            }

            @Override
            public void onUpdateCutPosition(long position, long duration) {
                // 当左右游标滑动时，该方法实时回调左右游标的位置

            }

            @Override
            public boolean onCutAudio(long position, long duration) {
                return true;
            }


            @Override
            public void onUpdateScale(float scale) {

            }
        });

        binding.scrollable.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }

    /**
     * Created lazily and not cancellable. dismissWaitingDialog nulls the field, so a later show
     * builds a fresh instance.
     */
    private void showWaitingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getSupportFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    private void dismissWaitingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    /**
     * A new dialog is built on each call. A selection refreshes the language labels and restarts a
     * running recognition session so the new languages apply.
     */
    private void openLanguageSelectDialog() {
        SelectTranslateLanguageDialog translateTypeDialog = new SelectTranslateLanguageDialog(currentRecordType);
        translateTypeDialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int optionIndex) {
                super.onSelected(optionIndex);
                freshSelectText();
                if (viewModel.isStartRTASRTest()) {
                    viewModel.cancelRTASRTest();
                    viewModel.startRTASRTest();
                }
            }
        });
        translateTypeDialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * Stops with reason 1, which the RecordState observer treats as a return without saving.
     * Forever observers and the device callback are removed here, because they are not
     * lifecycle-bound and would otherwise keep calling into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
        queue.clear();
        TranslateHelp.getInstance().clear();
        if (mAudioManager != null) {
            mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        }
        viewModel.sentenceTypeSubsectionResul.removeObserver(sentenceTypeSubsectionResulObjectObserver);
        viewModel.realTimeResultMLDSpannable.removeObserver(realTimeResultMLDSpannableObserver);
        LiveDataBus.get("WebTtsWsState", Integer.class).removeObserver(mWebTtsWsStateObserver);
    }

    /**
     * Called through ScrollDownListener; the flag suppresses auto-scrolling in setSpeakVoiceColor
     * and addLogTran.
     */
    @Override
    public void onDownOrUp(boolean down) {
        isUserDown = down;

    }

    /**
     * Gives anonymous listeners a typed reference to this activity, as the permissions dispatcher
     * requires.
     */
    public RecordLiveActivity getContext() {
        return RecordLiveActivity.this;
    }
}
