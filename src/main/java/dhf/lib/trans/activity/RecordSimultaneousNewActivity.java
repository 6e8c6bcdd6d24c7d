/*
 * Runs a simultaneous-interpretation screen: recognised speech is rendered into a scrolling text
 * view, and translated sentences are queued and handed to speech synthesis one at a time, but only
 * while headphones are detected. The sentence observer fills `queue`, `startVoiceText` drains it,
 * and the TTS state observer calls `startVoiceText` again when playback ends, so those three share
 * `queue`, `isTtsSpeak` and `speakTrans`. `setSpeakVoiceColor` uses `speakTrans` to paint the
 * sentence being spoken orange and to restore the previous one. On a stop the transcript, a
 * 20-character abbreviation, the elapsed time and the resolved address are written through the
 * view model before the activity finishes. `initParam` must read the record type before `initData`
 * passes it to the view model, and each observer added with `observeForever` is removed in
 * `onDestroy`.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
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
import dhf.lib.trans.databinding.FragmentRecordSimnewBinding;
import dhf.lib.trans.dialog.RecordClickDialog;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.dialog.SimultaneousInterpretationPublicizeDialog;
import dhf.lib.trans.dialog.SimultaneousLanguageDialog;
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

public class RecordSimultaneousNewActivity extends RecordBaseActivity<FragmentRecordSimnewBinding, RecordTapeViewModel>
        implements ScrollDownListener {

    /**
     * Drives the 40 ms tick in `updateRecordBtn` that advances `duration` and feeds the waveform;
     * it is cancelled on every stop path and in `onDestroy`.
     */
    private final RxTimer rxTimer = new RxTimer();

    /**
     * Supplies fake waveform amplitudes, so the bars do not reflect real audio levels.
     */
    private final Random random = new Random();
    /**
     * Elapsed recording time in milliseconds, advanced by 40 on each timer tick and overwritten in
     * RecordState 3 from `timestamp`.
     */
    private long duration = 0;
    private WaitingDialog mWaitingDialog;

    private int currentRecordType;

    private boolean isSpeakVoice;//是否开始说话
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one; set from the TTS state observer and reset on playback errors.
     */
    private static boolean isTtsSpeak;//是否正在播放

    /**
     * Replaced by the geocoded address once `deviceLocationMsgMLD` delivers the
     * "mTargetDevAddress" key, and saved with the recording.
     */
    String addDrees = "未知";
    /**
     * FIFO of translated sentences waiting to be spoken; filled by the sentence observer, polled
     * by `startVoiceText`, and cleared when headphones go away or the activity is destroyed.
     */
    Queue<SimultaneousBean> queue = new LinkedList<>();
    /**
     * True while the user has scrolled away from the bottom, which stops `setSpeakVoiceColor` from
     * forcing the view back to the end.
     */
    private boolean isUserDown = false;
    /**
     * Maps a language code to its entry, holding only entries whose transcript value is 3; filled
     * from `transLanguagesMLD` and used to pick a TTS speaker.
     */
    private volatile HashMap<String, TransLanguagesBean> languageMap;
    private List<TransLanguagesBean> transList;
    /**
     * Wall-clock millis taken when a "webSocketListenerLeft" message arrives; RecordState 3
     * subtracts it from the current time to get `duration`.
     */
    long timestamp = 0;
    AudioManager mAudioManager;

    AudioDeviceCallback audioDeviceCallback;
    /**
     * Created on the thread that builds the activity, and that thread's looper receives the audio
     * device callbacks.
     */
    Handler handler = new Handler();

    private SimultaneousInterpretationPublicizeDialog publicizeDialog;

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the record type from the "fragment_data" bundle, falling back to 0 when the
            // intent, bundle or key is absent.
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) {
                currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
            }
        }
        AudioTrackHelp.getInstance().init();
    }

    /**
     * 申请录音权限
     */
    public void checkPermission() {
        // Returns early when the VIP dialog is shown, so neither loading nor the record service
        // starts.
        if (checkIsShowVipDialog()) return;
        showLoading();
        startRecordService();
    }

    //声明一个方法显示权限被拒绝的候的对应操作
    public void showRecordPermissionDeniedDialog() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_simnew;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes are not checked; only requests that include RECORD_AUDIO are passed on
        // to the permissions dispatcher.
        String permissionsStr = Arrays.toString(permissions);
        if (!permissionsStr.contains(Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // NOTE: delegate the permission handling to generated method
        RecordSimultaneousNewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before any observer that writes to it is registered in `initViewObservable`, so
        // `transLanguagesMLD` updates find a map ready.
        languageMap = new HashMap<>();
        binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
        initRight();
        //初始化录音器类型
        viewModel.setRecordType(currentRecordType);

        binding.tvTopbarRight.setVisibility(View.GONE);

        setListener();
        updateRecordBtn(viewModel.isRecording());
        setScrollView(binding.scrollable, this);

        // Without microphone permission an explanatory dialog is shown first; its confirm button
        // then starts the dispatcher's permission check.
        if (!PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            showScreenRecordingPermissionDialog(null, null);
        } else {
            RecordSimultaneousNewActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
        }
        // The publicize dialog is shown in either case.
        showPublicizeDialog();

        // Registers the audio device callback that `unregisterReceiver` removes in `onDestroy`;
        // that removal depends on `mAudioManager` being set here.
        registerHeadsetPlugReceiver();
        setTransCallback(transCallback);
    }

    private void showPublicizeDialog() {
        // Once the cached flag is set, the early return stops the dialog from appearing again.
        if (CacheUtil.getRecordSimultaneousShowDialog()) return;
        if (publicizeDialog == null) {
            publicizeDialog = new SimultaneousInterpretationPublicizeDialog.Builder()
                    .isCancelable(false)
                    .setGravity(Gravity.BOTTOM)
                    .setListener(new SimultaneousInterpretationPublicizeDialog.PublicizeListener() {
                        @Override
                        public void onUsing() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onClose() {

                        }
                    }).builder();
        }
        if (!publicizeDialog.isShow()) {
            // The flag is stored before `show`, so the dialog counts as seen even if it is closed
            // at once.
            CacheUtil.setRecordSimultaneousShowDialog();
            publicizeDialog.show(getSupportFragmentManager(), SimultaneousInterpretationPublicizeDialog.class.getCanonicalName());
        }
    }

    RecordClickDialog recordClickDialog;

    /**
     * Builds the dialog only once and reuses the same instance on later calls.
     */
    public void showQuick() {
        if (recordClickDialog == null) {
            recordClickDialog = new RecordClickDialog.Builder()
                    .setTitle(getString(R.string.continue_to_use_title))
                    .isTwoButton(true)
                    .isShowClose(true)
                    .setTips(getString(R.string.continue_to_use_tips))
                    .setItemClickListener(new RecordClickDialog.OnClickListenerImpl() {

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            // An empty transcript has nothing to save, so cancelling just closes
                            // the screen; otherwise recording stops with reason 0 and recognition
                            // is cancelled, and the screen stays open.
                            if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                                finish();
                            } else {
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

    @Override
    public void finishAndSave() {
        // Uses the same rule as the quick dialog's cancel: finish right away when nothing was
        // transcribed, otherwise stop with reason 0.
        if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
            finish();
        } else {
            viewModel.stopRecord(0);
            viewModel.cancelRTASRTest();
        }
    }

    @Override
    public void onBackPressed() {
        // With permission granted, back finishes directly only when the transcript is empty and
        // otherwise asks first; without permission the default back behaviour runs.
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                finish();
            } else {
                showQuick();
            }
        } else {
            super.onBackPressed();
        }
    }

    RecordingPermissionDialog permissionDialog;

    public void showScreenRecordingPermissionDialog(String[] permissions, String[] grantResults) {
        // Skipped while finishing, since showing a fragment dialog then is not useful.
        if (isFinishing()) return;
        if (permissionDialog == null) {
            permissionDialog = new RecordingPermissionDialog();
            permissionDialog.setCancelable(false);
            permissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before branching, so either button closes the dialog; confirm asks
                    // for permission again and cancel hands back navigation to the view model.
                    permissionDialog.dismiss();
                    int id = v.getId();
                    if (id == R.id.tv_confirm) {
                        RecordSimultaneousNewActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(getContext());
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

    /**
     * Receives the source and target language labels chosen elsewhere and binds them, with their
     * visibility flags, into the layout.
     */
    private final SelectTransCallback transCallback = (copy, copyDec, translate, translateDec, showTrans, showArea) -> {
        binding.setShowArea(showArea);
        binding.setShowTrans(showTrans);
        binding.tvCopy.setText(copy);
        binding.tvCopyDec.setText(copyDec);
        binding.tvTranslate.setText(translate);
        binding.tvTranslateDec.setText(translateDec);
    };

    private void initRight() {
        // Sets the initial headphone state; the device callback and the "HeadsetPlugReceiver" bus
        // later keep `isSpeakVoice` in step with it.
        if (AudioUtils.isHeadphoneConnected(getContext())) {
            isSpeakVoice = true;
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
        } else {
            isSpeakVoice = false;
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
        }
        binding.tvTopbarNarrow.setVisibility(View.GONE);
        //设置角色类型默认参数
        viewModel.setRoleType(CacheUtil.getRoleType());

        if (viewModel.getRoleType()) {
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.translate_icon_addressor_selected, 0, 0, 0);
        } else {
            binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.translate_icon_addressor_default, 0, 0, 0);
        }

        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state before the flip, so it shows the new state,
                // and the flipped value is persisted and then applied to the view model.
                if (!viewModel.getRoleType()) {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.translate_icon_addressor_selected, 0, 0, 0);
                } else {
                    binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.translate_icon_addressor_default, 0, 0, 0);
                }
                CacheUtil.putRoleType(!viewModel.getRoleType());
                viewModel.setRoleType(!viewModel.getRoleType());
                // Restarts recognition so the new role takes effect, but only if recognition is
                // already running.
                startRecordRTAS();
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

    @Override
    public void onResume() {
        super.onResume();
        //开始定位录音文件
        startLocation();
    }

    private void registerHeadsetPlugReceiver() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioDeviceCallback == null) {
            audioDeviceCallback = new AudioDeviceCallback() {

                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    super.onAudioDevicesAdded(addedDevices);
                    if (AudioUtils.isHeadphoneConnected(getContext())) {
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
                    updateSpeakVoice(removedDevices);
                }
            };
        }

        // Callbacks are posted through `handler`, so the UI updates in them run on that handler's
        // thread.
        mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }

    /**
     * Called with the removed devices only. If headphones are still connected, the flag is set.
     * Otherwise current playback is stopped and pending sentences are dropped.
     */
    private void updateSpeakVoice(AudioDeviceInfo[] audioDeviceInfos) {
        if (AudioUtils.isHeadphoneConnected(getContext())) {
            isSpeakVoice = true;
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
        } else {
            isSpeakVoice = false;
            viewModel.stopVoiceTextNotfin();
            queue.clear();
            binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
        }
    }

    private void unregisterReceiver() {
        // Needs `mAudioManager` and `audioDeviceCallback`, both set in
        // `registerHeadsetPlugReceiver`.
        mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
    }

    /**
     * Registered with `observeForever`, so it runs even when the activity is stopped until
     * `onDestroy` removes it.
     */
    private final Observer<SimultaneousBean> sentenceTypeSubsectionResulObjectObserver = new Observer<SimultaneousBean>() {
        @Override
        public void onChanged(SimultaneousBean simultaneousBean) {
            // Drops sentences while no headphones are detected, and drops blank or whitespace-only
            // translations, so they are never queued.
            if (!isSpeakVoice) return;
            if (simultaneousBean == null) return;
            if (simultaneousBean.getTransString() == null || simultaneousBean.getTransString().trim().isEmpty())
                return;
            queue.offer(simultaneousBean);
            KLog.d("startVoiceText, isTtsSpeak = " + isTtsSpeak + " , 队列 = " + queue.size() + " , isplay = " + AudioTrackHelp.getInstance().isplay());
            // Starts playback only when the audio track is idle and either no TTS is active or
            // this is the only queued item. Example: with nothing playing, the first sentence
            // makes the queue size 1 and is polled at once; while TTS plays, later sentences wait
            // for state 5.
            if (!AudioTrackHelp.getInstance().isplay() && (!isTtsSpeak || queue.size() == 1)) {
                // Cleared before starting so that `setSpeakVoiceColor` does not keep highlighting
                // a sentence that has finished.
                speakTrans = null;
                startVoiceText();
            }
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        LiveDataBus.get("HeadsetPlugReceiver", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // 1 marks headphones as plugged in and 0 as unplugged; other values change
                        // nothing.
                        switch (integer) {
                            case 1://插入
                                isSpeakVoice = true;
                                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_unconnected);
                                break;
                            case 0://拔出
                                isSpeakVoice = false;
                                binding.tvTopbarHeader.setImageResource(R.drawable.translate_icon_headphones_join);
                            default:
                                break;
                        }
                    }
                });
        LiveDataBus.get("RecordState", RecordState.class).observeSticky(this, new Observer<RecordState>() {
            @Override
            public void onChanged(RecordState recordState) {
                // State 0 is a stop, 1 is getting ready to record, and 3 updates the elapsed time
                // from `timestamp`.
                switch (recordState.getState()) {
                    case 0://停止
                        int reason = recordState.getReason();
                        updateRecordBtn(false);
                        rxTimer.cancel();
                        // With reason 1 the button and timer are reset, but nothing is saved and
                        // the activity stays open.
                        if (reason == 1) {
                            return;
                        }
                        // If the view model still reports recording, the user is told so and the
                        // save is skipped.
                        if (viewModel.isRecording()) {
                            ToastUtils.showShort(getString(R.string.text_recording));
                            return;
                        }

                        speakTrans = null;
                        setSpeakVoiceColor();
                        // Takes the plain text of the spanned transcript, and literal "null"
                        // substrings are removed before saving.
                        String spanned = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());
                        viewModel.getSoundRecordData().setContentAll(spanned.replace("null", ""));
                        String content = binding.tvRecordResult.getText().toString();
                        // Abbreviates long transcripts: 25 characters become the first 20 plus
                        // "...", which is 23 characters; 20 or fewer are kept as they are.
                        if (content.length() > 20) {
                            content = content.substring(0,20)+"...";
                        }
                        viewModel.getSoundRecordData().setContent(content);
                        // The cast binds before the division, so milliseconds are turned into
                        // whole seconds; for example 2500 ms is saved as 2.
                        viewModel.getSoundRecordData().setDuration((int) duration / 1000);// 单位s
                        KLog.d("录音", "停止录音2 - " + recordState.toString());
                        recordState.setRecordTime(duration);
                        recordState.setContentText(spanned.replace("null", ""));
                        recordState.setContentAbbreviations(content);
                        recordState.setAddress(addDrees);
                        viewModel.saveRecordFilewrite(recordState);
                        // Translation state is cleared and the screen closes right after the save
                        // request, without waiting for `mSaveResultMLD`.
                        TranslateHelp.getInstance().clear();
                        finish();
                        break;
                    case 1://准备录音
                        // Starts recognition; the title text is stored as the recording's file
                        // name.
                        viewModel.startRTASRTest();
                        recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                        break;
                    case 3:
                        // Recomputes elapsed time from the wall clock, which replaces the value
                        // built up by the 40 ms ticks.
                        duration = (System.currentTimeMillis() - timestamp);
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), text -> {
            // Rebuilds the whole view each time: the finished sentences are followed by the
            // current partial result, and `addLog` replaces the text instead of appending.
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                textBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            textBuilder.append(builder);
            addLog(textBuilder, false);
        });

        viewModel.sentenceTypeSubsectionResul.observeForever(sentenceTypeSubsectionResulObjectObserver);


        viewModel.realTimeResultMLDSpannable.observeForever(realTimeResultMLDSpannableObserver);
        LiveDataBus.get("WebTtsWsState", Integer.class).observeForever(mWebTtsWsStateObserver);

        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), integer -> {
            dismissWaitingDialog();
            switch (integer) {
                // Save succeeded, failed or had nothing to save: each case closes the screen, and
                // only failure shows a toast.
                case RESULT_SAVE_SUCCESS://保存成功
                    Bundle bundle = new Bundle();
                    bundle.putLong("key_record_time", viewModel.getSoundRecordData().getCreatedAtTime());
                    bundle.putInt("key_record_id", -1);
                    finish();
                    break;
                case RESULT_SAVE_ERROR:    //保存失败
                    ToastUtils.showShort(getString(R.string.save_error));
                    finish();
                    break;
                case RESULT_SAVE_NULL:
                    finish();
                    break;
                default:
                    break;
            }
        });

        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<LocationChangeBean>() {
            @Override
            public void onChanged(LocationChangeBean locationChangeBean) {
                Location location = locationChangeBean.getLocation();

                //获取详细的地址
                LocationHelper.getInstance().getLocationMsgRecord(RecordSimultaneousNewActivity.this, "mTargetDevAddress", location.getLatitude(), location.getLongitude());

            }
        });

        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), map -> {
            // Only that key updates `addDrees`; other keys from the shared helper are ignored.
            if (map.containsKey("mTargetDevAddress")) {
                addDrees = map.get("mTargetDevAddress");
            }
        });


        LiveDataBus.get("textViewcheck", int.class).observeSticky(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 2 stops recognition and recording with reason 0 if they are active, and 1 opens
                // the language picker.
                switch (integer) {
                    case 2:
                        if (viewModel.isRecording()) {
                            viewModel.cancelRTASRTest();
                            viewModel.stopRecord(0);
                        }
                        break;
                    case 1:
                        openLanguageSelectDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(Objects.requireNonNull(binding.getLifecycleOwner()), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Marks when the socket reported activity, the start point for the RecordState 3
                // duration, and restarts the button animation and timer unless paused.
                timestamp = System.currentTimeMillis();
                if (!isPause) {
                    updateRecordBtn(true);
                }
            }
        });
        viewModel.transLanguagesMLD.observe(binding.getLifecycleOwner(), transLanguagesBeans -> {
            if (transLanguagesBeans != null) {
                transList = transLanguagesBeans;
                for (TransLanguagesBean transLanguagesBean: transLanguagesBeans) {
                    // Only languages with transcript value 3 are indexed for TTS speaker lookup;
                    // the full list is kept in `transList`.
                    if (transLanguagesBean.getTranscript() == 3) {
                        languageMap.put(transLanguagesBean.getCode(), transLanguagesBean);
                    }
                }
            }

        });

    }

    /**
     * Behaves like the `realTimeResultMLD` observer, but takes spanned input, and is also
     * registered with `observeForever`.
     */
    private final Observer<SpannableStringBuilder> realTimeResultMLDSpannableObserver = new Observer<SpannableStringBuilder>() {
        @Override
        public void onChanged(SpannableStringBuilder s) {
            KLog.d("识别 text = " + s);
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                textBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            textBuilder.append(s);
            addLog(textBuilder, false);
        }
    };

    private final Observer<Integer> mWebTtsWsStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer speakState) {
            // 1 marks TTS as speaking and 2 as stopped; 5 means playback finished, so the
            // highlight is cleared and the next queued sentence starts.
            switch (speakState) {
                case 1:
                    isTtsSpeak = true;
                    KLog.e("WebTtsWsState", ": 开始播放");
                    break;
                case 2:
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
                    break;
            }
        }
    };

    @Override
    public void updateRecordBtn(boolean isRecording) {//更新录音按钮
        // While recording, each 40 ms tick adds 40 to `duration` and pushes a random amplitude
        // from 1 to 9; for example 50 ticks add 2000 ms.
        if (isRecording) {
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
     * Text of the sentence now being spoken, used as the search key for the orange highlight; null
     * means nothing is highlighted.
     */
    private String speakTrans;

    private void startVoiceText() {
        // Returns before polling, so queued sentences stay in the queue while no headphones are
        // detected.
        if (!isSpeakVoice) return;//如果没戴耳机判断是否说话
        SimultaneousBean simultaneousBean = queue.poll();
        if (simultaneousBean != null) {
            try {
                // Looks up the speaker by language code in `languageMap` first, then by `getCode2`
                // in `transMixList`, and uses "vcn" if neither matches.
                TransLanguagesBean transLanguagesBean = languageMap.get(simultaneousBean.getTransLauge());
                if (transLanguagesBean == null) {
                    for (TransLanguagesBean transLanguagesBean1 : transMixList) {
                        if (TextUtils.equals(transLanguagesBean1.getCode2(), simultaneousBean.getTransLauge())) {
                            transLanguagesBean = transLanguagesBean1;
                            break;
                        }
                    }
                }
                String speaker = transLanguagesBean == null ? "vcn" : transLanguagesBean.getSpeaker();
                speakTrans = simultaneousBean.getTransString();
                // The TTS language is set before the service starts, so the speaker and text are
                // synthesised for that language.
                WebTtsWs.setXunFeiData(simultaneousBean.getTransLauge());
                startService(currentRecordType, speakTrans, speaker);
                KLog.e("startVoiceText", "lang = " + simultaneousBean.getTransLauge() + ".开始播放：" + speakTrans);
            } catch (Exception e) {
                // Any failure resets the speaking state so the next arriving sentence can start
                // playback again.
                speakTrans = null;
                isTtsSpeak = false;
                KLog.e("startVoiceText", "播放错误catch：" + isTtsSpeak + "||" + queue.size());
            }
        }
        KLog.d("setSpeakVoiceColor startVoiceText");
        // Runs even when the queue was empty, which clears the old highlight because `speakTrans`
        // is then null.
        setSpeakVoiceColor();

    }

    /**
     * Character range of the last orange highlight, or -1 when none; the next `setSpeakVoiceColor`
     * call paints it back to the normal translation colour.
     */
    private int start = -1, end = -1;

    private void setSpeakVoiceColor() {
        TextView textView = binding.tvRecordResult;
        CharSequence text = textView.getText();
        SpannableString ss = new SpannableString(text);
        // The end is checked against the length because the text may have been replaced by a
        // shorter one since the range was stored.
        if (start != -1 && end != -1 && end <= ss.length()) {
            ss.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_text_trans, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (speakTrans != null) {
            // Finds the first occurrence only. Example: for text "Hello world" and `speakTrans`
            // "world", start is 6 and end is 11, and that range turns orange; repeated sentences
            // always match the earliest copy.
            start = text.toString().indexOf(speakTrans);
            end = start + speakTrans.length();
            if (start != -1 && end <= ss.length()) {
                ss.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.orange, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            start = -1;
            end = -1;
        }
        // The text is rebuilt as a new `SpannableString` on each call, so the view holds the spans
        // set here together with any spans already in the text.
        textView.setText(ss);
        if (!isUserDown) {
            binding.scrollable.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    /**
     * 设置监听
     */
    @SuppressLint("SetTextI18n")
    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same empty-transcript rule as back: finish at once, otherwise ask through
                // the quick dialog.
                if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                    finish();
                } else {
                    showQuick();
                }
            }
        });
        //开始或暂停
        binding.ivRecordControl.setOnClickListener(view -> {
            // The control button only resumes; pausing goes through the separate pause button, and
            // `showDouble` switches which controls are visible.
            if (isPause) resumeRecord();
            binding.setShowDouble(true);
        });
        binding.ivRecordPause.setOnClickListener(view -> {
            pauseRecord();
            binding.setShowDouble(false);
        });
        //停止录音
        binding.ivRecordStop.setOnClickListener(view -> showQuick());
        binding.llRecordTrans.setOnClickListener(view -> openLanguageSelectDialog());
        binding.tvSave.setOnClickListener(view -> {
            // Adds a marker at the current `duration` on the waveform and starts the view model's
            // countdown.
            binding.audioWaveView.addMark(20, duration);
            viewModel.startCountDownTimer();
            ToastUtils.showShort(R.string.ios_string_314);
        });
        this.binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {

            @Override
            public void onUpdateCurrentPosition(long time) {
                // Shows the waveform's current position as the recording time.
                binding.tvRecordTime.setText(covertToTimets(time));
            }

            @Override
            public boolean onCutAudio(long start, long duration) {
                // Always allows a cut; the cut and scale callbacks do nothing.
                return true;
            }

            @Override
            public void onUpdateCutPosition(long start, long duration) {

            }

            @Override
            public void onUpdateScale(float scale) {

            }
        });
    }

    private void addLog(SpannableStringBuilder text, boolean append) {
        if (!append) {
            // Replaces or appends the spanned text and then reapplies the speaking highlight,
            // because replacing the text discards the old spans.
            binding.tvRecordResult.setText(text);
        } else {
            binding.tvRecordResult.append(text);
        }
        setSpeakVoiceColor();
    }

    @SuppressLint("SetTextI18n")
    private void addLog(String text, boolean append) {
        // Removes every literal "null" substring, including any inside real words.
        String textSpannable = text.replace("null", "");
        if (!append) {
            binding.tvRecordResult.setText(textSpannable);
            int lineHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            // Scrolls so the last line shows: for example, with a text height of 600 px and a view
            // height of 400 px it scrolls to y = 200.
            if (lineHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, lineHeight - binding.tvRecordResult.getHeight());
            }
        } else {
            binding.tvRecordResult.append(textSpannable);
            int lineHeight = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (lineHeight > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, lineHeight - binding.tvRecordResult.getHeight());
            }
        }
    }

    private void addLogTran(String text, boolean isContinue) {
        KLog.d("dev_record", "添加log:" + text);
        String textSpannable = text.replace("null", "");
        if (!isContinue) {
            // A new line resets the scroll to the top; appending scrolls so the end of
            // `tvRecordLine` stays in view.
            binding.tvRecordLine.setText(textSpannable);
            binding.tvRecordLine.scrollTo(0, 0);
        } else {
            binding.tvRecordLine.append(textSpannable);
            binding.tvRecordResult.append("\n");
            int lineHeight = AppUtil.getTextViewHeight(binding.tvRecordLine);
            if (lineHeight > binding.tvRecordLine.getHeight()) {
                binding.tvRecordLine.scrollTo(0, lineHeight - binding.tvRecordLine.getHeight());
            }
        }
    }

    /**
     * 显示进度条对话框
     */
    private void showWaitingDialog() {
        if (isFinishing()) return;
        // Reuses one dialog instance and skips showing it when it is already visible or the
        // activity is finishing.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getSupportFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    /**
     * 隐藏进度条对话框
     */
    private void dismissWaitingDialog() {
        if (isFinishing()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // The reference is dropped so the next `showWaitingDialog` builds a new dialog.
            mWaitingDialog = null;
        }
    }

    private void openLanguageSelectDialog() {
        // A new dialog is made on every call; picking an option refreshes the language labels and
        // restarts recognition if it is running.
        SimultaneousLanguageDialog audioLanguageDialog = new SimultaneousLanguageDialog(currentRecordType);
        audioLanguageDialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int optionId) {
                super.onSelected(optionId);
                freshSelectText();
                startRecordRTAS();
            }
        });
        audioLanguageDialog.show(getSupportFragmentManager(), "SimultaneousLanguageDialog");
    }

    private void startRecordRTAS() {
        // Cancelling and starting again applies the new language or role; nothing happens when
        // recognition has not started.
        if (viewModel.isStartRTASRTest()) {
            viewModel.cancelRTASRTest();
            viewModel.startRTASRTest();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // Reason 1 makes the RecordState stop handler skip saving and finishing, since the
        // activity is already being destroyed.
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
        queue.clear();
        TranslateHelp.getInstance().clear();
        // These observers were added with `observeForever` and are not tied to the lifecycle, so
        // they must be removed here or they would keep this activity reachable.
        viewModel.sentenceTypeSubsectionResul.removeObserver(sentenceTypeSubsectionResulObjectObserver);
        viewModel.realTimeResultMLDSpannable.removeObserver(realTimeResultMLDSpannableObserver);

        LiveDataBus.get("WebTtsWsState", Integer.class).removeObserver(mWebTtsWsStateObserver);
    }

    @Override
    public void onDownOrUp(boolean down) {
        // Set through the scroll listener installed with `setScrollView`.
        isUserDown = down;
    }

    /**
     * Returns the activity itself, so inner listeners that call it get this activity and not the
     * object that contains them.
     */
    public RecordSimultaneousNewActivity getContext() {
        return this;
    }
}
