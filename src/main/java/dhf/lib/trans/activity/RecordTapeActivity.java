/*
 * Records the phone's own playback audio through screen capture while showing live speech
 * recognition and translation, then saves the transcript with its duration and address. Start-up
 * checks RECORD_AUDIO first. If it is granted, checkPermission either reuses a running
 * MediaProjectionService or shows a prompt that launches the system capture request (code 3000),
 * whose result onActivityResult hands to the view model. A sticky RecordState event bus then
 * drives the screen: state 1 starts the waveform timer and recognition, state 3 corrects the
 * elapsed time, and state 0 stops capture, saves and finishes. The shared duration field links the
 * waveform, the saved length and the marks.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.dialog.OneClickDialog;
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
import dhf.lib.trans.dialog.ScreenRecordingPermissionDialog;
import dhf.lib.trans.dialog.SelectTranslateLanguageDialog;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.help.TranslateRecordHelp;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordTapeViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

public class RecordTapeActivity extends RecordBaseActivity<FragmentRecordProcessBinding, RecordTapeViewModel> implements ScrollDownListener {

    /**
     * Ticks every 40 ms while recording to advance duration and draw a waveform frame; cancelled
     * on pause, stop and destroy.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * Supplies the waveform frame heights, from 1 to 9, drawn by updateRecordBtn.
     */
    private final Random random = new Random();
    /**
     * Created lazily and set back to null on dismiss, so the next show builds a fresh dialog.
     */
    private WaitingDialog mWaitingDialog;
    OneClickDialog oneClickDialog;

    /**
     * Built once on first use and reused; its listener opens the system screen-capture request.
     */
    private ScreenRecordingPermissionDialog permissionDialog;

    //录音权限dialog
    private RecordingPermissionDialog recordingPermissionDialog;
    /**
     * Built once by showQuick and shown again on each later stop or back request.
     */
    RecordClickDialog recordClickDialog;
    //当前录制的时长
    private long duration = 0;
    /**
     * Saved as the record's address; it keeps this initial text unless a location lookup replies
     * under the key mTargetDevAddress.
     */
    String addDrees = "未知";
    /**
     * Mirrors the last onDownOrUp value; while true, new text does not force the scroll view to
     * the bottom.
     */
    private boolean isUserDown = false;

    /**
     * Start time shifted back by the time already recorded, so elapsed time continues across
     * restarts. Example: duration 5000 at state 1 at time T gives timestamp T-5000, and a state 3
     * event at T+2000 yields duration 7000.
     */
    long timestamp = 0;
    //录音类型
    private int currentRecordType;
    private List<TransLanguagesBean> transList;
    /**
     * Set to true when the RECORD_AUDIO request is denied.
     */
    private boolean againCheckPermission;

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("fragment_data");
            if (bundle != null) {
                currentRecordType = bundle.getInt("KEY_RECORD_TYPE", 0);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_process;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 matches the request code used when the screen-recording prompt launches the capture
        // intent.
        if (requestCode == 3000) {
            // A null result means no capture was granted, so the screen closes instead of waiting.
            if (data == null) {
                finish();
                return;
            }
            // When checkIsShowVipDialog returns true, the projection is not handed to the view
            // model.
            if (checkIsShowVipDialog()) {
                return;
            }
            binding.textPre.setVisibility(View.VISIBLE);
            // Passes the granted capture result to the view model, together with this context.
            viewModel.addMediaProjectionService(this, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results whose permission list mentions RECORD_AUDIO reach the generated dispatcher;
        // other requests are ignored here.
        if (!Arrays.toString(permissions).contains(Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // The PermissionsDispatcher-generated class calls checkPermission when the permission was
        // granted, or showRecordPermissionDeniedDialog when it was denied.
        RecordTapeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initData() {
        // Order matters here. The role button is configured by initRight, then hidden. The button
        // state is drawn from the view model's current recording flag. This activity registers as
        // its own scroll listener before the permission flow starts.
        super.initData();
        TranslateRecordHelp.getInstance().init();
        //初始化标题
        binding.tvTopbarTitle.setText(R.string.ios_string_469);
        initRight();
        viewModel.setRecordType(currentRecordType);
        binding.tvTopbarRight.setVisibility(View.GONE);
        setListener();
        updateRecordBtn(viewModel.isRecording());
        setScrollView(binding.scrollable, this);

        //判断权限状态
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            RecordTapeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
        } else {
            showRecordingPermissionDialog();
        }
        setTransCallback(transCallback);
    }

    /**
     * If a recording is already in progress, only the button is restored. Below Android 10 the
     * capture flow is not offered; a notice that closes the screen is shown instead. Otherwise
     * permission routing is the same as in initData.
     */
    private void startRecord(String[] permissions, String[] grantResults) {
        if (viewModel.isRecording()) {
            updateRecordBtn(true);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//录屏监听不适合10.0下
                showOnclick();
            } else if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                RecordTapeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
            } else {
                showRecordingPermissionDialog();
            }
        }
    }

    //准备开始录音
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void checkPermission() {
        // The service is looked up by the name "MediaProjectionService". If it runs and a
        // projection is held, the projection is posted on the "tape" bus. If it runs without a
        // projection, nothing happens. If it is not running, the user is asked to allow screen
        // capture.
        if (AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {//判断录屏服务是否在运行
            if (PcmRecordUtil.getInstance().getMediaProjection() != null) {
                if (checkIsShowVipDialog()) {
                    return;
                }
                LiveDataBus.get("tape").post(PcmRecordUtil.getInstance().getMediaProjection());
            }
        } else {
            showScreenRecordingPermissionDialog();
        }
    }

    //拒绝权限
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO})
    public void showRecordPermissionDeniedDialog() {
        // Only records the denial; no dialog is shown.
        againCheckPermission = true;
    }

    /**
     * 前置说明dialog
     */
    public void showRecordingPermissionDialog() {
        // Showing a dialog fragment while the activity is finishing is skipped to avoid a state
        // error.
        if (isFinishing()) {
            return;
        }
        if (recordingPermissionDialog == null) {
            recordingPermissionDialog = new RecordingPermissionDialog();
            recordingPermissionDialog.setCancelable(false);
            // Each button dismisses the dialog first. Confirm goes on to the system permission
            // request; cancel hands back navigation to the view model.
            recordingPermissionDialog.setOnClickListener(view -> {
                recordingPermissionDialog.dismiss();
                int viewId = view.getId();
                if (viewId == R.id.tv_confirm) {
                    RecordTapeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
                } else if (viewId == R.id.tv_cancel) {
                    viewModel.onBackPressed();
                }
            });
        }
        // The isShow guard stops a second show while the same instance is already on screen.
        if (!recordingPermissionDialog.isShow()) {
            recordingPermissionDialog.show(getSupportFragmentManager(), "RecordingPermissionDialog");
        }
    }

    /**
     * 录屏提示弹窗
     */
    public void showScreenRecordingPermissionDialog() {

        // Same lazy, non-cancelable, single-instance pattern as the recording-permission dialog.
        if (isFinishing()) {
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new ScreenRecordingPermissionDialog();
            permissionDialog.setCancelable(false);
            permissionDialog.setOnClickListener(view -> {
                permissionDialog.dismiss();
                int viewId = view.getId();
                if (viewId == R.id.tv_confirm) {
                    // The manager is stored in PcmRecordUtil before the capture intent is
                    // launched; the result then arrives in onActivityResult with code 3000.
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    PcmRecordUtil.getInstance().setMediaProjectionManager(mediaProjectionManager);
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 3000);
                    startRecord(null, null);
                } else if (viewId == R.id.cancel_button) {
                    // This dialog's cancel view id is cancel_button, unlike tv_cancel in the
                    // recording-permission dialog.
                    viewModel.onBackPressed();
                }
            });
        }

        if (!permissionDialog.isShow()) {
            permissionDialog.show(getSupportFragmentManager(), "ScreenRecordingPermissionDialog");
        }

    }

    /**
     * Confirms a stop. onCancel stops and cancels recognition when there is transcript text, or
     * finishes when there is none. onCompletion finishes without those calls.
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
                            if (binding.tvRecordResult.getText() != null && !binding.tvRecordResult.getText().toString().isEmpty()) {
                                // stopRecord gets 0 here while onDestroy passes 1; the RecordState
                                // observer skips saving when the reported reason is 1.
                                viewModel.stopRecord(0);
                                viewModel.cancelRTASRTest();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onCompletion() {
                            super.onCompletion();
                            finish();
                        }
                    })
                    .builder();
        }
        recordClickDialog.show(getSupportFragmentManager(), "RecordClickDialog");
    }

    @Override
    public void finishAndSave() {
        // Same rule as the stop dialog: with text, stop the recording and the recognition; with
        // empty text, just close.
        if (binding.tvRecordResult.getText() != null && !binding.tvRecordResult.getText().toString().isEmpty()) {
            viewModel.stopRecord(0);
            viewModel.cancelRTASRTest();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the capture service runs, back asks for confirmation only when text exists.
        // Without the service, default back handling applies.
        if (AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {//判断录屏服务是否在运行
            if (binding.tvRecordResult.getText() != null && !binding.tvRecordResult.getText().toString().isEmpty()) {
                showQuick();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shown below Android 10 only. It cannot be cancelled, and its confirm button closes the
     * screen.
     */
    public void showOnclick() {
        if (oneClickDialog == null) {
            oneClickDialog = new OneClickDialog.Builder()
                    .isCancelable(false)
                    .setTitle("")
                    .setTips(getString(R.string.record_tap_hind))
                    .setConfirmText(getString(R.string.confirm))
                    .setItemClickListener(new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            oneClickDialog.dismiss();
                            finish();
                        }
                    })
                    .builder();
        }
        if (!oneClickDialog.isShow()) {
            oneClickDialog.show(getSupportFragmentManager(), OneClickDialog.class.getSimpleName());
        }
    }


    private void initRight() {
        // The role flag comes from the cache and picks the selected or default icon.
        viewModel.setRoleType(CacheUtil.getRoleType());
        if (viewModel.getRoleType()) {
            binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_selected);
        } else {
            binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_default);
        }
        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips the icon, the cached role and the view model role together, then
                // restarts recognition if it is running.
                if (!viewModel.getRoleType()) {
                    binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_selected);
                } else {
                    binding.tvTopbarRight.setImageResource(R.drawable.translate_icon_addressor_default);
                }
                CacheUtil.putRoleType(!viewModel.getRoleType());
                viewModel.setRoleType(!viewModel.getRoleType());
                startRecordRTAS();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null-guarded because onStart can run before the view model is assigned.
        if (viewModel != null) {
            viewModel.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location tracking is started again on every resume; its results feed the saved address.
        startLocation();
    }

    /**
     * Fills the left and right language labels and their short forms, and toggles the two
     * data-binding flags.
     */
    private final SelectTransCallback transCallback = (transLeft, transLeftShort, transRight, transRightShort, showTrans, showArea) -> {
        binding.setShowArea(showArea);
        binding.setShowTrans(showTrans);
        binding.tvCopy.setText(transLeft);
        binding.tvCopyDec.setText(transLeftShort);
        binding.tvTranslate.setText(transRight);
        binding.tvTranslateDec.setText(transRightShort);
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Being sticky, the last posted RecordState is also delivered on subscription. States
        // handled: 1 started, 3 progress, 0 ended; any other value is ignored.
        LiveDataBus.get("RecordState", RecordState.class).observeSticky(this, new Observer<RecordState>() {
            @Override
            public void onChanged(RecordState recordState) {
                int state = recordState.getState();
                switch (state) {

                    case 1:
                        updateRecordBtn(true);
                        // Example: resuming at time T with 5000 ms already recorded stores T-5000,
                        // so later progress continues from 5 s.
                        timestamp = System.currentTimeMillis() - duration;
                        viewModel.startRTASRTest();
                        // The current title text is attached to the state as its file name.
                        recordState.setFileName(binding.tvTopbarTitle.getText().toString());
                        break;
                    case 3://中间进度
                        // Replaces the timer's 40 ms increments with wall-clock time, so timer
                        // drift does not build up.
                        duration = System.currentTimeMillis() - timestamp;
                        break;
                    case 0:
                        //标识录音结束
                        int reason = recordState.getReason();
                        updateRecordBtn(false);
                        rxTimer.cancel();
                        // the phone's sound capture ends with the recording, before the file is closed
                        PcmRecordUtil.getInstance().stopRecord();
                        // Reason 1 ends without saving, as from onDestroy. A still-active
                        // recording also blocks the save and shows a toast.
                        if (reason == 1) {
                            return;
                        }
                        if (viewModel.isRecording()) {
                            ToastUtils.showShort(getString(R.string.text_recording));
                            return;
                        }

                        //保存相关文件和数据
                        String result = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());
                        viewModel.getSoundRecordData().setContentAll(result.replace("null", ""));
                        String abberiat = binding.tvRecordResult.getText().toString();
                        // Abbreviation rule: a 25-character transcript becomes its first 20
                        // characters plus "..." (23 in all); 20 or fewer are kept whole.
                        String abbset = abberiat.length() > 20 ? abberiat.substring(0, 20) + "..." : abberiat;
                        viewModel.getSoundRecordData().setContent(abbset);
                        // The cast binds before the division, so 65400 ms is saved as 65 seconds.
                        viewModel.getSoundRecordData().setDuration((int) duration / 1000);
                        KLog.d("录音", "停止录音2 - " + recordState.toString());
                        recordState.setRecordTime(duration);
                        recordState.setContentText(result.replace("null", ""));
                        recordState.setContentAbbreviations(abbset);
                        recordState.setAddress(addDrees);
                        // The save happens before the shared translation state is cleared and the
                        // screen closes.
                        viewModel.saveRecordFilewrite(recordState);
                        TranslateHelp.getInstance().clear();
                        RecordTapeActivity.this.finish();
                        break;
                }
            }
        });


        // Rebuilds the whole transcript: finished sentences from sentenceResultMLD followed by the
        // current partial result. It replaces the text rather than appending, so partials do not
        // pile up.
        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), sentenceResultBDRealTimeResult -> {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) spannableStringBuilder.append(viewModel.sentenceResultMLD.getValue());
            SpannableStringBuilder sentenceMSpannableStringBuilder = new SpannableStringBuilder();
            sentenceMSpannableStringBuilder.append(sentenceResultBDRealTimeResult);
            spannableStringBuilder.append(sentenceMSpannableStringBuilder);
            KLog.d("realTimeResultMLD " + spannableStringBuilder);
            addLog(spannableStringBuilder, false);
        });

        // Same rebuild as above for the spannable partial-result stream.
        viewModel.realTimeResultMLDSpannable.observe(binding.getLifecycleOwner(), sentenceResultBDRealTimeResult -> {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) spannableStringBuilder.append(viewModel.sentenceResultMLD.getValue());
            SpannableStringBuilder sentenceMSpannableStringBuilder = new SpannableStringBuilder();
            sentenceMSpannableStringBuilder.append(sentenceResultBDRealTimeResult);
            spannableStringBuilder.append(sentenceMSpannableStringBuilder);
            KLog.d("realTimeResultMLD " + spannableStringBuilder);
            addLog(spannableStringBuilder, false);
        });

        viewModel.sentenceResultTranMLD.observe(binding.getLifecycleOwner(), realTimeTranResult -> {
            addLogTran(realTimeTranResult, false);
        });

        // Each of the three handled outcomes closes the screen; an error also shows a toast first.
        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), result -> {
            dismissWaitingDialog();
            switch (result) {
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


        //这里是实时位置的监听
        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<LocationChangeBean>() {
            @Override
            public void onChanged(@Nullable LocationChangeBean locationChange) {
                // Each location update starts an address lookup tagged "mTargetDevAddress". The
                // reply comes back through deviceLocationMsgMLD under the same key.
                Location location = locationChange.getLocation();
                LocationHelper.getInstance().getLocationMsgRecord(RecordTapeActivity.this, "mTargetDevAddress", location.getLatitude(), location.getLongitude());
            }
        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), map -> {
            // Only replies carrying this key update the address; others leave the previous value.
            if (map.containsKey("mTargetDevAddress")) {
                addDrees = map.get("mTargetDevAddress");
            }
        });
        // Sticky bus: 1 opens the language picker, 2 stops an active recording. Because it is
        // sticky, the last value is delivered again when this screen subscribes.
        LiveDataBus.get("textViewcheck", int.class).observeSticky(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectCont) {
                switch (selectCont) {
                    case 1:
                        openLanguageSelectDialog();
                        break;
                    case 2:
                        // Recognition is cancelled before the recording is stopped; if nothing is
                        // recording, nothing happens.
                        if (viewModel.isRecording()) {
                            viewModel.cancelRTASRTest();
                            viewModel.stopRecord(0);
                        }
                        break;
                }

            }
        });
    }

    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this button does not check the capture service; only the
                // text decides.
                if (binding.tvRecordResult.getText() != null && !binding.tvRecordResult.getText().toString().isEmpty()) {
                    showQuick();
                } else {
                    finish();
                }
            }
        });
        binding.tvTopbarNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatWindow();
            }
        });

        //继续录音
        binding.ivRecordControl.setOnClickListener(view -> {
            // Resumes only from a paused state, but always switches to the pause/stop button pair.
            if (isPause) {
                resumeRecord();
            }
            binding.setShowDouble(true);
        });
        //暂停录音
        binding.ivRecordPause.setOnClickListener(view -> {
            pauseRecord();
            binding.setShowDouble(false);
        });
        //停止录音
        binding.ivRecordStop.setOnClickListener(view -> showQuick());
        //翻译选择
        binding.llRecordTrans.setOnClickListener(view -> openLanguageSelectDialog());
        //录音摘要
        binding.tvSave.setOnClickListener(view -> {
            // Drops a mark of height 20 at the current elapsed time on the waveform.
            binding.audioWaveView.addMark(20, duration);
            viewModel.startCountDownTimer();
            ToastUtils.showShort(R.string.ios_string_314);
        });

        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long currentMs) {
                // The waveform reports its playhead in milliseconds, which drives the elapsed-time
                // label.
                binding.tvRecordTime.setText(covertToTimets(currentMs));
            }

            @Override
            public void onUpdateScale(float scale) {

            }

            @Override
            public void onUpdateCutPosition(long cutinMs, long cutoutMs) {

            }

            @Override
            public boolean onCutAudio(long cutinMs, long cutoutMs) {
                return true;
            }
        });
    }

    @Override
    public void updateRecordBtn(boolean isRecoding) {
        // Starting the 40 ms interval adds 40 ms to duration per tick and draws a random frame.
        // Stopping cancels the timer, so duration freezes until the next start.
        if (isRecoding) {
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
     * Replaces or appends the text. Auto-scroll to the bottom is skipped while the user is
     * reported to be scrolling down.
     */
    private void addLog(SpannableStringBuilder text, boolean needNewLine) {
        if (!needNewLine) {
            binding.tvRecordResult.setText(text);
        } else {
            binding.tvRecordResult.append(text);
        }
        if (!isUserDown) {
            binding.scrollable.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    private void addLog(String text, boolean needNewLine) {
        // Removes literal "null" text, then scrolls the TextView itself so the last line shows.
        // Example: content height 900 in a 600-high view scrolls to y=300.
        text = text.replace("null", "");
        if (!needNewLine) {
            binding.tvRecordResult.setText(text);
            int textLenght = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textLenght > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, textLenght - binding.tvRecordResult.getHeight());
            }
        } else {
            binding.tvRecordResult.append(text);
            int textLenght = AppUtil.getTextViewHeight(binding.tvRecordResult);
            if (textLenght > binding.tvRecordResult.getHeight()) {
                binding.tvRecordResult.scrollTo(0, textLenght - binding.tvRecordResult.getHeight());
            }
        }
    }

    /**
     * Writes the translation line. It follows the same "null" removal and auto-scroll rule as the
     * transcript.
     */
    private void addLogTran(String text, boolean needNewLine) {
        KLog.d("zzc_record", "添加log:" + text);
        text = text.replace("null", "");
        if (!needNewLine) {
            binding.tvRecordLine.setText(text);
        } else {
            binding.tvRecordLine.append(text);
        }
        if (!isUserDown) {
            binding.scrollable.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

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
        // The instance is dropped after dismissal, so showWaitingDialog builds a new one next
        // time.
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    private void openLanguageSelectDialog() {
        // A new dialog is made on each open, built with the current record type.
        SelectTranslateLanguageDialog selectTranslateLanguageDialog = new SelectTranslateLanguageDialog(currentRecordType);
        selectTranslateLanguageDialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int type) {
                super.onSelected(type);
                // After a language is chosen, the labels are refreshed and recognition is
                // restarted so it uses the new pair.
                freshSelectText();
                startRecordRTAS();
            }
        });

        selectTranslateLanguageDialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    //开始实时流式同步识别
    private void startRecordRTAS() {
        // Only a running recognition is restarted; if none is running, nothing is started.
        if (viewModel.isStartRTASRTest()) {
            viewModel.cancelRTASRTest();
            viewModel.startRTASRTest();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes reason 1, which the RecordState observer treats as end without saving.
        // Recognition, the timer, the view model and the shared translation state are then
        // released.
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
        TranslateHelp.getInstance().clear();
    }

    @Override
    public void pauseRecord() {
        // The flag, the button, the PCM recorder and the translator's paused state are kept in
        // step; resumeRecord reverses each one.
        isPause = true;
        updateRecordBtn(false);
        PcmRecordUtil.getInstance().pauseRecord();
        TranslateHelp.getInstance().setPaused(isPause);
    }

    @Override
    public void resumeRecord() {
        isPause = false;
        updateRecordBtn(true);
        PcmRecordUtil.getInstance().resumeRecord();
        TranslateHelp.getInstance().setPaused(isPause);
    }


    @Override
    public void onDownOrUp(boolean isDown) {
        // Called through ScrollDownListener from the scroll view registered in initData.
        isUserDown = isDown;
    }
}
