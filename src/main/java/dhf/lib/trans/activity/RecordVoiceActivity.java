/*
 * Runs a voice-note screen that records from the microphone or, on Android Q and later, from
 * system audio through media projection. It shows live recognized text and its translation, and
 * draws a waveform driven by a timer. The permission dispatcher ends in checkPermission, which
 * starts the record service. Events on the sticky "RecordState" bus then start recognition, stamp
 * the duration and, on the stop branch, copy the text into the view model's record and save it.
 * View-model LiveData feed the text views, and save results close the activity.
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

import androidx.lifecycle.Observer;

import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.dialog.OneClickDialog;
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
import dhf.lib.trans.databinding.FragmentRecordVoiceProcessBinding;
import dhf.lib.trans.dialog.RecordClickDialog;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.dialog.ScreenRecordingPermissionDialog;
import dhf.lib.trans.dialog.SelectTranslateLanguageDialog;
import dhf.lib.trans.help.LocationHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.help.TranslateRecordHelp;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.service.MediaProjectionService;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordTapeViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class RecordVoiceActivity extends RecordBaseActivity<FragmentRecordVoiceProcessBinding, RecordTapeViewModel> implements ScrollDownListener {


    private List<TransLanguagesBean> transList;
    /**
     * Ticks every 40 ms while recording to grow the waveform and the duration; pause, the
     * stop-button state and onDestroy cancel it.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * Waveform heights come from this generator (1 to 9), not from measured audio levels.
     */
    private final Random random = new Random();
    /**
     * Milliseconds. Each timer tick adds 40, the RecordState 3 branch overwrites it with
     * wall-clock time since timestamp, and it is saved in seconds.
     */
    private long duration = 0;
    RecordClickDialog recordClickDialog;
    RecordingPermissionDialog permissionDialog;
    ScreenRecordingPermissionDialog screenRecordingPermissionDialog;
    OneClickDialog oneClickDialog;
    /**
     * Address written into the saved state. It is replaced only when the location helper publishes
     * a "mTargetDevAddress" entry; otherwise the initial literal is saved.
     */
    String addDrees = "adress";
    /**
     * True while the microphone is the source. startMedia sets it false, and pauseRecord and
     * resumeRecord use it to pick the base-class path or the PcmRecordUtil path.
     */
    boolean isVoiceMic = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_record_voice_process;
    }

    private boolean againCheckPermission;

    /**
     * Reached through RecordVoiceActivityPermissionsDispatcher. When checkIsShowVipDialog returns
     * true it stops there, so no loading indicator is shown and no record service starts.
     */
    public void checkPermission() {
        if (checkIsShowVipDialog()) {
            return;
        }
        showLoading();
        startRecordService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code passed to startActivityForResult in the screen-recording
        // dialog, so only the screen-capture consent result is handed to the view model, along
        // with its resultCode and data.
        if (requestCode == 3000) {
            viewModel.addMediaProjectionService(this, resultCode, data);
        }
    }

    public void showRecordPermissionDeniedDialog() {
        againCheckPermission = true;
    }


    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    public void initData() {
        super.initData();
        TranslateRecordHelp.getInstance().init();
        TranslateHelp.getInstance().clear();
        binding.tvTopbarTitle.setText(R.string.voice_note);
        initRight();
        viewModel.setRecordType(currentRecordType);
        // initRight has already wired the click listener on this button, but the button is hidden
        // here, so that listener only fires if something makes it visible again.
        binding.tvTopbarRight.setVisibility(View.GONE);
        setListener();
        setScrollView(binding.scrollable, this);
        // With the permission already granted it goes straight to the dispatcher. Otherwise the
        // explanatory dialog is shown first, and its confirm button makes the same dispatcher
        // call.
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            RecordVoiceActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
        } else {
            showPermissionDialog();
        }
        setTransCallback(transCallback);
    }

    /**
     * The dialog is built once and reused. It is not cancelable, so the user must choose confirm
     * (request the permission) or cancel (leave through the view model). The isFinishing guard
     * keeps it from being shown on a closing activity.
     */
    public void showPermissionDialog() {
        if (isFinishing()) {
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new RecordingPermissionDialog();
            permissionDialog.setCancelable(false);
            permissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecordVoiceActivity.this.permissionDialog.dismiss();
                    int id = view.getId();
                    if (id == R.id.tv_confirm) {
                        RecordVoiceActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(getContext());
                    } else if (id == R.id.tv_cancel) {
                        viewModel.onBackPressed();
                    }

                }
            });
        }
        // The isShow check stops repeated calls from adding the same dialog fragment twice.
        if (!permissionDialog.isShow()) {
            permissionDialog.show(getSupportFragmentManager(), "RecordingPermissionDialog");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions array is flattened to a string and searched, so only results that
        // include RECORD_AUDIO reach the dispatcher.
        if (Arrays.toString(permissions).contains(Manifest.permission.RECORD_AUDIO)) {
            RecordVoiceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }


    /**
     * Below Q it shows a toast and leaves the screen. Otherwise it switches the flag to system
     * audio before consent is known, and the dialog's cancel button sets it back. If a service
     * named "MediaProjectionService" is already running, the stored projection is posted on the
     * "tape" bus instead of asking again.
     */
    private void startMedia() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showShort(getString(R.string.record_tap_hind));
            viewModel.onBackPressed();
            return;
        }
        isVoiceMic = false;
        if (!AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {
            showScreenRecordingPermissionDialog();
        } else {
            LiveDataBus.get("tape").post(PcmRecordUtil.getInstance().getMediaProjection());
        }
    }

    public void showScreenRecordingPermissionDialog() {
        if (isFinishing()) {
            return;
        }
        if (screenRecordingPermissionDialog == null) {
            screenRecordingPermissionDialog = new ScreenRecordingPermissionDialog();
            screenRecordingPermissionDialog.setCancelable(false);
            screenRecordingPermissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecordVoiceActivity.this.screenRecordingPermissionDialog.dismiss();
                    int id = view.getId();
                    if (id == R.id.tv_confirm) {
                        // Microphone recording is paused before the system consent screen opens,
                        // and the projection manager is stored in PcmRecordUtil for when the
                        // result comes back.
                        PcmRecordUtil.getInstance(getContext()).pauseRecord();
                        MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        PcmRecordUtil.getInstance().setMediaProjectionManager(mMediaProjectionManager);
                        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 3000);
                    } else if (id == R.id.cancel_button) {
                        isVoiceMic = true;
                        updateVoice(isVoiceMic);
                        ToastUtils.showShort(getString(R.string.cancel));
                    }

                }
            });
        }
        if (!screenRecordingPermissionDialog.isShow()) {
            screenRecordingPermissionDialog.show(getSupportFragmentManager(), "ScreenRecordingPermissionDialog");
        }
    }

    /**
     * The dialog is built once. onCancel closes at once if no text was recognized; otherwise it
     * only stops recording with 0 and cancels recognition, leaving finish to the observers.
     * onCompletion closes without stopping.
     */
    public void showQuick() {
        if (recordClickDialog == null) {
            recordClickDialog = new RecordClickDialog.Builder().setTitle(getString(R.string.continue_to_use_title))
                    .isTwoButton(true)
                    .isShowClose(true)
                    .setTips(getString(R.string.continue_to_use_tips)).setItemClickListener(new RecordClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                                RecordVoiceActivity.this.finish();
                                return;
                            }
                            viewModel.stopRecord(0);
                            viewModel.cancelRTASRTest();
                        }

                        @Override
                        public void onCompletion() {
                            super.onCompletion();
                            RecordVoiceActivity.this.finish();
                        }
                    }).builder();
        }
        recordClickDialog.show(getSupportFragmentManager(), "RecordClickDialog");
    }

    /**
     * Same rule as the dialog's onCancel: with empty text it finishes at once, otherwise it stops
     * recording and recognition and waits for the observers.
     */
    @Override
    public void finishAndSave() {
        if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
            finish();
            return;
        }
        viewModel.stopRecord(0);
        viewModel.cancelRTASRTest();
    }


    @Override
    public void onBackPressed() {
        //判断是否申请了录音权限
        if (PermissionUtil.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // Without the audio permission the default back behaviour applies. With it, empty text
            // finishes directly and non-empty text asks first.
            if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                finish();
                return;
            }
            showQuick();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The role flag comes from the cache and the icon mirrors it. On click, the icon is picked
     * from the old value, then the inverse is stored in the cache and in the view model, and
     * recognition is restarted if it is running so the new role applies.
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

    /**
     * Set when a "webSocketListenerLeft" event arrives; the RecordState 3 branch measures elapsed
     * time from it.
     */
    long timestamp = 0;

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
        // Location lookup restarts on every resume, so the saved address can be refreshed while
        // the screen is shown.
        startLocation();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Sticky observation also delivers a RecordState that was posted before this activity
        // subscribed.
        LiveDataBus.get("RecordState", RecordState.class)
                .observeSticky(this, new Observer<RecordState>() {
                    @Override
                    public void onChanged(RecordState state) {
                        switch (state.getState()) {
                            case 1:
                                // Starts recognition and names the file after the current title
                                // text.
                                viewModel.startRTASRTest();
                                state.setFileName(binding.tvTopbarTitle.getText().toString());
                                break;
                            case 3:
                                // Replaces the timer-accumulated duration with the wall-clock time
                                // since the last timestamp.
                                duration = System.currentTimeMillis() - timestamp;
                                break;
                            case 0:
                                // the phone's sound capture ends with the recording, before the file is closed
                                PcmRecordUtil.getInstance().stopRecord();
                                // Reason 1 ends here after capture stops, and nothing is saved.
                                if (state.getReason() == 1) {
                                    return;
                                }
                                // While the view model still reports recording, saving is skipped
                                // and a toast is shown.
                                if (viewModel.isRecording()) {
                                    ToastUtils.showShort(getString(R.string.text_recording));
                                    return;
                                }
                                // The cast to Spanned relies on addLog having set a
                                // SpannableStringBuilder. The literal "null" is stripped from the
                                // full content.
                                String Content = TextUtil.spannedToString((Spanned) binding.tvRecordResult.getText());
                                viewModel.getSoundRecordData().setContentAll(Content.replace("null", ""));
                                String content = binding.tvRecordResult.getText().toString();
                                // The preview is capped at 20 characters plus "...": a
                                // 25-character text becomes its first 20 characters and "...", 23
                                // in all.
                                if (content.length() > 20) {
                                    content = content.substring(0, 20) + "...";
                                }
                                viewModel.getSoundRecordData().setContent(content);
                                // The cast applies before the division, so 5400 ms becomes 5400
                                // and then 5 seconds.
                                viewModel.getSoundRecordData().setDuration((int) duration / 1000);
                                KLog.d("录音", "停止录音2" + " - " + state.toString());
                                state.setRecordTime(duration);
                                state.setContentText(Content.replace("null", ""));
                                state.setContentAbbreviations(binding.tvRecordResult.getText().toString());
                                state.setAddress(addDrees);
                                viewModel.saveRecordFilewrite(state);
                                TranslateHelp.getInstance().clear();
                                finish();
                                break;
                        }
                    }
                });
        // Each partial result rebuilds the view from the confirmed sentences plus the partial text
        // and replaces it. For example, "Hello." plus the partial "how ar" shows "Hello.how ar".
        viewModel.realTimeResultMLD.observe(binding.getLifecycleOwner(), input -> {
            SpannableStringBuilder mBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                mBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder mBuilderRealTime = new SpannableStringBuilder();
            mBuilderRealTime.append(input);
            mBuilder.append(mBuilderRealTime);
            addLog(mBuilder, false);
        });
        // Same rebuild as above for the spannable partial-result stream.
        viewModel.realTimeResultMLDSpannable.observe(binding.getLifecycleOwner(), input -> {
            SpannableStringBuilder mBuilder = new SpannableStringBuilder();
            if (viewModel.sentenceResultMLD.getValue() != null) {
                mBuilder.append(viewModel.sentenceResultMLD.getValue());
            }
            SpannableStringBuilder mBuilderRealTime = new SpannableStringBuilder();
            mBuilderRealTime.append(input);
            mBuilder.append(mBuilderRealTime);
            addLog(mBuilder, false);
        });


        // The translation line is replaced, not appended, on each update.
        viewModel.sentenceResultTranMLD.observe(binding.getLifecycleOwner(), input -> {
            addLogTran(input, false);
        });

        // Every save outcome closes the activity; only the error case shows a toast first.
        viewModel.mSaveResultMLD.observe(binding.getLifecycleOwner(), state -> {
            switch (state) {
                case RESULT_SAVE_ERROR:
                    ToastUtils.showShort(getString(R.string.save_error));
                    finish();
                    break;
                case RESULT_SAVE_SUCCESS:
                case RESULT_SAVE_NULL:
                    finish();
                    break;
            }
        });
        // Each location change triggers an address lookup stored under "mTargetDevAddress". The
        // result comes back through deviceLocationMsgMLD below.
        viewModel.locationResultTranMLD.observe(binding.getLifecycleOwner(), new Observer<LocationChangeBean>() {
            @Override
            public void onChanged(LocationChangeBean state) {
                Location location = state.getLocation();
                LocationHelper.getInstance().getLocationMsgRecord(RecordVoiceActivity.this, "mTargetDevAddress", location.getLatitude(), location.getLongitude());

            }
        });
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(binding.getLifecycleOwner(), state -> {
            if (state.containsKey("mTargetDevAddress")) {
                addDrees = state.get("mTargetDevAddress");
            }
        });
        // Each event stamps the time and, unless paused, switches the control to its recording
        // look and starts the waveform timer.
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(Objects.requireNonNull(binding.getLifecycleOwner()), new Observer<String>() {
            @Override
            public void onChanged(String state) {
                timestamp = System.currentTimeMillis();
                if (!isPause) {
                    updateRecordBtn(true);
                }
            }
        });

    }


    private void setListener() {
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.tvRecordResult.getText() == null || binding.tvRecordResult.getText().toString().isEmpty()) {
                    finish();
                    return;
                }
                showQuick();
            }
        });

        // Below Q the switch only shows an info dialog. Otherwise it toggles between starting
        // system capture and going back to the microphone: that path stops the projection service
        // and restarts the record service. The icon is then refreshed from the flag, which
        // startMedia has already changed.
        binding.tvTopbarSwich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    showOnclick();
                    return;
                }
                if (isVoiceMic) {
                    startMedia();
                } else {
                    isVoiceMic = true;
                    stopService(MediaProjectionService.class);
                    startRecordService();
                }
                updateVoice(isVoiceMic);
            }
        });

        binding.tvTopbarNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatWindow();
            }
        });

        // Recording resumes only when paused, but the pause and stop buttons are shown either way.
        binding.ivRecordControl.setOnClickListener(v -> {
            if (isPause) {
                resumeRecord();
            }
            binding.setShowDouble(true);
        });

        binding.ivRecordPause.setOnClickListener(v -> {
            pauseRecord();
            binding.setShowDouble(false);
        });

        binding.ivRecordStop.setOnClickListener(v -> {
            showQuick();
        });

        binding.llRecordTrans.setOnClickListener(v -> {
            openLanguageSelectDialog();
        });

        // Places a mark of height 20 at the current duration and starts the view model's
        // countdown.
        binding.tvSave.setOnClickListener(v -> {
            binding.audioWaveView.addMark(20f, duration);
            viewModel.startCountDownTimer();
            ToastUtils.showShort(R.string.ios_string_314);
        });
        binding.audioWaveView.setListener(new AudioWaveView.OnChangeListener() {
            @Override
            public void onUpdateCurrentPosition(long position) {
                binding.tvRecordTime.setText(covertToTimets(position));
            }

            @Override
            public boolean onCutAudio(long st, long ed) {
                return true;
            }

            @Override
            public void onUpdateCutPosition(long st, long ed) {
            }

            @Override
            public void onUpdateScale(float scale) {
            }
        });
    }

    /**
     * Built once, not cancelable. Its only button dismisses it, and isShow keeps it from being
     * added twice.
     */
    public void showOnclick() {
        if (oneClickDialog == null) {
            oneClickDialog = new OneClickDialog.Builder()
                    .isCancelable(false)
                    .setTitle("")
                    .setTips(getString(R.string.record_tap_hind))
                    .setConfirmText(getString(R.string.confirm)).setItemClickListener(new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            oneClickDialog.dismiss();
                        }
                    }).builder();
        }
        if (!oneClickDialog.isShow()) {
            oneClickDialog.show(getSupportFragmentManager(), OneClickDialog.class.getSimpleName());
        }
    }


    @Override
    public void updateRecordBtn(boolean isRecording) {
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
     * True means the microphone is the source: the textPre view is hidden and the default icon
     * shown.
     */
    private void updateVoice(boolean isRecording) {
        binding.textPre.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        binding.tvTopbarSwich.setImageResource(isRecording ? R.drawable.translate_icon_internal_radio_default : R.drawable.translate_icon_internal_radio_selected);

    }

    /**
     * When isFinal is false the whole text is replaced, otherwise appended. The view scrolls to
     * the bottom only if the user has not scrolled it.
     */
    private void addLog(SpannableStringBuilder log, boolean isFinal) {
        if (!isFinal) {
            binding.tvRecordResult.setText(log);
        } else {
            binding.tvRecordResult.append(log);
        }
        if (!isUserDown) {
            binding.scrollable.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    /**
     * The literal "null" is removed before the translation is shown.
     */
    private void addLogTran(String log, boolean isFinal) {
        KLog.d("zzc_record", "添加log:" + log);
        log = log.replace("null", "");
        if (!isFinal) {
            binding.tvRecordLine.setText(log);
        } else {
            binding.tvRecordLine.append(log);
            binding.tvRecordResult.append("\n");
        }
        if (!isUserDown) {
            binding.scrollable.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    /**
     * A new selection refreshes the language labels and restarts recognition if it is running.
     */
    private void openLanguageSelectDialog() {
        SelectTranslateLanguageDialog dialog = new SelectTranslateLanguageDialog(currentRecordType);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int pos) {
                super.onSelected(pos);
                freshSelectText();
                startRecordRTAS();
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectTranslateLanguageDialog");
    }

    /**
     * Does nothing unless recognition is already running; otherwise cancel then start, so the
     * current language and role are picked up.
     */
    private void startRecordRTAS() {
        if (!viewModel.isStartRTASRTest()) {
            return;
        }
        viewModel.cancelRTASRTest();
        viewModel.startRTASRTest();
    }

    /**
     * Recording stops with reason 1 here, and recognition, the waveform timer, the view model and
     * the translation helper are torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
        rxTimer.cancel();
        viewModel.destory();
        TranslateHelp.getInstance().clear();
    }

    /**
     * Microphone recording uses the base-class pause. System capture marks itself paused, stops
     * the waveform timer, pauses PcmRecordUtil and tells TranslateHelp.
     */
    @Override
    public void pauseRecord() {
        if (isVoiceMic) {
            super.pauseRecord();
            return;
        }
        isPause = true;
        updateRecordBtn(false);
        PcmRecordUtil.getInstance().pauseRecord();
        TranslateHelp.getInstance().setPaused(isPause);
    }

    /**
     * Mirror of pauseRecord for resuming: the base class for the microphone, PcmRecordUtil and
     * TranslateHelp for system capture.
     */
    @Override
    public void resumeRecord() {
        if (isVoiceMic) {
            super.resumeRecord();
            return;
        }
        isPause = false;
        updateRecordBtn(true);
        PcmRecordUtil.getInstance().resumeRecord();
        TranslateHelp.getInstance().setPaused(isPause);
    }

    /**
     * Set through onDownOrUp from the scroll listener. While true, new text does not force the
     * view to the bottom.
     */
    private boolean isUserDown = false;

    @Override
    public void onDownOrUp(boolean userDown) {
        isUserDown = userDown;
    }

    /**
     * Lets the anonymous listeners pass this activity to the permission dispatcher.
     */
    public RecordVoiceActivity getContext() {
        return this;
    }

    /**
     * Registered in initData. isShowRight controls showArea and isShowTransleft controls
     * showTrans, and the four strings fill the source and target language labels.
     */
    private final SelectTransCallback transCallback = (sleft, sleftD, sright, sleftR, isShowTransleft, isShowRight) -> {
        binding.setShowArea(isShowRight);
        binding.setShowTrans(isShowTransleft);
        binding.tvCopy.setText(sleft);
        binding.tvCopyDec.setText(sleftD);
        binding.tvTranslate.setText(sright);
        binding.tvTranslateDec.setText(sleftR);
    };
}
