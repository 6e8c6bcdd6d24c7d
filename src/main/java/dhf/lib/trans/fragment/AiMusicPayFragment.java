/*
 * An abstract base fragment that runs AI music creation. It builds a create request from auth data
 * passed in the arguments, then opens a one-sentence or a custom input dialog. When a dialog
 * completes, it either uses a remaining free creation or opens a payment chooser; payCallback
 * starts generation once payment checks out. Voice input for the one-sentence dialog goes through
 * the permission dispatcher: once RECORD_AUDIO is held, checkPermission starts the service and
 * recording, and recognized text flows back into the dialog. The view model is shared through the
 * activity, and two flags coordinate re-checking the permission in onResume.
 */
package dhf.lib.trans.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiMusicAuthBean;
import dhf.lib.base.bean.AiMusicCreateNeedBean;
import dhf.lib.base.bean.AiMusicPriceBean;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.dialog.PermissionDialog;
import dhf.lib.base.listener.PayCallback;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.dialog.AiMusicMakeCustomDialog;
import dhf.lib.trans.dialog.AiMusicMakeOneWordsDialog;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.viewModel.AiMusicViewModel;

import java.util.List;
import java.util.Objects;

public abstract class AiMusicPayFragment<V extends ViewDataBinding> extends MyBaseFragment<V, AiMusicViewModel> {
    private List<TransLanguagesBean> languages;
    private boolean againCheckPermission;
    protected AiMusicMakeOneWordsDialog oneWordsDialog;
    protected AiMusicMakeCustomDialog customDialog;
    private RecordingPermissionDialog recordingPermissionDialog;
    protected AiMusicCreateNeedBean aiMusicCreateNeedBean;
    protected AiMusicAuthBean authBean;
    private SimultaneousBean userVoiceBean;
    private boolean questPermission;
    /**
     * Receives the payment result. A positive check sends whatever request aiMusicCreateNeedBean
     * holds at that moment to generation, and both callbacks close the waiting dialog.
     */
    protected final PayCallback payCallback = new PayCallback() {

        @Override
        public void onPayOEventObserver(boolean checkPayment) {
            dismissWaitingFDialog();
            if (checkPayment) {
                viewModel.generateAudioAsync(aiMusicCreateNeedBean);
            }
        }

        @Override
        public void OnPayOrderObserver() {
            dismissWaitingFDialog();
        }
    };

    @Override
    public int initVariableId() {
        return BR.aiMusicViewModel;
    }

    @Override
    public AiMusicViewModel initViewModel() {
        // Scoped to the activity, so fragments of the same activity share one AiMusicViewModel and
        // its LiveData.
        return new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(AiMusicViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.darkMode(requireActivity());
        if (getArguments() != null) {
            // Auth data arrives under the "music_assistant" key. A missing value falls back to an
            // empty AiMusicAuthBean, so the later getAk, getSecretKey and getSn calls have an
            // object to read from.
            authBean = (AiMusicAuthBean) getArguments().getSerializable("music_assistant");
        }
        //授权信息
        if (authBean == null) {
            authBean = new AiMusicAuthBean();
        }
        //创建音乐所需信息
        aiMusicCreateNeedBean = new AiMusicCreateNeedBean();
        aiMusicCreateNeedBean.setAk(authBean.getAk());
        aiMusicCreateNeedBean.setSecretKey(authBean.getSecretKey());
        aiMusicCreateNeedBean.setSn(authBean.getSn());
        authBean.setPageSize(10);

        // The dialogs and showPayDialog return early while the price LiveData is still null, so
        // this load must finish before they can appear.
        viewModel.getAiMusicPriceList();
        viewModel.getAppSwitchSettings();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Appends each new sentence to the previous result, e.g. previous "hello " plus new
        // "world" gives "hello world". A null sentence falls back to the stored result. The dialog
        // text is only updated when the dialog exists.
        viewModel.sentenceType.observe(Objects.requireNonNull(binding.getLifecycleOwner()), simultaneousBean -> {
            if (simultaneousBean != null) {
                if (viewModel.sentenceTypeResul.getValue() != null) {
                    simultaneousBean.setSrcString(viewModel.sentenceTypeResul.getValue().getSrcString() + simultaneousBean.getSrcString());
                }
                userVoiceBean = simultaneousBean;
            } else if (viewModel.sentenceTypeResul.getValue() != null) {
                userVoiceBean = viewModel.sentenceTypeResul.getValue();
            }
            if (userVoiceBean != null && oneWordsDialog != null) {
                oneWordsDialog.setAudioText(userVoiceBean.getSrcString());
            }
        });

        // Tied to the binding's lifecycle; only non-null lists replace the cached languages.
        TranslateHelp.transLanguagesMLD.observe(Objects.requireNonNull(binding.getLifecycleOwner()), translangauges -> {
            if (translangauges != null) {
                languages = translangauges;
            }
        });

    }


    /**
     * 弹出一句话单词
     *
     * @param audioText 即播放的音频文本
     */
    protected void showOneWordsDialog(String audioText) {

        AiMusicPriceBean priceBean = viewModel.aiMusicPriceMLD.getValue();
        if (priceBean == null) return;
        // An existing dialog is reused only when no text is given. Otherwise a new one is built,
        // with the music_53 string as its price label while free creations remain, else the plan
        // name.
        if (oneWordsDialog == null || !TextUtils.isEmpty(audioText)) {
            String aiMusicPlanPrice = hasRemainingTimes() ? getString(R.string.music_53) : priceBean.getName();
            oneWordsDialog = new AiMusicMakeOneWordsDialog(audioText, aiMusicPlanPrice, "Female");
        }
        // Set again on every call because the dialog may have just been replaced.
        oneWordsDialog.setOnCompleteClickListener(new AiMusicMakeOneWordsDialog.OnItemCompleteListener() {

            @Override
            public void onCompleteClick(String audioText, String musicPrice) {
                if (audioText != null) {
                    // A completed dialog replaces the shared request with one carrying its text
                    // and price plus the auth credentials. Null text is ignored.
                    aiMusicCreateNeedBean = new AiMusicCreateNeedBean(audioText, musicPrice);
                    aiMusicCreateNeedBean.setAk(authBean.getAk());
                    aiMusicCreateNeedBean.setSecretKey(authBean.getSecretKey());
                    aiMusicCreateNeedBean.setSn(authBean.getSn());
                    showPayDialog();
                }
            }

            @Override
            public void checkPermission() {
                //权限检查
                AiMusicPayFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiMusicPayFragment.this);
            }

            @Override
            public void exitSpeakRecord() {
                exitRecording();
            }
        });
        oneWordsDialog.show(getChildFragmentManager(), "AiMusicMakeCustomDialog");

    }


