/*
 * Runs a hands-free voice conversation with an AI role. Recognized speech segments pile up in a
 * buffer, and once two seconds pass with no new segment the text is sent with the running history
 * to the view model. Recording then pauses, and the streamed reply is gathered, shown and spoken.
 * An event on "WebTtsWs" restarts recognition and recording, closing the loop. Microphone access
 * goes through AiSpeakVoiceFragmentPermissionsDispatcher, whose callback checkPermission starts
 * recording and a once-per-second VIP trial timer only when VipUtils allows use. updateImage
 * drives the visible state and pausing, while release and onDestroyView undo callbacks, observers
 * and pending tasks.
 */
package dhf.lib.trans.fragment;

import ai_assistant.bean.AiCallbackBean;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.dialog.PermissionDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.base.utils.Utils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentAiSpeakVoiceBinding;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.utils.AiErrorMsgUtils;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.AiAssistantViewModel;
import dhf.lib.trans.viewModel.AiSpeakVoiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class AiSpeakVoiceFragment extends MyBaseFragment<FragmentAiSpeakVoiceBinding, AiAssistantViewModel> {

    private static final String TAG = "AiSpeakVoiceFragment";

    public static final int currentRecordType = 10067;
    private Context mContext;
    //volatile 易变的，引用的数据不会去缓存一直读最新的
    private volatile StringBuilder current;//当前识别的文本
    private volatile String currentVoiceText = "";//当前识别的文本
    private static final long RECORDING_END_DELAY = 2000;//静音停止说话时间，单位ms
    /**
     * Set true by every recognized segment and back to false by stopRecordingRunnable, so it stays
     * true until two seconds pass without a new segment; startSpeech does nothing while it is
     * true.
     */
    private volatile boolean recording;//是否有人在说话

    private List<TransLanguagesBean> languages;
    private AiRoleBean currentAiRole;
    private RecordingPermissionDialog permissionDialog;
    /**
     * Set by showRecordPermissionDeniedDialog so that onResume checks the microphone permission
     * again when the fragment resumes.
     */
    private boolean againCheckPermission;   //是否重新检测权限
    /**
     * True while the PermissionDialog is open; onResume then skips the other permission dialog so
     * the two are not shown together.
     */
    private boolean questPermission;

    /**
     * Trial timer tick, rescheduled once a second through startTransTiming. The cached count of
     * trial seconds rises by one per tick until it exceeds 120; the timer then stops, VipUtils is
     * asked again, and grantMembership is reported when getIsGitVip is 0. Example: a cached 120
     * becomes 121 and reschedules, then the next tick sees 121 > 120 and stops. A user who is
     * already VIP stops the timer without counting.
     */
    private final Runnable mRunnable = () -> {
        int aiVipUseTime = CacheUtil.getAiVipUseTime();
        if (aiVipUseTime > 120) {
            //停止倒计时
            HandlerHelper.removeCallbacks(this.mRunnable);
            VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD());
            if (viewModel.getUserInfoByMLD() != null && viewModel.getUserInfoByMLD().getMemberInfo().getIsGitVip() == 0) {
                KLog.d("可以试用vip,但是已经到了两分钟，grantMembership上报");
                viewModel.grantMembership();
            }
        } else {
            if (viewModel.getUserInfoByMLD() != null && viewModel.getUserInfoByMLD().getMemberInfo().isVip()) {
                //是vip
                HandlerHelper.removeCallbacks(this.mRunnable);
                return;
            }
            aiVipUseTime = aiVipUseTime + 1;
            CacheUtil.putAiVipUseTime(aiVipUseTime);//缓存已试用的秒数
            KLog.d("VIP试用倒计时 = ", aiVipUseTime);
            startTransTiming();
        }
    };
    /**
     * Runs two seconds after the latest recognized segment and marks the speaker as silent.
     */
    private final Runnable stopRecordingRunnable = () -> {
        recording = false;
        KLog.d(TAG, "用户2秒内没有讲话 recording : " + recording);
    };
    /**
     * Posted with the same two-second delay; startSpeech sends the utterance only when recording
     * is already false.
     */
    private final Runnable startSpeechRunnable = this::startSpeech;

    @NonNull
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            requireActivity().finish();
            release();
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_speak_voice;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public AiSpeakVoiceViewModel initViewModel() {
        // Scoped to the activity, so the view model outlives this fragment's view and is the one
        // instance for that activity.
        return new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(BaseApplication.getBaseInstance())).get(AiSpeakVoiceViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        mContext = requireContext();
        // The role may come from the arguments; when it is absent, getAiRoleList loads roles and
        // aiRolesObserver later takes the assistant role.
        if (getArguments() != null){
            currentAiRole = getArguments().getParcelable("AI_DIALOGUE_PAGE_AI_ROLE");
        }

        if (currentAiRole == null) {
            viewModel.getAiRoleList();
        }
        // An existing history list is kept, so a conversation already in it continues rather than
        // starting empty.
        if (list == null) {
            list = new ArrayList<>();
        }
        current = new StringBuilder();
        aiStringBuilder = new StringBuilder();
        // Registered with this fragment as owner, so the callback is dropped when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        initui();
        //AI回复回调
        viewModel.registerLLMCallbacks(this.toString(), aiObserver);
        // With the permission already held, the dispatcher goes straight to checkPermission;
        // otherwise the explanatory dialog appears first and its confirm button asks for it.
        if (PermissionUtil.isHasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            AiSpeakVoiceFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiSpeakVoiceFragment.this);
        } else {
            showScreenRecordingPermissionDialog();
        }

        // Only "CN" keeps its own key and every other region falls back to "US", so a "JP"
        // language reads "SET_AI_SPEAKUS". The saved speaker JSON is parsed into an ItemsBean, and
        // its code goes into speakCoce for speech synthesis; with nothing saved speakCoce stays
        // empty.
        String regionCode = Utils.toCountry(CacheUtil.getCurrentLanguage());
        if (!regionCode.equals("CN"))
            regionCode = "US";
        String sSelectItems = CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAK" + regionCode);
        if (sSelectItems != null && !sSelectItems.isEmpty()) {
            AiSpeakerBean.ItemsBean speaker = new Gson().fromJson(sSelectItems, new TypeToken<AiSpeakerBean.ItemsBean>() {
            }.getType());
            speakCoce = speaker.getSpeakerCode();
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // observeForever is not tied to a lifecycle, so each such observer is kept in a field and
        // removed in onDestroyView.
        viewModel.aiRolesMLD.observeForever(aiRolesObserver = aiRoleBeans -> {
            if (aiRoleBeans != null) {
                currentAiRole = viewModel.getAiAssistant();
            }
        });

        LiveDataBus.get("RecordState", RecordState.class).observeForever(recordStateObserver = new Observer<RecordState>() {
            @Override
            public void onChanged(RecordState state) {
                // State 1 reopens the recognition channel and state 0 clears the TranslateHelp
                // buffer; other values are ignored.
                int recordState = state.getState();
                switch (recordState) {
                    case 1://开始说话
                        viewModel.startRTASRTest();
                        break;
                    case 0://停止说话
                        TranslateHelp.getInstance().clear();
                        break;
                }
            }
        });
        //音频合成完毕
        LiveDataBus.get("WebTtsWs", String.class).observeForever(webTtsWsObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Posted when synthesis ends and also by aiObserver after a failed reply, so
                // either way recognition and recording restart and the image returns to the
                // initial state.
                viewModel.startRTASRTest();//音频合成完毕-开启主界面语音识别通道
                resumeRecord();//开启翻译录音，继续说话记录
                updateImage(init);
            }
        });

        // Bound to the view lifecycle owner, so this observer is removed automatically, unlike the
        // forever observers.
        LiveDataBus.get("webSocketListenerLeft", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

            }
        });


        /*句子分段识别结果*/
        viewModel.sentenceTypeSubsectionResul.observeForever(sentenceObserver = new Observer<SimultaneousBean>() {
            @Override
            public void onChanged(SimultaneousBean simultaneousBean) {
                // Each segment restarts the two-second silence window by removing and reposting
                // both runnables, so the utterance is sent only once the last segment is two
                // seconds old. Example: segments at 0 s and 1.5 s lead to sending at 3.5 s.
                if (simultaneousBean != null) {
                    KLog.d(TAG, "onChanged : " + simultaneousBean.getSrcString());

                    if (current != null) {
                        currentVoiceText = current.append(simultaneousBean.getSrcString()).toString();
                    } else {
                        currentVoiceText = simultaneousBean.getSrcString();
                    }
                    recording = true;
                    HandlerHelper.removeCallbacks(stopRecordingRunnable);
                    HandlerHelper.postDelayed(stopRecordingRunnable, RECORDING_END_DELAY);
                    HandlerHelper.removeCallbacks(startSpeechRunnable);
                    HandlerHelper.postDelayed(startSpeechRunnable, RECORDING_END_DELAY);
                }
            }
        });


        TranslateHelp.transLanguagesLandMLD.observe(getViewLifecycleOwner(), new Observer<List<TransLanguagesBean>>() {
            @Override
            public void onChanged(List<TransLanguagesBean> transLanguagesBeans) {
                // Kept for startRecord, which hands it to setLanguage; a null update keeps the
                // previous list.
                if (transLanguagesBeans != null) {
                    languages = transLanguagesBeans;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs only after a refusal has set againCheckPermission; a granted permission then starts
        // recording through the dispatcher.
        if (againCheckPermission) {
            if (PermissionUtil.isHasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                AiSpeakVoiceFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiSpeakVoiceFragment.this);
            } else {
                if (!questPermission) {
                    showScreenRecordingPermissionDialog();
                }
            }
        }
    }

    /**
     * 开启倒计时
     */
    private void startTransTiming() {
        // Posting is skipped once the fragment is detached or not added, which ends the trial
        // timer chain because each tick reschedules only through here.
        if (!isDetached() && isAdded()) {
            HandlerHelper.postDelayed(mRunnable, 1000);
        }
    }

    public void checkPermission() {
        // Recording and the trial timer start only when VipUtils allows AI use; otherwise nothing
        // starts.
        if (VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
            startTransTiming();
            startRecord();
        }
    }

    public void deniedRecordAudio() {
        missingPermissions();
    }

    public void showRecordPermissionDeniedDialog() {
        // Both flags are set before the dialog shows; onDismiss clears questPermission again,
        // while cancel leaves through missingPermissions.
        againCheckPermission = true;
        questPermission = true;
        PermissionDialog permissionDialog = new PermissionDialog(Manifest.permission.RECORD_AUDIO, null, new PermissionDialog.PermissionListener() {
            @Override
            public void onCancel() {
                missingPermissions();
            }

            @Override
            public void onDismiss() {
                questPermission = false;
            }
        });
        permissionDialog.setCancelable(false);
        permissionDialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which matches it against its own request code.
        AiSpeakVoiceFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Conversation history sent with each request; it grows by one user and one assistant message
     * per turn.
     */
    public List<AiHistoryMessageByRoleBean.MessagesBean> list;
    /**
     * Collects the streamed AI reply until its final part arrives.
     */
    public StringBuilder aiStringBuilder;
    /**
     * Starts true, so the first tap on the play button pauses and the next resumes.
     */
    public boolean isRecording = true;
    public String speakCoce = "";//ai发音人
    /**
     * Order matters: the image switches to recognizing, recording pauses and recognition is
     * cancelled before the request is made. The history list is passed before this utterance is
     * added to it, and the utterance goes separately as the last argument. The buffer is emptied
     * only after the text has been sent, added and shown.
     */
    private synchronized void startSpeech() {
        if (!recording) {
            KLog.d(TAG, "startSpeech -> " + current.toString());
            //开启AI多轮对话
            updateImage(distinguish);
            pauseRecord();
            viewModel.cancelRTASRTest();
            viewModel.asyncInteraction(mContext, currentAiRole.getId(), currentAiRole.getSetting(), null, list, current.toString());
            addDialogue("user", current.toString());
            setSpeakText(current.toString());
            current.replace(0, current.length(), "");
            TranslateHelp.getInstance().clear();
        }
    }

    /**
     * Adds content below any earlier text with a blank line between; empty content is ignored.
     */
    private void setSpeakText(String content) {
        if (!TextUtils.isEmpty(content)) {
            binding.speakScrollable.fullScroll(ScrollView.FOCUS_DOWN);
            String coldContent = binding.tvSpeakResult.getText().toString();
            if (TextUtils.isEmpty(coldContent)) {
                binding.tvSpeakResult.setText(content);
            } else {
                binding.tvSpeakResult.setText(coldContent + "\n\n" + content);
            }
        }
    }

    /**
     * setLanguage comes before startRecord so recording uses the latest language list; the service
     * is started last.
     */
    private void startRecord() {
        //开启录音
        viewModel.setLanguage(languages);
        viewModel.startRecord();
        TranslateHelp.getInstance().clear();
        viewModel.startService(mContext);
    }

    /**
     * Every message joins the history sent with later requests; an assistant message also starts
     * speech synthesis with speakCoce, switches to the play image and closes recognition while the
     * reply plays.
     */
    public void addDialogue(String role, String content) {
        AiHistoryMessageByRoleBean.MessagesBean messagesBean = new AiHistoryMessageByRoleBean.MessagesBean(role, content);
        list.add(messagesBean);
        if (role.equals("assistant")) {
            viewModel.startVoiceText(content, speakCoce);
            updateImage(play);
            viewModel.cancelRTASRTest();//AI回答中，停止主界面语音识别通道
        }
    }

    public void showScreenRecordingPermissionDialog() {
        if (!isDetached() && isAdded()) {
            // Created once and reused, with isShow preventing a second show. Confirm requests the
            // permission through the dispatcher and cancel leaves through missingPermissions.
            if (permissionDialog == null) {
                permissionDialog = new RecordingPermissionDialog();
                permissionDialog.setCancelable(false);
                permissionDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        int id = v.getId();
                        if (id == R.id.tv_confirm) {
                            AiSpeakVoiceFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiSpeakVoiceFragment.this);
                        } else if (id == R.id.tv_cancel) {
                            missingPermissions();
                        }
                    }
                });
            }
            if (!permissionDialog.isShow()) {
                permissionDialog.show(getChildFragmentManager(), "RecordingPermissionDialog");
            }
        }
    }

    /**
     * Status values for updateImage; any other value changes nothing.
     */
    public static final int init = 1;
    public static final int distinguish = 2;
    public static final int play = 3;
    public static final int pause = 4;
    public static final int resume = 5;

    public void updateImage(int status) {
        KLog.d("updateImage = " + status);
        // Skips all view updates once the fragment is no longer valid, since binding and context
        // are needed below.
        if (!isFragmentValid()) {
            return;
        }
        switch (status) {
            case init://准备连线，初始状态
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_02, binding.speakImageHint);
                binding.textAiHint.setText(getString(R.string.ai_voice_prompts_one));

                break;
            case distinguish://识别中
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                GlideUtils.loadNone(mContext, R.drawable.ai_icon_telephone_point, binding.speakImageHint);
                binding.textAiHint.setText(getString(R.string.ai_voice_prompts_two));

                break;
            case play://播报音频多轮对话
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_03, binding.speakImage);
                GlideUtils.loadNone(mContext, R.drawable.ai_icon_telephone_point, binding.speakImageHint);
                binding.textAiHint.setText(getString(R.string.ai_voice_prompts_three));

                break;
            // Besides the images, pause stops playback, closes recognition, pauses recording and
            // drops any unsent words, so text heard before the pause is never sent.
            case pause://选择暂停语音多轮对话
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                GlideUtils.loadNone(mContext, R.drawable.ai_icon_telephone_point, binding.speakImageHint);

                binding.speakPlayButton.setSelected(true);
                binding.textAiHint.setText(getString(R.string.ai_voice_prompts_fower));
                TranslateHelp.getInstance().stopVoiceTextNotfin();
                viewModel.cancelRTASRTest();//关闭主界面语音识别通道
                pauseRecord();

                current.replace(0, current.length(), "");
                TranslateHelp.getInstance().clear();
                break;
            // Undoes pause by reopening recognition and resuming recording.
            case resume://初始状态，再次说话
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                GlideUtils.loadNone(mContext, R.drawable.gif_17_ai_voicechat_02, binding.speakImageHint);
                binding.speakPlayButton.setSelected(false);
                binding.textAiHint.setText(getString(R.string.ai_voice_prompts_one));
                viewModel.startRTASRTest();//开启主界面语音识别通道
                resumeRecord();
                break;
        }

    }

    public void initui() {
        binding.speakClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
                release();
            }
        });
        updateImage(init);
        /*暂停与继续*/
        binding.speakPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    updateImage(pause);
                } else {
                    updateImage(resume);
                }
                // The flag flips only after the new state is applied.
                isRecording = !isRecording;
            }
        });

        /*文本转换按钮*/
        binding.speakTextBt.setTag(true);
        binding.tvSpeakResult.setVisibility(View.GONE);
        // The tag holds the state read on the next tap: true shows the image and hides the text,
        // false does the reverse, and the button is selected while the text is shown.
        binding.speakTextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = (boolean) binding.speakTextBt.getTag();
                binding.speakTextBt.setTag(!show);
                binding.speakImage.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.tvSpeakResult.setVisibility(show ? View.GONE : View.VISIBLE);
                binding.speakTextBt.setSelected(!show);
            }
        });

    }


    /**
     * Ignores callbacks that arrive when no role is known or the fragment is not attached.
     */
    private final Observer<AiCallbackBean> aiObserver = aiCallbackBean -> {
        if (aiCallbackBean != null && currentAiRole != null) {
            if (!isAdded() || isDetached()) {
                return;
            }
            // Replies for any role other than the current one are dropped.
            if (aiCallbackBean.getRoleId() != currentAiRole.getId()) {
                return;
            }
            switch (aiCallbackBean.getCallbackStatus()) {
                case 200:
                    int status = aiCallbackBean.getStatus();
                    String content = aiCallbackBean.getContent();
                    KLog.d(TAG, status + ":" + content);
                    // Status 0 starts a new reply, 1 appends a part, and 2 appends the last part
                    // and passes the whole reply to addDialogue and setSpeakText.
                    if (status == 0) {
                        aiStringBuilder.replace(0, aiStringBuilder.length(), "");
                        aiStringBuilder.append(content);
                    } else if (status == 1) {
                        aiStringBuilder.append(content);
                    } else if (status == 2) {
                        aiStringBuilder.append(content);
                        addDialogue("assistant", aiStringBuilder.toString());
                        setSpeakText(aiStringBuilder.toString());
                    }
                    break;
                case 400:
                    int errCode = aiCallbackBean.getErrCode();
                    ToastUtils.showShort(AiErrorMsgUtils.getAiErrorMsg(mContext, errCode));
                    // Posting to "WebTtsWs" makes the synthesis observer restart listening, so a
                    // failed reply does not leave the loop paused.
                    LiveDataBus.get("WebTtsWs").post("生成失败");
                    break;
            }
        }
    };

    /**
     * Leaving without microphone access is handed to the view model's onBackPressed.
     */
    private void missingPermissions() {
        viewModel.onBackPressed();
    }

    /**
     * Stops playback, drops the AI callback registration, resets the reply state, stops recording
     * with 1 and closes recognition. Only the pending startSpeech is cancelled here; the other
     * handler tasks are removed in onDestroyView.
     */
    final void release() {
        TranslateHelp.getInstance().stopVoiceTextNotfin();
        viewModel.unregisterLLMCallbacks(this.toString());
        viewModel.resetReplying();
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();//关闭主界面语音识别通道
        HandlerHelper.removeCallbacks(startSpeechRunnable);
    }

    /** The call's observers: they keep working while the screen is off and go with the view. */
    private Observer<ArrayList<AiRoleBean>> aiRolesObserver;
    private Observer<RecordState> recordStateObserver;
    private Observer<String> webTtsWsObserver;
    private Observer<SimultaneousBean> sentenceObserver;

    /**
     * Every forever observer and every pending handler task is removed here, since none of them
     * follow the view's lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.aiRolesMLD.removeObserver(aiRolesObserver);
        LiveDataBus.get("RecordState", RecordState.class).removeObserver(recordStateObserver);
        LiveDataBus.get("WebTtsWs", String.class).removeObserver(webTtsWsObserver);
        viewModel.sentenceTypeSubsectionResul.removeObserver(sentenceObserver);
        HandlerHelper.removeCallbacks(mRunnable);
        HandlerHelper.removeCallbacks(stopRecordingRunnable);
        HandlerHelper.removeCallbacks(startSpeechRunnable);
        viewModel.unregisterLLMCallbacks(this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service started in startRecord is stopped only when the fragment itself is
        // destroyed, not when its view is.
        viewModel.stopService(mContext);
    }

    public void pauseRecord() {
        // Sets the TranslateHelp pause flag and sends 0 to the record service; resumeRecord
        // mirrors it with false and 1.
        TranslateHelp.getInstance().setPaused(true);
        viewModel.startRecordService(mContext, 0);
    }

    public void resumeRecord() {
        TranslateHelp.getInstance().setPaused(false);
        viewModel.startRecordService(mContext, 1);
    }
}
