/*
 * Runs an AI chat page for one role: it loads history a page at a time into AiChatMessageAdapter,
 * sends typed or spoken questions to one of three AI back ends, streams each reply into the last
 * list item and can read replies aloud. A full-screen voice-call overlay (isInterceptVoice) sends
 * each recognized sentence as a question without user action, and it stops recording while a reply
 * plays unless headphones are connected. Replies reach the page through aiObserver, through the
 * ArkAi listener methods onSuccess, onFailure and onComplete, or through the OpenAiHelp listener.
 * All three paths update both the list and the newDialogue cache, which release() saves. initData
 * registers the LLM callbacks under toString(), and onDestroyView and release unregister them with
 * the same key.
 */
package dhf.lib.trans.fragment;

import ai_assistant.bean.AiCallbackBean;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Priority;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.dialog.PermissionDialog;
import dhf.lib.base.request.SaveAiMessagesRequest;
import dhf.lib.base.ui.CustomGridDividerItemDecoration;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.ProductPicHelper;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiChatMessageAdapter;
import dhf.lib.trans.databinding.FragmentAiDialogueBinding;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.douBao.ArkAi;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.openai.AsrReal;
import dhf.lib.trans.openai.OpenAiHelp;
import dhf.lib.trans.openai.TTsAi;
import dhf.lib.trans.ui.AiChatView;
import dhf.lib.trans.ui.IosToast;
import dhf.lib.trans.utils.AiErrorMsgUtils;
import dhf.lib.trans.utils.AudioUtils;
import dhf.lib.trans.utils.LocationUtils;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AiDialogueFragment extends MyBaseFragment<FragmentAiDialogueBinding, AiAssistantViewModel> implements ArkAi.RequestListener {

    private static final String TAG = "AiDialogueFragment";

    public final static String AI_DIALOGUE_PAGE_SHOW_TOP_BAR = "AI_DIALOGUE_PAGE_SHOW_TOP_BAR"; // 如果Fragment在Activity就会显示工具栏，作为底部Tab就不显示了
    /**
     * Request code matched in onActivityResult; a result carrying it restarts the record service
     * and leaves call mode.
     */
    public final static int CHANGE_PCM_RECORD_SERVICE = 10415;
    private static final long RECORDING_END_DELAY = 1000L; // 停止录制的延迟时间，单位毫秒
    public final static String AI_DIALOGUE_PAGE_AI_ROLE = "AI_DIALOGUE_PAGE_AI_ROLE"; // 当前激活的AI角色
    /**
     * True while the call overlay is recording. startSpeech sends nothing when it is false. The
     * speak play button toggles it, the init overlay state sets it true, and exitChat sets it
     * false.
     */
    public boolean isRecording = true;
    /**
     * Set true when a recognized sentence arrives or ASR starts; stopRecordingRunnable and ASR
     * onClose set it false.
     */
    private boolean isSpeaking;

    private boolean showTopBar; // 是否显示头部工具栏

    private AiRoleBean currentAiRole; // 当前页面展示的AI角色信息

    /**
     * 0 means no history page has been requested. tryLoadFirstPageData moves it to 1, and each
     * pull-to-refresh adds one more, so pages are requested as 1, 2, 3 and so on.
     */
    private int currentPage; // 当前页码，初始化为0
    /**
     * Handed to viewModel.getAiRoleByIndex when the role list arrives; the role it yields replaces
     * currentAiRole.
     */
    private int currentRoleIndex = -1;
    private AiChatMessageAdapter aiChatMessageAdapter;
    private boolean showKeyboard; // 是否显示键盘

    private boolean isInterceptVoice; // 是否正在拦截语音，true:在语音对话Ui页面，false:在AI文字聊天页面
    /**
     * Latest non-null list from TranslateHelp.transLanguagesLandMLD. initRecord passes it to
     * setLanguage and may pass null if no list has arrived yet.
     */
    private List<TransLanguagesBean> languages;

    private MediaSessionCompat sessionCompat;
    private ComponentName mComponentName;
    /**
     * Obtained in initMediaSessionCompat; it holds the device callback and is queried for output
     * devices on every device change.
     */
    private AudioManager mAudioManager;

    private SimultaneousBean userVoiceBean; // 用户说的话
    /**
     * Session turns waiting to be saved. addDialogue appends to it once the list already holds two
     * or more items, refreshSaveDialogue extends its last entry with streamed text,
     * removeSaveDialogue drops the last entry on failure, and release() saves it.
     */
    private List<SaveAiMessagesRequest.MessagesListBean> newDialogue; // 本次对话用户和AI搜所说的话

    /**
     * Sent with every question to the view model. It is refreshed after permission is granted and
     * fetched lazily in addSpeakQuestion when still null.
     */
    private String cityName;
    private boolean isConnectedEar; // 是否连接耳机

    /**
     * Both flags are set by the never-ask-again handler. On the next onResume without permission,
     * questPermission suppresses RecordingPermissionDialog once, because the system
     * PermissionDialog is already up, and is then cleared. Later resumes without permission show
     * the dialog. Once permission is granted, againCheckPermission is cleared and the check runs
     * again.
     */
    private boolean questPermission;
    private boolean againCheckPermission;

    /**
     * Created once on first need and reused. It is shown again only when it is not already
     * showing.
     */
    private RecordingPermissionDialog recordingPermissionDialog;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window resize when the soft keyboard opens. The global layout listener in
        // initKeyboard measures the resulting visible frame.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.fragment_ai_dialogue;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the view model is exposed to the layout.
        return BR.aiAssistantViewModel;
    }

    @Override
    public AiAssistantViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(requireActivity().getApplication());
        // The ViewModel is scoped to the activity. Any fragment of the same activity that requests
        // AiAssistantViewModel this way shares this instance and its LiveData.
        return new ViewModelProvider(requireActivity(), factory).get(AiAssistantViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // This observer is tied to the view lifecycle. When the role list arrives, currentAiRole is
        // replaced by the role at currentRoleIndex, and a null result closes the activity.
        viewModel.aiRolesMLD.observe(getViewLifecycleOwner(), aiRoleBeans -> {
            if (aiRoleBeans != null) {
                this.currentAiRole = viewModel.getAiRoleByIndex(currentRoleIndex);
                if (currentAiRole == null) {
                    //数据异常，关闭ai聊天页面
                    requireActivity().finish();
                    return;
                }
                // Role lists can arrive more than once. tryLoadFirstPageData requests page 1 only
                // while currentPage is still 0, so the history is not loaded twice.
                tryLoadFirstPageData();
            }
        });

        //这个回调即使为空的也会调用
        viewModel.aiHistoryMessageByRoleMLD.observe(getViewLifecycleOwner(), messagesBeans -> {
            //防止异常空指针
            if (messagesBeans != null) {
                // A page shorter than the page size means there is nothing older. For example,
                // with a page size of 20 and 7 messages returned, pull-to-refresh is disabled, and
                // the "no more data" toast appears only if the user pulled. A null message list
                // skips this check but is still passed on.
                if (messagesBeans.getMessages() != null && messagesBeans.getMessages().size() < ProductPicHelper.getInstance().getMaxItemSinglePage()) {
                    //没有更多数据
                    if (binding.swipeRefresh.isRefreshing()) {
                        IosToast.showToast(requireActivity(), getLayoutInflater(), ConvertUtils.dp2px(70), Gravity.TOP, getString(R.string.no_more_data));
                    }
                    //没有更多数据
                    binding.swipeRefresh.setEnabled(false);
                }
                // Older pages are prepended above the messages already shown.
                aiChatMessageAdapter.addFirstItem(messagesBeans);
            }
        });

        LiveDataBus.get("RecordState", RecordState.class).observe(getViewLifecycleOwner(), new Observer<RecordState>() {
            @Override
            public void onChanged(RecordState recordState) {
                // State 0 clears the TranslateHelp buffer, and state 1 restarts real-time
                // recognition. Other values are ignored.
                switch (recordState.getState()) {
                    case 0: {
                        TranslateHelp.getInstance().clear();
                    }
                    break;
                    case 1:
                        viewModel.startRTASRTest();
                        break;
                }
            }
        });

        LiveDataBus.get("deleteConversationMLD", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The posted string must be a decimal role id, because Integer.parseInt throws
                // NumberFormatException otherwise. Only a match with the shown role empties the
                // list.
                if (currentAiRole.getId() == Integer.parseInt(s)) {
                    aiChatMessageAdapter.setList(new ArrayList<>());
                }
            }
        });

        LiveDataBus.get("WebTtsWs", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any post on this bus stops the bubble that is playing and returns the overlay to
                // the resume state. In call mode, that state restarts ASR and recording.
                if (isPlaying) {
                    aiChatMessageAdapter.stopPlay();
                }
                isPlaying = false;
                updateSpeakImage(resume);
            }
        });

        // Like the other bus observers, this one is bound to a lifecycle. States: 1 means playback
        // started, 2 a connection error, 5 playback done. With earphones, recording was never
        // paused, so it is not resumed here.
        LiveDataBus.get("WebTtsWsState", Integer.class).observe(binding.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                switch (state) {
                    case 1:
                        KLog.i(TAG, "AI答复 开始播放");
                        updateSpeakImage(play);
                        break;
                    case 2://连接错误
                        updateSpeakImage(resume);
                        KLog.e(TAG, "AI答复 播放错误");
                        aiChatMessageAdapter.stopPlay();
                        if (!isConnectedEar) {
                            resumeRecord();
                        }
                        break;
                    case 5://播放完成
                        KLog.e(TAG, "AI答复 播放完成");
                        updateSpeakImage(resume);
                        if (!isConnectedEar) {
                            resumeRecord();
                        }
                }
            }
        });
        // A null value from sentenceType ends a sentence. The accumulated text in
        // sentenceTypeResul becomes the final text: in text chat it is shown in the listening
        // field, and in call mode it is sent through startSpeech. A non-null segment gets the
        // accumulated text prepended. For example, held text "hello " and segment "world" make
        // userVoiceBean read "hello world". The posted bean itself is modified.
        sentenceObserver = simultaneousBean -> {
            if (simultaneousBean == null) {
                SimultaneousBean simultaneousBean1 = viewModel.sentenceTypeResul.getValue();
                userVoiceBean = simultaneousBean1;
                if (userVoiceBean == null) {
                    return;
                }
                isSpeaking = true;
                current = userVoiceBean.getSrcString();
                KLog.d("simultaneousBean = " + current);
                if (!isInterceptVoice) {
                    if (userVoiceBean != null) {
                        binding.acvChat.refreshListenerText(userVoiceBean.getSrcString());
                    }
                } else {
                    startSpeech();
                }
            } else {
                if (viewModel.sentenceTypeResul.getValue() != null) {
                    simultaneousBean.setSrcString(viewModel.sentenceTypeResul.getValue().getSrcString() + simultaneousBean.getSrcString());
                }
                this.userVoiceBean = simultaneousBean;
            }
        };
        // observeForever is not tied to a lifecycle, so onDestroyView must remove this observer.
        // Without that, the view model's LiveData would keep calling into a fragment whose view is
        // gone.
        viewModel.sentenceType.observeForever(sentenceObserver);

        TranslateHelp.transLanguagesLandMLD.observe(getViewLifecycleOwner(), new Observer<List<TransLanguagesBean>>() {
            @Override
            public void onChanged(List<TransLanguagesBean> transLanguagesBeans) {
                if (transLanguagesBeans != null) {
                    languages = transLanguagesBeans;
                }
            }
        });

        // In the standalone activity (showTopBar), a request to open the assistant again closes
        // this activity.
        LiveDataBus.get("open_ai_assistant").observe(getViewLifecycleOwner(), o -> {
            if (showTopBar && isFragmentValid()) {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // 显示语音输入按钮
        binding.acvChat.setIsAiChat(true);
        viewModel.setRecordType(7);
        // ai角色缓存数据
        if (getArguments() != null) {
            // Defaults to false when the argument is absent, which is the embedded-tab case.
            showTopBar = getArguments().getBoolean(AI_DIALOGUE_PAGE_SHOW_TOP_BAR, false);
            currentAiRole = getArguments().getParcelable(AI_DIALOGUE_PAGE_AI_ROLE);
            // 如果是从Activity打开的，就显示工具栏
            refreshRoleInfo();
            // Overrides the earlier true. An activity-hosted page (showTopBar) turns the voice
            // input button off.
            binding.acvChat.setIsAiChat(!showTopBar);
        }

        // The callback is bound to this fragment's lifecycle, so it stops intercepting back
        // presses once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Enabled again for each view. The history observer disables it after the last page.
        binding.swipeRefresh.setEnabled(true);

        initKeyboard();

        initRv();

        // A new cache for each created view. Turns from an earlier view were either saved by
        // release() or dropped.
        newDialogue = new ArrayList<>();

        // The key must be the same one passed to unregisterLLMCallbacks in onDestroyView() and release().
        viewModel.registerLLMCallbacks(toString(), aiObserver);

        // 尝试加载第一页数据
        tryLoadFirstPageData();

        // Stops any speech still playing from an earlier page.
        viewModel.stopVoiceText();
        initMediaSessionCompat();
        initSpeakUi();

        cityName = LocationUtils.getCityName();

        initOpenAiListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (againCheckPermission) {
            // This re-check only happens after a never-ask-again denial. Both permissions must now
            // be granted, because the dispatcher checks RECORD_AUDIO and ACCESS_FINE_LOCATION
            // together.
            if (PermissionUtil.isHasPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) && PermissionUtil.isHasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                againCheckPermission = false;
                AiDialogueFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
            } else {
                if (!questPermission) {
                    showScreenRecordingPermissionDialog();
                }
                questPermission = false;
            }
        }
        // isRunning becomes true after the first question sent in this view. Timing restarts on
        // each resume after that.
        if (isRunning) {
            startAiTiming();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** The page's observer of the shared recognition results: set with its view, removed with it. */
    private Observer<SimultaneousBean> sentenceObserver;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KLog.d(TAG, "onDestroyView");
        // Undoes each registration made in initViewObservable and initData: the forever observer,
        // the keyboard listener, the LLM callbacks, the audio device callback, and then the call
        // sound player.
        viewModel.sentenceType.removeObserver(sentenceObserver);
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        viewModel.unregisterLLMCallbacks(toString());
        clearMediaSession();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 用户需要录制音频，跳出动态申请权限弹窗
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION})
    public void checkPermission() {
        cityName = LocationUtils.getCityName();
        // Permission alone is not enough. Without AI VIP access, nothing is recorded.
        if (!VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
            return;
        }
        startAiTiming();
        // Runs only after both permissions are granted and the VIP check passes.
        initRecord();
    }

    /**
     * 用户拒绝该权限，导致录制音频失败
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION})
    public void deniedRecordAudio() {
        // Returns the input area to its idle state and stops listening, so the UI does not stay in
        // recording mode without a microphone.
        exitRecording();
    }

    /**
     * 用户拒绝（并且勾选了不再询问）录制音频，这时需要在设置中打开录制权限
     */
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION})
    public void showRecordPermissionDeniedDialog() {
        exitRecording();
        againCheckPermission = true;
        questPermission = true;
        // The dialog points the user to settings for RECORD_AUDIO, since the system will no longer
        // ask.
        PermissionDialog permissionDialog = new PermissionDialog(Manifest.permission.RECORD_AUDIO, null);
        permissionDialog.setCancelable(false);
        permissionDialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }

    private void initRecord() {
        // Order matters: clear the old transcript, start the record service, hand it the
        // languages, then start recognition.
        TranslateHelp.getInstance().clear();
        viewModel.startService(requireActivity());
        viewModel.setLanguage(languages);
        viewModel.startRTASRTest();
    }

    /**
     * 处理录制权限申请接受情况
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher matches the request code and calls checkPermission,
        // deniedRecordAudio or showRecordPermissionDeniedDialog.
        AiDialogueFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void initSpeakUi() {
        // Closing is requested over the bus; this page does not leave call mode itself.
        binding.speakClose.setOnClickListener(v -> LiveDataBus.get("close_ai_assistant").post("close_ai"));
        binding.speakPlayButton.setOnClickListener(v -> {
            // isRecording true means the mic is live, so a click pauses. The pause state also
            // cancels ASR and stops the service, and resume restarts both. The flag is flipped
            // after the state change.
            if (isRecording) {
                updateSpeakImage(pause);
                viewModel.startRecordService(requireActivity(), 0);
            } else {
                updateSpeakImage(resume);
                viewModel.startRecordService(requireActivity(), 1);
            }
            isRecording = !isRecording;
        });
        binding.speakTextBt.setOnClickListener(v -> {
            // Relies on the tag holding a Boolean, which the init overlay state sets to false. The
            // transcript panel is shown or hidden with the button's selection.
            boolean isSelected = !((boolean) binding.speakTextBt.getTag());
            binding.speakTextBt.setTag(isSelected);
            binding.speakBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.tvSpeakResult.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.speakTextBt.setSelected(isSelected);
        });
    }

    /**
     * Recognized sentence text waiting to be sent. The sentence observer and the ASR listener fill
     * it, and startSpeech and ASR onStart clear it.
     */
    private String current = "";

    private final Queue<String> queue = new LinkedList<>();

    private final Runnable stopRecordingRunnable = () -> {
        isSpeaking = false;
        KLog.d(TAG, "用户2秒内没有讲话 recording : " + isSpeaking);
    };

    private final Runnable startSpeechRunnable = this::startSpeech;

    private synchronized void startSpeech() {
        // Sends only text of two or more characters while recording. For example, "a" is kept and
        // not sent, and "hi" is sent.
        if (!TextUtils.isEmpty(current) && current.length() > 1 && isRecording) {
            KLog.d(TAG, "startSpeech -> " + current);
            updateSpeakImage(distinguish);
            addSpeakQuestion(current);
            // Clears the accumulated result in the view model so the next sentence starts empty
            // rather than being prefixed with this one.
            viewModel.sentenceTypeResul.postValue(null);
            setSpeakText(current);
            current = "";
            viewModel.stopVoiceText();
            // 未连接耳机时暂停录制
            if (!isConnectedEar) {
                // With headphones, recording keeps running. Without them, the TTS completion and
                // error handlers resume recording under the same isConnectedEar condition.
                pauseRecord();
            }
        }
    }

    private void removeServer() {
        // Stops recording and cancels recognition. toSkipCall and release use this before changing
        // mode or leaving.
        viewModel.stopRecord(1);
        viewModel.cancelRTASRTest();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        final InputMethodManager input = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        final View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus != null) {
            // Nothing is hidden when no view has focus, because no window token is available.
            input.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * 借助全局布局监听动态显示键盘
     */
    private void initKeyboard() {
        // The listener is kept in keyboardLayoutListener so onDestroyView can remove it from the
        // decor view.
        final View rootView = requireActivity().getWindow().getDecorView();
        // 监听键盘显示
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                // 获取可视区域
                rootView.getWindowVisibleDisplayFrame(r);

                // 计算屏幕高度
                final int screenHeight = rootView.getRootView().getHeight();
                // r.bottom 是当前可见区域的底部位置。
                final int keypadHeight = screenHeight - r.bottom; // 键盘高度
                // 键盘高度阈值（超过屏幕高度的15%）
                if (keypadHeight > screenHeight * 0.15) {
                    // 键盘显示了
                    showKeyboard = true;
                } else {
                    // Acts only on the shown-to-hidden change. An input area still open is reset
                    // then, not on every layout pass.
                    if (showKeyboard) {
                        // 键盘隐藏了(键盘显示过，并且当前键盘隐藏了)，这时需要重置输入区域
                        showKeyboard = false;
                        if (binding.acvChat.isOpenInput()) {
                            binding.acvChat.reset();
                        }
                    }
                }
            }
        });
    }

    private void initRv() {
        aiChatMessageAdapter = new AiChatMessageAdapter(binding.rvItem);
        aiChatMessageAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        aiChatMessageAdapter.setListener(new AiChatMessageAdapter.AiChatMessageListener() {
            @Override
            public void onPlayClick(boolean isAuto, AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
                // Only automatic play requests are handled here. tryPlayVoiceText then reads
                // messagesBean.isPlaying() to decide between starting and stopping speech.
                if (isAuto) {
                    aiChatMessageAdapter.tryFlipPlaying(messagesBean);
                    // 播放文字转语音
                    tryPlayVoiceText(messagesBean);
                }
            }
        });

        binding.rvItem.setAdapter(aiChatMessageAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The list fills from the bottom, so the newest message sits above the input bar.
        linearLayoutManager.setStackFromEnd(true);
        binding.rvItem.setLayoutManager(linearLayoutManager);
        // With no animator, the last AI item is not animated each time a streamed chunk replaces
        // it.
        binding.rvItem.setItemAnimator(null);
        binding.rvItem.addItemDecoration(new CustomGridDividerItemDecoration(0, ConvertUtils.dp2px(15)));

        binding.acvChat.setListener(aiChatListener);

        binding.acvChat.showCall(false);

        binding.swipeRefresh.setOnRefreshListener(refreshListener);
    }

    /**
     * Set on the first question sent by text or voice. onResume restarts timing while it is true.
     */
    private boolean isRunning = false;

    private void startAiTiming() {
        if (!isDetached()) {
            isAdded();
        }
    }

    private void stopAiTiming() {
        HandlerHelper.removeCallbacks(mRunnable);
    }

    /**
     * Each run adds one to the cached trial counter. Once the counter exceeds 120, the runnable
     * removes itself and VipUtils checks access again. For example, 120 becomes 121, and the next
     * run stops.
     */
    private final Runnable mRunnable = () -> {
        int useTime = CacheUtil.getAiVipUseTime();
        if (useTime > 120) {
            stopAiTiming();
            VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD());
        } else {
            useTime++;
            CacheUtil.putAiVipUseTime(useTime);
            KLog.d("VIP试用倒计时 = ", useTime);
            startAiTiming();
        }
    };

    private final Runnable delayFinishRefresh = () -> {
        // The runnable is posted with a delay and can run after the view is destroyed, when
        // binding may be null.
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
    };

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Removing before posting restarts the 2-second spinner timeout on every pull, so an
            // earlier post cannot stop a later refresh early.
            HandlerHelper.removeCallbacks(delayFinishRefresh);
            HandlerHelper.postDelayed(delayFinishRefresh, 2 * 1000L);
            // 获取数据
            if (currentAiRole != null) {
                // 获取下一页面数据，currentPage递增处理
                currentPage++;
                viewModel.getHistoryMessageLog(currentAiRole, currentPage);
            }
            KLog.d(TAG, "currentPage : " + currentPage);
        }
    };

    private final AiChatView.AiChatListenerImpl aiChatListener = new AiChatView.AiChatListenerImpl() {
        /**
         * 用文本输入框发送用户需求
         *
         * @param content 用户输入的内容
         */
        @Override
        public void onSendByInput(String content) {
            super.onSendByInput(content);
            // The VIP check comes before anything else, so a blocked user's text is neither sent
            // nor cleared from the field.
            if (!VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                // 开始计时
                if (!isRunning) {
                    isRunning = true;
                    startAiTiming();
                }

                // 重置录音区域
                binding.acvChat.reset();
                // 禁用录音按钮，等收到回复后恢复可用
                binding.acvChat.enableClick(false);
                // 隐藏键盘
                if (showKeyboard) {
                    binding.acvChat.hideKeyboard();
                }
                KLog.d(TAG, "用户当前输入 : " + content);

                addSpeakQuestion(content);
            }
        }

        /**
         * 通话
         *
         * @param content 当前文本输入框内容
         */
        @Override
        public void onCall(String content) {
            super.onCall(content);
        }

        /**
         * 开启录音
         *
         * @param content 当前文本输入框内容
         * @return true 使用录音功能，false 禁止使用
         */
        @Override
        public boolean onRecording(String content) {
            super.onRecording(content);
            // 隐藏键盘
            if (showKeyboard) {
                binding.acvChat.hideKeyboard();
            }
            // When allowed, any reply being spoken is stopped before recording starts, and true
            // tells AiChatView to enter recording mode.
            if (VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
                if (aiChatMessageAdapter != null) {
                    aiChatMessageAdapter.stopPlay();
                }
                viewModel.stopVoiceText();
                AiDialogueFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiDialogueFragment.this);
                return true;
            }
            return false;
        }

        /**
         * 退出录音
         *
         * @param content 当前文本输入框内容
         */
        @Override
        public void onExitRecording(String content) {
            super.onExitRecording(content);
            exitRecording();
        }

        /**
         * 弹出键盘
         */
        @Override
        public void onKeyboard(String content) {
            super.onKeyboard(content);
            binding.acvChat.refreshInputText(content);
            // Switching to the keyboard keeps the recognized text in the input field and stops the
            // record service.
            executeListeningEvent(false);
        }

        /**
         * 监听到用户说话后，将内容发送给ai
         *
         * @param content 用户说的内容
         */
        @Override
        public void onSendByListening(String content) {
            super.onSendByListening(content);
            if (!VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
                return;
            }
            // 停止监听用户说话
            executeListeningEvent(false);
            if (!TextUtils.isEmpty(content)) {
                // 检查是否开启过计时，没有就开启计时
                if (!isRunning) {
                    isRunning = true;
                    startAiTiming();
                }

                // 重置录音区域
                binding.acvChat.reset();
                // 禁用录音按钮，等收到回复后恢复可用
                binding.acvChat.enableClick(false);

                KLog.d(TAG, "用户当前语音 : " + content);
                addSpeakQuestion(content);
            }
        }

        /**
         * 当前语音转文本结果
         *
         * @param result  最终结果
         * @param partial 实时更新
         */
        @Override
        public void onListeningTxt(String result, String partial) {
            super.onListeningTxt(result, partial);
            if (!TextUtils.isEmpty(partial)) {
                KLog.i(TAG, "用户实时语音 : " + result);
            }
        }

        /**
         * 当前输入框文本内容
         *
         * @param content 输入框内容
         */
        @Override
        public void onInputText(String content) {
            super.onInputText(content);
            if (!TextUtils.isEmpty(content)) {
                KLog.i(TAG, "文本框内容 : " + content);
            }
        }
    };

    /**
     * 界面未就绪时延迟重试进入语音通话
     */
    private final Runnable checkCallRunnable = this::toSkipCall;

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // In call mode, back asks the host to close the overlay instead of leaving. Otherwise,
            // release() saves the session before the activity finishes.
            if (isInterceptVoice) {
                LiveDataBus.get("close_ai_assistant").post("close_ai");
            } else {
                release();
                requireActivity().finish();
            }
        }
    };

    /**
     * Read and written from recognition, TTS and player callbacks as well as UI events. volatile
     * makes each write visible to the other threads.
     */
    private volatile boolean isPlaying;

    /**
     * addDialogue also calls this for every message, which sets the title, avatar and back handler
     * again.
     */
    private void refreshRoleInfo() {
        if (currentAiRole == null) {
            requireActivity().finish();
            return;
        }
        if (showTopBar) {
            StatusBarUtil.darkMode(requireActivity());
            binding.layoutAiRoleTopbar.getRoot().setVisibility(View.VISIBLE);
            if (currentAiRole != null) {
                binding.layoutAiRoleTopbar.setTitle(currentAiRole.getName());
                loadImgAvatar(binding.layoutAiRoleTopbar.ivRole, currentAiRole.getImgUrl());
            }
            binding.layoutAiRoleTopbar.tvTopbarLeft.setOnClickListener(v -> {
                release();
                requireActivity().finish();
            });
        }
    }

    /**
     * 仅在尚未加载过时加载第一页数据
     */
    private void tryLoadFirstPageData() {
        if (currentAiRole != null) {
            if (currentPage == 0) {
                currentPage++;
                viewModel.getHistoryMessageLog(currentAiRole, currentPage);
            }
        }
    }

    private void loadImgAvatar(ImageView imageView, String url) {
        // Without a URL the placeholder image stays in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideUtils.loadPriority(imageView.getContext(), url, imageView, Priority.IMMEDIATE);
    }

    /**
     * 添加对话数据
     *
     * @param type 消息类型，user/assistant
     */
    public void addDialogue(String type, String name, String content) {
        SaveAiMessagesRequest.MessagesListBean newDialogue = new SaveAiMessagesRequest.MessagesListBean(type, content);
        KLog.d("aiChatMessageAdapter " + aiChatMessageAdapter.getData().size());
        // While the list holds fewer than two items, the message is saved at once as a one-item
        // request instead of cached. On a first exchange, both the user message (list empty) and
        // the empty assistant placeholder (list size 1) are saved this way. Later messages go into
        // newDialogue.
        if (aiChatMessageAdapter != null && (aiChatMessageAdapter.getData().isEmpty() || aiChatMessageAdapter.getData().size() == 1)) {
            KLog.d("没有数据");
            List<SaveAiMessagesRequest.MessagesListBean> temp = new ArrayList<>();
            temp.add(newDialogue);
            viewModel.saveAiMessages(currentAiRole, temp);
        } else {
            this.newDialogue.add(newDialogue);
        }
        AiHistoryMessageByRoleBean.MessagesBean assistantMessageBean = new AiHistoryMessageByRoleBean.MessagesBean(type, content);
        // Non-user entries start as thinking placeholders. Streamed replies later replace them
        // through refreshLastAiData.
        if (!"user".equalsIgnoreCase(type)) {
            assistantMessageBean.setThinking(true);
            // 语音通话页面或开启自动播放时，AI消息设置为播放
            assistantMessageBean.setPlaying(isInterceptVoice || viewModel.isAutoPlayReply());
        }
        aiChatMessageAdapter.addLastItem(assistantMessageBean);

        refreshRoleInfo();
    }

    public void refreshSaveDialogue(AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
        // Appends a streamed chunk to the last cached entry. For example, "" plus "Hel" gives
        // "Hel", and then "Hello". When the cache is empty, as after a first exchange saved
        // directly, the chunk is not cached.
        if (newDialogue.size() > 0) {
            SaveAiMessagesRequest.MessagesListBean newDialogue = this.newDialogue.get(this.newDialogue.size() - 1);
            if (newDialogue != null) {
                // 刷新缓存数据
                String newContent = newDialogue.getContent() + messagesBean.getContent();
                newDialogue.setContent(newContent);
            }
        }
    }

    public void removeSaveDialogue() {
        if (newDialogue.size() > 0) {
            // Drops only the last cached entry after a failed reply.
            this.newDialogue.remove(newDialogue.size() - 1);
        }
    }

    private void exitRecording() {
        binding.acvChat.reset();
        executeListeningEvent(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with this code restarts the record service and returns to text chat mode.
        if (requestCode == CHANGE_PCM_RECORD_SERVICE) {
            viewModel.startService(requireActivity());
            isInterceptVoice = false;
        }
    }

    private void addSpeakQuestion(String content) {
        if (!isFragmentValid()) {
            return;
        }
        // In Boult mode the question goes to OpenAiHelp. Otherwise it goes to ArkAi, whose replies
        // come back through this fragment's RequestListener methods, or to asyncInteraction, whose
        // replies come back through aiObserver.
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            OpenAiHelp.getInstance().startWithGPTChatOverseas(content, "暂不使用");
        } else {
            if (cityName == null) {
                cityName = LocationUtils.getCityName();
            }
            String intent = currentAiRole.getSetting();
            if (TranslateHelp.getInstance().isDouBaoAi()) {
                // The history list is passed before this question's two entries are added, so the
                // back end receives earlier messages only.
                viewModel.startAiChat(requireActivity(), intent, cityName, aiChatMessageAdapter.getData(), content, this);
            } else {
                viewModel.asyncInteraction(requireActivity(), currentAiRole.getId(), intent, cityName, aiChatMessageAdapter.getData(), content);
            }
        }

        // 将用户说的内容保存
        addDialogue("user", "user", content);
        // 创建一条空白的AI数据
        addDialogue("assistant", currentAiRole.getName(), "");
    }

    public void toSkipCall() {
        // This keeps retrying every 100 ms until the binding exists, the chat view has been laid
        // out and a role is known.
        if (binding == null || binding.acvChat.getHeight() <= 0 || currentAiRole == null) {
            HandlerHelper.postDelayed(checkCallRunnable, 100);
            return;
        }
        if (!VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
            return;
        }
        // 隐藏键盘
        if (showKeyboard) {
            binding.acvChat.hideKeyboard();
        }
        if (binding.acvChat.isOpenInput()) {
            binding.acvChat.reset();
        }

        // 通话时需要暂停当前AI语音回复
        if (aiChatMessageAdapter != null) {
            aiChatMessageAdapter.stopPlay();
        }

        // The robot sound plays only with headphones connected and outside Boult mode. The player
        // is created once and reused until exitChat or onDestroyView releases it.
        if (isConnectedEar && !BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            // 播放AI机器人语音
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.ai_voice);
            }
            mediaPlayer.start();
        }

        AiDialogueFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiDialogueFragment.this);
        // 设置为拦截语音
        isInterceptVoice = true;
        updateSpeakImage(init);

        if (isPlaying) {
            isPlaying = false;
            viewModel.stopVoiceText();
        }
        viewModel.resetReplying();

        removeServer();

        // The overlay appears only after any playback and reply state has been reset.
        binding.relSpeak.setVisibility(View.VISIBLE);
    }

    private void executeListeningEvent(boolean isListening) {
        // Stops or starts the record service: true passes 1 (start), false passes 0 (stop), the
        // same codes pauseRecord and resumeRecord use.
        viewModel.startRecordService(requireActivity(), isListening ? 1 : 0);
    }

    private synchronized void tryPlayVoiceText(AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
        if (messagesBean == null) {
            return;
        }
        // A bubble marked playing is spoken with the role's speaker voice, and its text is added
        // to the call transcript.
        if (messagesBean.isPlaying()) {
            isPlaying = true;
            KLog.d(TAG, "开始播放文字 : " + messagesBean.getContent());
            setSpeakText(messagesBean.getContent());
            // 开始播放
            viewModel.startVoiceText(messagesBean.getContent(), currentAiRole.getSpeaker());
        } else {
            // 说明当前为暂停状态，如果当前正在播放则停止
            if (aiChatMessageAdapter.isCurrentPlay(messagesBean)) {
                isPlaying = false;
                viewModel.stopVoiceText();
            }
        }
    }

    public void releaseNewDialogue() {
        if (!newDialogue.isEmpty()) {
            this.newDialogue.clear();
        }
    }

    public void release() {
        KLog.d(TAG, "页面退出，释放资源");
        // Stops playback first, then unregisters the LLM callbacks so no late chunk reaches this
        // page, stops recording, and saves the cached turns for the role.
        if (isPlaying) {
            isPlaying = false;
            viewModel.stopVoiceText();
        }
        viewModel.unregisterLLMCallbacks(toString());
        viewModel.resetReplying();
        removeServer();
        if (currentAiRole != null) {
            KLog.d(TAG, "new dialogue size : " + newDialogue.size());
            viewModel.saveAiMessages(currentAiRole, newDialogue);
        }

        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            AsrReal.getInstance().release();
        }
    }

    public void showScreenRecordingPermissionDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (recordingPermissionDialog == null) {
            recordingPermissionDialog = new RecordingPermissionDialog();
            recordingPermissionDialog.setCancelable(false);
            recordingPermissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordingPermissionDialog.dismiss();
                    int viewId = v.getId();
                    // Confirm runs the permission check again, and cancel passes a back press to
                    // the view model.
                    if (viewId == R.id.tv_confirm) {
                        AiDialogueFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiDialogueFragment.this);
                    } else if (viewId == R.id.tv_cancel) {
                        viewModel.onBackPressed();
                    }
                }
            });
        }
        if (!recordingPermissionDialog.isShow()) {
            recordingPermissionDialog.show(getChildFragmentManager(), "RecordingPermissionDialog");
        }
    }

    private LayoutInflater getThisLayoutInflater() {
        return getLayoutInflater();
    }

    /**
     * 创建向下平移的动画
     *
     * @param distance 平移距离，单位dp
     */
    @SuppressWarnings("SameParameterValue")
    private TranslateAnimation createMoveAnimation(float distance) {
        // The distance is given in dp and converted to pixels. For example, 100 dp moves the view
        // down 100 dp over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, ConvertUtils.dp2px(distance));
        animation.setDuration(300);
        animation.setFillAfter(true);                   //保持动画结束后的状态
        return animation;
    }

    private void clearMediaSession() {
        if (mAudioManager != null) {
            mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            // Audio focus is abandoned with a null listener.
            mAudioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Plays the robot sound in toSkipCall. exitChat and onDestroyView release it and set it back
     * to null.
     */
    private MediaPlayer mediaPlayer;

    private void initMediaSessionCompat() {
        mAudioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // A Handler with no arguments uses the calling thread's looper, so device callbacks arrive
        // on the thread that ran initData.
        mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, new Handler());
    }

    private final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            super.onAudioDevicesAdded(addedDevices);
            // The headphone state is recomputed from all current outputs, not just the added ones,
            // and passed to the parent AiAssistantHomeFragment when it hosts this page.
            isConnectedEar = AudioUtils.isHeadphoneConnected(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
            if (getParentFragment() instanceof AiAssistantHomeFragment) {
                ((AiAssistantHomeFragment) getParentFragment()).setEarConnectStatus(isConnectedEar);
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            super.onAudioDevicesRemoved(removedDevices);
            // Like the added case: after a removal, the full output list decides whether
            // headphones remain.
            isConnectedEar = AudioUtils.isHeadphoneConnected(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
            if (getParentFragment() instanceof AiAssistantHomeFragment) {
                ((AiAssistantHomeFragment) getParentFragment()).setEarConnectStatus(isConnectedEar);
            }
        }
    };

    /**
     * 停止录制
     */
    public void pauseRecord() {
        viewModel.startRecordService(requireContext(), 0);
    }

    /**
     * 开始录制
     */
    public void resumeRecord() {
        // Recording restarts after a reply finishes or fails without headphones.
        startAiTiming();
        viewModel.startRecordService(requireContext(), 1);
    }

    private void setSpeakText(String text) {
        if (!TextUtils.isEmpty(text)) {
            String later = binding.tvSpeakResult.getText().toString();
            // Each new text is appended after a blank line. For example, an empty transcript plus
            // "hi" gives "hi", and a later "Hello" gives "hi\n\nHello".
            if (TextUtils.isEmpty(later)) {
                binding.tvSpeakResult.setText(text);
            } else {
                binding.tvSpeakResult.setText(later + "\n\n" + text);
            }
        }

        // The scroll is posted so it runs on a later message-loop turn, after the text change.
        HandlerHelper.post(new Runnable() {
            @Override
            public void run() {
                binding.speakScrollable.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 退出对话
     */
    public void exitChat() {
        // Returns to text chat: the overlay is hidden, recording and speech stop, and every
        // bubble's playing flag is cleared so none shows as playing.
        isRecording = false;
        isInterceptVoice = false;
        // 停止识别
        binding.relSpeak.setVisibility(View.GONE);
        // 停止录音
        viewModel.startRecordService(requireActivity(), 0);
        // 停止播放
        viewModel.stopVoiceText();

        // 重置录音区域 文本输入区域的状态
        binding.acvChat.reset();
        // 重置播放的语音消息的状态
        if (aiChatMessageAdapter != null) {
            for (AiHistoryMessageByRoleBean.MessagesBean messagesBean : aiChatMessageAdapter.getData()) {
                messagesBean.setPlaying(false);
            }
            aiChatMessageAdapter.notifyDataSetChanged();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * This does nothing unless the fragment is valid and the call overlay is active. The work is
     * posted to the UI thread because ASR and TTS callbacks also call it. pause and resume do
     * more than change images: pause cancels ASR and stops recording, and resume restarts both.
     */
    private void updateSpeakImage(int index) {
        KLog.d("updateImage = " + index);
        if (isFragmentValid() && isInterceptVoice) {
            requireActivity().runOnUiThread(() -> {
                switch (index) {
                    case AiDialogueFragment.distinguish: //识别中
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                        GlideUtils.loadNone(requireContext(), R.drawable.ai_icon_telephone_point, binding.speakImageHint);
                        binding.textAiHint.setText(getString(R.string.ai_voice_prompts_two));
                        break;
                    case AiDialogueFragment.init: //刚进页面
                        // Entering the overlay always starts with recording on, an empty
                        // transcript and the transcript panel hidden.
                        isRecording = true;
                        binding.tvSpeakResult.setText(null);
                        binding.speakTextBt.setTag(false);
                        binding.speakBg.setVisibility(View.GONE);
                        binding.tvSpeakResult.setVisibility(View.GONE);
                        binding.speakTextBt.setSelected(false);
                        binding.speakPlayButton.setSelected(false);
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_02, binding.speakImageHint);
                        binding.textAiHint.setText(getString(R.string.ai_voice_prompts_one));
                        break;
                    case AiDialogueFragment.pause: //暂停状态
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                        GlideUtils.loadNone(requireContext(), R.drawable.ai_icon_telephone_point, binding.speakImageHint);
                        binding.speakPlayButton.setSelected(true);
                        binding.textAiHint.setText(getString(R.string.ai_voice_prompts_fower));
                        // Pausing is more than a visual change: it stops TTS, cancels ASR, stops
                        // the record service and clears the TranslateHelp buffer.
                        TranslateHelp.getInstance().stopVoiceTextNotfin();
                        viewModel.cancelRTASRTest();
                        viewModel.startRecordService(requireActivity(), 0);
                        TranslateHelp.getInstance().clear();
                        break;
                    case AiDialogueFragment.play: //播放
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_03, binding.speakImage);
                        GlideUtils.loadNone(requireContext(), R.drawable.ai_icon_telephone_point, binding.speakImageHint);
                        binding.textAiHint.setText(getString(R.string.ios_string_567));
                        break;
                    case AiDialogueFragment.resume: //恢复录音
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_01, binding.speakImage);
                        binding.speakPlayButton.setSelected(false);
                        GlideUtils.loadNone(requireContext(), R.drawable.gif_17_ai_voicechat_02, binding.speakImageHint);
                        binding.textAiHint.setText(getString(R.string.ai_voice_prompts_one));
                        viewModel.startRTASRTest();
                        viewModel.startRecordService(requireActivity(), 1);
                        break;
                }
            });
        }
    }

    /**
     * State codes passed to updateSpeakImage. Any other value leaves the overlay unchanged.
     */
    public static final int distinguish = 2; //识别
    public static final int init = 1; //初始化
    public static final int pause = 4; //暂停
    public static final int play = 3; //播放
    public static final int resume = 5; //取消暂停

    /**
     * AI回复成功
     * 播放消息语音
     */
    @Override
    public void onSuccess(String role, String content) {
        // The ArkAi path ends a reply here: the content is appended to the cached entry and
        // replaces the last bubble, and onComplete then starts playback.
        AiHistoryMessageByRoleBean.MessagesBean messagesBean = new AiHistoryMessageByRoleBean.MessagesBean(role, content);
        // AI消息通话页面会自动播放
        messagesBean.setPlaying(isInterceptVoice || viewModel.isAutoPlayReply());
        messagesBean.setEnd(true);
        refreshSaveDialogue(messagesBean);
        aiChatMessageAdapter.refreshLastAiData(messagesBean);
    }

    /**
     * AI回复失败
     * 重置界面状态
     * 移除前面加的用户默认消息和AI默认消息（已显示加载动画）
     * AI设置为失败
     */
    @Override
    public void onFailure() {
        // The failed question is marked in the list, its cached entry is dropped, input is enabled
        // again and call mode resumes recording.
        aiChatMessageAdapter.setUserSendFailed();
        removeSaveDialogue();
        binding.acvChat.enableClick(true);
        updateSpeakImage(resume);
    }

    @Override
    public void onComplete() {
        binding.acvChat.enableClick(true);
        // Marks the last bubble finished and, if it is marked playing, speaks it.
        AiHistoryMessageByRoleBean.MessagesBean messagesBean = aiChatMessageAdapter.getLastItem();
        if (messagesBean != null) {
            messagesBean.setEnd(true);
        }
        tryPlayVoiceText(messagesBean);
    }

    private final Observer<AiCallbackBean> aiObserver = aiCallbackBean -> {
        // 需要排除语音页面和文字页面的数据（通过角色ID区分）

        if (aiCallbackBean == null) {
            return;
        }
        if (currentAiRole == null) {
            return;
        }
        KLog.i(TAG, "是当开启了拦截（是否跳转到AI语音聊天页面） : " + isInterceptVoice);
        KLog.i(TAG, "是当前AI : " + (aiCallbackBean.getRoleId() == currentAiRole.getId()) + ", content : " + (TextUtils.isEmpty(aiCallbackBean.getContent()) ? "" : aiCallbackBean.getContent()));
        // Callbacks carry a role id. Replies for any other role are ignored, even though the view
        // model is shared across the activity.
        if (aiCallbackBean.getRoleId() != currentAiRole.getId()) {
            return;
        }
        switch (aiCallbackBean.getCallbackStatus()) {
            // 400 is an error: the send is marked failed, the back end's error code is shown as a
            // message, and input and call recording are restored.
            case 400:
                aiChatMessageAdapter.setUserSendFailed();
                removeSaveDialogue();
                // 需要显示AI出错类型
                int errCode = aiCallbackBean.getErrCode();
                ToastUtils.showShort(AiErrorMsgUtils.getAiErrorMsg(requireActivity(), errCode));
                binding.acvChat.enableClick(true);
                updateSpeakImage(resume);
                break;
            case 200:
                int status = aiCallbackBean.getStatus();
                String content = aiCallbackBean.getContent();
                KLog.d(TAG, status + ":" + content);
                // Status 0, 1 or 2 replaces the last bubble with this chunk. Only 2 marks the
                // reply finished, enables input again and starts playback. Other statuses are
                // ignored.
                if (status == 0 || status == 1 || status == 2) {
                    AiHistoryMessageByRoleBean.MessagesBean messagesBean = new AiHistoryMessageByRoleBean.MessagesBean(aiCallbackBean.getRole(), content);
                    // AI消息通话页面会自动播放
                    messagesBean.setPlaying(isInterceptVoice || viewModel.isAutoPlayReply());
                    if (status == 2) {
                        messagesBean.setEnd(true);
                    }
                    // 刷新缓存数据
                    refreshSaveDialogue(messagesBean);
                    aiChatMessageAdapter.refreshLastAiData(messagesBean);
                    if (status == 2) {
                        // 开启可点击
                        binding.acvChat.enableClick(true);
                        // 播放最新的消息
                        tryPlayVoiceText(aiChatMessageAdapter.getLastItem());
                    }
                }
                break;
        }
    };

    /**
     * Listeners are installed only in Boult mode, the only mode that uses AsrReal, TTsAi,
     * OpenAiHelp and MusicPlayer.
     */
    private void initOpenAiListener() {
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            AsrReal.getInstance().setOnAsrListener(new AsrReal.OnAsrListener() {
                @Override
                public void onMessage(boolean isEnd, String message) {
                    KLog.d("isEnd = " + isEnd + " , isRecording = " + isRecording + " , message = " + message);
                    if (!TextUtils.isEmpty(message)) {
                        requireActivity().runOnUiThread(() -> {
                            // A final segment is appended to current. In call mode it is sent
                            // through startSpeech, and in text mode it is shown as is.
                            if (isEnd) {
                                current = current + message;
                                if (!isInterceptVoice) {
                                    binding.acvChat.refreshListenerText(current);
                                } else {
                                    startSpeech();
                                }
                            } else {
                                if (!isInterceptVoice) {
                                    // Partial text is shown after the final text so far. For
                                    // example, current "hello" and partial "wor" show "hello wor".
                                    binding.acvChat.refreshListenerText(current + " " + message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onStart() {
                    KLog.d("onStart ");
                    isSpeaking = true;
                    current = "";
                }

                @Override
                public void onClose() {
                    KLog.d("onClose ");
                    isSpeaking = false;
                }
            });
            TTsAi.getInstance().settTsListener(new TTsAi.TTsListener() {

                @Override
                public void onTTsSuccessVoiceUrl(String voiceUrl) {
                    // The synthesized audio URL is played through the shared MusicPlayer, whose
                    // listener below drives the overlay states.
                    MusicPlayer.getInstance().play(requireContext(), new AiMusicBean(voiceUrl));
                }

                @Override
                public void onTTsFailure() {
                    KLog.e(TAG, "AI答复 播放错误");
                    aiChatMessageAdapter.stopPlay();
                    // Recording resumes after a TTS failure only without headphones, since with
                    // headphones it was never paused.
                    if (!isConnectedEar) {
                        updateSpeakImage(resume);
                    }
                }
            });

            OpenAiHelp.getInstance().setOnChatMessageListener(new OpenAiHelp.OnChatMessageListener() {
                @Override
                public void onMessage(String content, boolean isEnd) {
                    KLog.d("message = " + content + "  , finish_reason = " + isEnd);
                    AiHistoryMessageByRoleBean.MessagesBean messagesBean = new AiHistoryMessageByRoleBean.MessagesBean("assistant", content);
                    // AI消息通话页面会自动播放
                    messagesBean.setPlaying(isInterceptVoice || viewModel.isAutoPlayReply());
                    messagesBean.setEnd(isEnd);
                    // 刷新缓存数据
                    refreshSaveDialogue(messagesBean);
                    aiChatMessageAdapter.refreshLastAiData(messagesBean);
                    if (isEnd) {
                        // 播放最新的消息
                        tryPlayVoiceText(aiChatMessageAdapter.getLastItem());
                    }
                }
            });
            MusicPlayer.getInstance().setOnMusicPlayerListener(new MusicPlayer.OnMusicPlayerListener() {
                @Override
                public void onCompletion() {
                    KLog.d(TAG, "AI答复 播放完成");
                    if (aiChatMessageAdapter != null) {
                        // After playback finishes, every bubble is marked not playing. Call mode
                        // without headphones then resumes recording.
                        for (AiHistoryMessageByRoleBean.MessagesBean messagesBean : aiChatMessageAdapter.getData()) {
                            messagesBean.setPlaying(false);
                        }
                        aiChatMessageAdapter.notifyDataSetChanged();
                    }
                    if (!isConnectedEar && isInterceptVoice) {
                        updateSpeakImage(resume);
                    }
                }

                @Override
                public void stopPlay() {
                    KLog.d(TAG, "AI答复 停止播放");
                    if (aiChatMessageAdapter != null) {
                        for (AiHistoryMessageByRoleBean.MessagesBean messagesBean : aiChatMessageAdapter.getData()) {
                            messagesBean.setPlaying(false);
                        }
                        aiChatMessageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed() {
                    KLog.d(TAG, "AI答复 播放错误");
                    aiChatMessageAdapter.stopPlay();
                    // As with completion, recording resumes only in call mode without headphones.
                    if (!isConnectedEar && isInterceptVoice) {
                        updateSpeakImage(resume);
                    }
                }

                @Override
                public void onPrepared() {
                    KLog.d(TAG, "AI答复 开始播放");
                    // Preparation means audio is about to play, so the overlay switches to its
                    // playing image and hint.
                    updateSpeakImage(play);
                }
            });
        }
    }
}