    /**
     * 弹出自定义对话框
     */
    protected void showCustomDialog(String audioTextLocal, String contentLocal, String musicPriceLocal) {
        AiMusicPriceBean priceBean = viewModel.aiMusicPriceMLD.getValue();
        if (priceBean == null) return;
        // Computed on every call, but only a newly created dialog gets it; a reused dialog keeps
        // the label it was built with.
        String aiMusicPlanPrice = hasRemainingTimes() ? getString(R.string.music_53) : priceBean.getName();
        if (customDialog == null) {
            customDialog = new AiMusicMakeCustomDialog(aiMusicPlanPrice, "Female");

        }
        customDialog.setOnCompleteClickListener(aiMusicCreateNeedBean -> {
            // Only a non-null result, with the auth data added, replaces the field and goes on
            // to payment.
            if (aiMusicCreateNeedBean != null) {
                aiMusicCreateNeedBean.setAk(authBean.getAk());
                aiMusicCreateNeedBean.setSecretKey(authBean.getSecretKey());
                aiMusicCreateNeedBean.setSn(authBean.getSn());
                this.aiMusicCreateNeedBean = aiMusicCreateNeedBean;
                showPayDialog();
            }
        });
        customDialog.show(getChildFragmentManager(), "AiMusicMakeCustomDialog");
    }


    /**
     * 判断是否有剩余次数
     *
     * @return 是否有剩余次数
     */
    private boolean hasRemainingTimes() {
        // A count that has not loaded yet counts as none, which sends showPayDialog down the paid
        // path. For example, 2 gives true and 0 gives false.
        Integer count = viewModel.aiMusicCreateCountMLD.getValue();
        if (count == null) {
            return false;
        }
        count = viewModel.aiMusicCreateCountMLD.getValue();
        return count > 0;
    }


    /**
     * 弹出支付选择
     */
    protected void showPayDialog() {
        //  音乐创建已有剩余可免费次数
        if (hasRemainingTimes()) {
            if (oneWordsDialog != null) {
                oneWordsDialog.dismiss();
                oneWordsDialog = null;
            }
            if (customDialog != null) {
                customDialog.dismiss();
                customDialog = null;
            }
            viewModel.generateAudioAsync(aiMusicCreateNeedBean);
        } else {
            // Paid path: it needs a loaded price and a valid fragment. The PayPal switch stays
            // false until the settings load. Nothing is shown while DhfApp.mCommonFunction is
            // null.
            AiMusicPriceBean priceBean = viewModel.aiMusicPriceMLD.getValue();
            if (priceBean == null) return;
            if (!isFragmentValid()) return;
            boolean payPalSwitch = false;
            if (viewModel.appSwitchSettingMld.getValue() != null) {
                payPalSwitch = viewModel.appSwitchSettingMld.getValue().getPayPalSwitch();
            }
            if (DhfApp.mCommonFunction != null) {
                DhfApp.mCommonFunction.showPayChooseDialog(requireActivity(), getChildFragmentManager(), getString(R.string.music_02), priceBean.getPrice() + "", priceBean.getDollarPrice() + "", payPalSwitch, priceBean.getId());
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which routes it to checkPermission,
        // deniedRecordAudio or showRecordPermissionDeniedDialog.
        AiMusicPayFragmentPermissionsDispatcher.onRequestPermissionsResult(AiMusicPayFragment.this, requestCode, grantResults);
    }

    /**
     * Reached through the dispatcher once RECORD_AUDIO is held.
     */
    public void checkPermission() {
        initRecord();
    }


    public void deniedRecordAudio() {
        //拒绝录音
        exitRecording();
    }

    /**
     * Reached on a denial with no rationale to show. Both flags are set so that onResume re-checks
     * the permission; questPermission makes the first resume skip the recording dialog.
     */
    public void showRecordPermissionDeniedDialog() {
        exitRecording();
        againCheckPermission = true;
        questPermission = true;
        PermissionDialog permissionDialog = new PermissionDialog("android.permission.RECORD_AUDIO", null);
        permissionDialog.setCancelable(false);
        permissionDialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }


    /**
     * 退出语音录制，并结束录音
     */
    private void exitRecording() {
        // Stops recognition and pauses PCM capture, then switches the dialog to its stopped state.
        executeListeningEvent(false);
        if (oneWordsDialog != null) {
            oneWordsDialog.setStopAudio();
        }
    }

    /**
     * 录音执行事件
     */
    private void executeListeningEvent(boolean isRecord) {
        // Clears the helper state before either branch. languages may still be null if no list has
        // arrived yet. A failed setLanguage only shows a toast, and recording still starts.
        TranslateHelp.getInstance().clear();
        if (isRecord) {
            if (!viewModel.setLanguage(languages)) {
                ToastUtils.showShort(getString(R.string.unrecognized_language));
            }
            viewModel.startRTASRTest();
            viewModel.startRecord();
            PcmRecordUtil.getInstance(BaseApplication.getInstance()).resumeRecord();
            if (oneWordsDialog != null) {
                oneWordsDialog.setStartAudio();
            }
        } else {
            viewModel.cancelRTASRTest();
            PcmRecordUtil.getInstance(BaseApplication.getInstance()).pauseRecord();
        }
    }

    private void initRecord() {
        TranslateHelp.getInstance().clear();
        // The service is started before listening begins; executeListeningEvent(true) assumes it
        // is running.
        viewModel.startService(requireActivity());
        executeListeningEvent(true);
    }


    /**
     * 弹出录制权限对话框
     */
    public void showScreenRecordingPermissionDialog() {
        // Returns without showing anything once the fragment is detached or not added.
        if (isDetached() || !isAdded()) {
            return;
        }
        // Created once and reused. Confirm reruns the permission check, and cancel goes back
        // through the view model.
        if (recordingPermissionDialog == null) {
            recordingPermissionDialog = new RecordingPermissionDialog();
            recordingPermissionDialog.setCancelable(false);
            recordingPermissionDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordingPermissionDialog.dismiss();
                    if (v.getId() == R.id.tv_confirm) {
                        AiMusicPayFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiMusicPayFragment.this);
                    } else if (v.getId() == R.id.tv_cancel) {
                        viewModel.onBackPressed();
                    }
                }
            });
        }
        // Keeps the reused dialog from being shown twice.
        if (!recordingPermissionDialog.isShow()) {
            recordingPermissionDialog.show(getChildFragmentManager(), "RecordingPermissionDialog");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        viewModel.getUserCallQuota();
        // If the permission is now granted, the flag is cleared and the check reruns, which starts
        // recording. If not, the first resume after the denied dialog only clears questPermission,
        // and later resumes show the recording permission dialog.
        if (againCheckPermission) {
            boolean hasPermission = PermissionUtil.isHasPermission(requireActivity(), Manifest.permission.RECORD_AUDIO);
            if (hasPermission) {
                againCheckPermission = false;
                AiMusicPayFragmentPermissionsDispatcher.checkPermissionWithPermissionCheck(AiMusicPayFragment.this);
            } else {
                if (!questPermission) {
                    showScreenRecordingPermissionDialog();
                }
                questPermission = false;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
