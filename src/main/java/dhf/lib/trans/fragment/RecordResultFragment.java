/*
 * Shows one saved recording: it plays the audio, shows its transcript and AI summary, and lets the
 * user rename, regroup, edit, share or delete it. initData reads a serialized RecordBean and a
 * title type from the arguments, starts the shared MediaPlayerHelp player and asks the view model
 * for the stored record and the group list. The view model's recordBeanMutableLiveData is the
 * central state: its observer redraws title, date, location, transcript, summary and group label,
 * and the dialogs change it and save it with updateRecordeDetails. Summaries are polled: an empty
 * summary starts a dot animation every 300 ms and a new request after 5 s until real text arrives.
 * The observers read recordBeanData and cd, so initData must have set them first.
 */
package dhf.lib.trans.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Priority;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.CalendarUtil;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.base.utils.Utils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.callback.RecordGroupCallback;
import dhf.lib.trans.databinding.FragmentRecordResultBinding;
import dhf.lib.trans.dialog.ChooseListDialog;
import dhf.lib.trans.dialog.EditNicknameDialog;
import dhf.lib.trans.dialog.EditSingleLineContentDialog;
import dhf.lib.trans.dialog.RecordMoreDialog;
import dhf.lib.trans.dialog.SpeedDialog;
import dhf.lib.trans.dialog.TextSizeDialog;
import dhf.lib.trans.listener.MediaPlayerlistent;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.utils.MediaPlayerHelp;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;
import dhf.lib.trans.viewModel.RecordResultViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * des 记录结果详情
 */
public class RecordResultFragment extends MyBaseFragment<FragmentRecordResultBinding, RecordResultViewModel> implements MediaPlayerlistent {
    public static final int CODE = 1000002;
    /**
     * Argument key for the title type read in initData; the values 2, 3, 5 and 6 pick a heading,
     * and the same value goes to RecordMoreDialog.
     */
    public static final String KEY_RECORD_TITLE = "key_record_type_title";
    /**
     * Polls the player position while audio plays. It is started by the play button and cancelled
     * on completion and in onDestroy.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * Kept as fields so the group callback's onAddGroup can dismiss this dialog and release the
     * callback once a group is created.
     */
    private EditSingleLineContentDialog addGroupDialog;
    private RecordGroupCallback groupCallback;

    /**
     * Index into the five text sizes of showTextDialog (12, 14, 16, 19, 22 sp). It starts at 1,
     * the 14 sp entry, and is passed back to the dialog as the preselected option.
     */
    private int textSizeIndex = 1;
    /**
     * Also set to true in onDestroy, so a timer tick that still runs writes nothing to the views.
     */
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突
    private int currentPosition; //当前音乐播放的进度
    private boolean isRecordInitialized;

    /**
     * While true, each record update redraws the transcript from stored data. A translation result
     * sets it to false so later updates keep the translation on screen; opening the editor sets it
     * back to true.
     */
    private boolean isContentModify = true;

    /**
     * True while the uploading animation shows. It is cleared only when a RecordListUpdate event
     * carries this record's createdAt, and while it is set the edit action is refused.
     */
    private boolean isUpdating = false;//是否正在上传

    /**
     * Created in initData and used by identify to detect the transcript's language.
     */
    LanguageIdentifier languageIdentifier;

    private String url = "file:///android_asset/web/index.html";

    /**
     * Renders the transcript on the thread whose Looper the no-argument Handler binds to, the one
     * that constructs the fragment. ReadFile sends its text here instead of touching the TextView
     * itself.
     */
    Handler handler = new Handler() { // 接受消息进行处理
        @Override
        public void handleMessage(Message msg) {
            // The second argument is the fallback Bundle.getString uses only when "ContentText" is
            // missing or maps to null; it is the content of the current record.
            String strcontent = msg.getData().getString("ContentText", viewModel.recordBeanMutableLiveData.getValue().getContent());
            getTextHtml(strcontent);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, android.view.ViewGroup container, Bundle bundle) {
        // Layout inflated by MyBaseFragment, which also binds the view model under the BR id
        // below.
        return R.layout.fragment_record_result;

    }

    //MVVM模式 BR绑定
    @Override
    public int initVariableId() {
        return BR.recordResultViewModel;
    }


    //文件ID
    int id = 0;
    /**
     * Stays 1 until initData reads the argument; 1 has no heading case in the switch.
     */
    int titleType = 1;
    RecordBean recordBeanData;

    /**
     * Latch of two created in initData and counted down on every recordBeanMutableLiveData change,
     * null values included.
     */
    CountDownLatch cd;

    @Override
    public void initData() {
        super.initData();
        // Everything below reads the arguments, so the screen closes when there are none.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        // Bundle.getLong returns 0 for a missing key, so a missing time fails the check below and
        // closes the screen.
        long timeData = getArguments().getLong("key_record_time");
        id = getArguments().getInt("key_record_id");
        titleType = getArguments().getInt(KEY_RECORD_TITLE);
        recordBeanData = (RecordBean) getArguments().getSerializable("key_record_DATA");
        // The latch is created before the validity check, so the observers find it even if the
        // screen is about to close.
        cd = new CountDownLatch(2);
        if (timeData == 0 || recordBeanData == null) {
            requireActivity().finish();
            return;
        }

        // The tab row is hidden by default; only type 3 shows it and also initializes the view
        // model's model.
        binding.tabTop.setVisibility(View.GONE);
        //根据类型显示
        switch (titleType) {
            case 2:
                binding.tvTopbarTitle.setText(R.string.ios_string_469);
                break;
            case 3:
                binding.tvTopbarTitle.setText(R.string.ios_string_470);
                binding.tabTop.setVisibility(View.VISIBLE);
                viewModel.initModel(requireActivity());
                break;
            case 5:
                binding.tvTopbarTitle.setText(R.string.voice_note);
                break;
            case 6:
                binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
                break;
        }
        if (recordBeanData != null) {
            binding.ivTopbarTitle.setImageResource(recordBeanData.getBlackIconRid());
        }

        // Client used by identify; it is created before any text is loaded.
        languageIdentifier = LanguageIdentification.getClient();
        // The stored record arrives in soundRecordMLD, which initViewObservable forwards to
        // recordBeanMutableLiveData.
        viewModel.querySoundRecord(recordBeanData.getCreatedAt());

        //分组
        binding.tvTopbarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group dialog opens only when Utils.clickStyle accepts the click.
                if (Utils.clickStyle(v)) {
                    showChooseListDialog();
                }
            }
        });
        binding.tvSpeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedDialog();
            }
        });
        setListener();

        //音频播放
        MediaPlayerHelp.getInstance();
        // This fragment is passed as the MediaPlayerlistent, so onPrepared and onCompletion below
        // receive the player events.
        MediaPlayerHelp.initMediaPlayer(this);

        //查询分组列表
        viewModel.getListGroup();
        // Lets the transcript TextView scroll by itself without a surrounding ScrollView.
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(true);
        // The local audio path is preferred; if that file is missing, getAudioFile is played
        // instead. f still points to the local path, so a missing file passes a length of 0 to
        // initUi.
        String name = recordBeanData.getAudioFilePath();
        File f = new File(name);
        if (!f.exists()) {
            name = recordBeanData.getAudioFile();
        }

        initUi(f.length());
        MediaPlayerHelp.getInstance().start(name);
        // The transcript tab starts selected; the copy button reads isTrans to pick which text to
        // copy.
        binding.setIsTrans(true);
        binding.transTv.setSelected(true);

        binding.transTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setIsTrans(true);
                binding.transTv.setSelected(true);
                binding.summaryTv.setSelected(false);
            }
        });
        binding.summaryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the summary tab changes only what is shown; the summary is fetched
                // independently by the record observer.
                binding.setIsTrans(false);
                binding.transTv.setSelected(false);
                binding.summaryTv.setSelected(true);
            }
        });
    }


    /**
     * 初始化UI
     */
    private void initUi(long fileSize) {

        // downType 0 shows upload state, any other value download state. With cloud storage on,
        // the uploading animation is shown and isUpdating set; otherwise the upload failure icon.
        if (recordBeanData.getDownType() == 0) {
            if (hasStorage(fileSize)) {
                isUpdating = true;
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_uploading, binding.ivRecordDownload, Priority.IMMEDIATE);
            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
            }

        } else {
            // Download counts as complete only when both audio and content files exist and the
            // DownInfo row keyed by getAudioFile holds a total no larger than the local file. For
            // example, a total of 5000 bytes against a 3000-byte file keeps the download
            // animation.
            File file = new File(recordBeanData.getAudioFilePath());
            File file2 = new File(recordBeanData.getConnetFilePath());
            if (file.exists() && file2.exists()) {
                DownInfo downInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(recordBeanData.getAudioFile());
                if (downInfo == null || downInfo.getCountLength() > file.length()) {
                    GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
                } else {
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
            }
        }
        // Shows the more button that opens RecordMoreDialog, set up in setListener.
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.home_icon_more, 0, 0, 0);
    }

    /**
     * True only when user info is loaded, cloud info is loaded with switch value 1, and the size
     * is not -1. A missing local file yields 0 from File.length and still passes.
     */
    private static boolean hasStorage(long fileSize) {
        if (Injection.provideMyRepository().userInfoLiveData.getValue() != null) {
            // Only a switch value of 1 enables upload; cloud info not loaded yet counts as off.
            UserCloudInfoBean cloudInfo = Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue();
            if (cloudInfo != null && cloudInfo.getCloudStorageSwitch() == 1 && (fileSize != -1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * des 读取本地文件
     */
    public void ReadFile(File file, RecordBean recordBeanData) {
        // Filled only in the insert branch; an existing row keeps its own contentAll.
        String strcontent = "";
        //查询数据库数据
        RecordBean recordBean = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBeanData.getCreatedAt());
        if (recordBean == null) {
            strcontent = FileUtil.loadTXTFromSDFile(file);
            recordBean = new RecordBean();
            recordBean.copy(recordBeanData);
            recordBean.setContentAll(strcontent);
            DbHelper.getInstance().getRecordBeanDao().insertRecord(recordBean);
        } else {
            // The id -1 is the only value that makes an existing row adopt the passed id; any
            // other id is left untouched.
            if (recordBean.getId() == -1) {
                recordBean.setId(recordBeanData.getId());
                DbHelper.getInstance().getRecordBeanDao().updateRecord(recordBean);
            }
        }

        // When soundRecordMLD already holds a value, its observer has drawn the text, so nothing
        // is rendered here.
        if (viewModel.soundRecordMLD.getValue() == null) {
            Bundle b = new Bundle();
            b.putString("ContentText", recordBean.getContentAll());
            Message msg = handler.obtainMessage();
            msg.setData(b);
            handler.sendMessage(msg);

            identify(recordBeanData.getContent());
        }

    }

    public void showChooseListDialog() {
        // isFlip stays true while the dialog is open and is reset in onDismiss.
        binding.setIsFlip(true);
        final ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        // postion is the index the group observers last matched for this record and is shown as
        // the current choice.
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int postion) {
                // The chosen index is stored first so the dialog preselects it next time, then the
                // group id is posted for display and saved through the view model.
                RecordResultFragment.this.postion = postion;
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                recordBean.setGroupId(mtranslateGroupListBeans.get(postion).getId());
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);
                chooseAvatarDialog.dismiss();

            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                // Request RecordGroupListFragment.CODE reloads the group list when that screen returns.
                ContentActivity.startContentActivityForResult(RecordResultFragment.this, RecordGroupListFragment.class.getCanonicalName(),
                        RecordGroupListFragment.CODE);
            }

            @Override
            public void onCreateGroup() {
                super.onCreateGroup();
                chooseAvatarDialog.dismiss();
                showCreateGroupDialog();
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                binding.setIsFlip(false);
            }
        });
    }

    // 新建分组
    public void showCreateGroupDialog() {
        // The group list view model is scoped to the activity, so it is shared with other
        // fragments of the same activity.
        RecordGroupListViewModel groupListViewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(RecordGroupListViewModel.class);
        // Group names are limited to 20 characters, and the dialog can be cancelled.
        addGroupDialog = new EditSingleLineContentDialog.Builder().setInPutType(InputType.TYPE_CLASS_TEXT).setTitle(getString(R.string.new_group)).setWindowGravity(Gravity.CENTER).isCancelable(true).setMaxLength(20).builder();
        groupCallback = new RecordGroupCallback(this, groupListViewModel) {
            @Override
            public void onConfirm(String content) {
                // The waiting dialog opens before the superclass creates the group and closes in
                // onAddGroup.
                showWaitingFDialog(false);
                super.onConfirm(content);//组创建
            }

            @Override
            public void onAddGroup(String content) {
                super.onAddGroup(content);
                dismissWaitingFDialog();
                // A null result leaves the dialog open for another try; a created group closes it,
                // reloads the list so the new group can be picked, and releases the callback.
                if (content != null) {
                    addGroupDialog.dismiss();
                    viewModel.getListGroup();
                    if (groupCallback != null) {
                        groupCallback.release();
                    }
                }
            }
        };
        addGroupDialog.setListener(groupCallback);
        // Avoids showing the same dialog twice if the create action fires again while it is open.
        if (!addGroupDialog.isShow()) {
            addGroupDialog.show(getChildFragmentManager(), "EditSingleLineContentDialog");
        }
    }

    //  速度
    public void showSpeedDialog() {
        final SpeedDialog chooseAvatarDialog = new SpeedDialog();
        chooseAvatarDialog.show(getChildFragmentManager(), "SpeedDialog");
        // The two setmSelect calls preselect the looping switch and the current speed.
        chooseAvatarDialog.setmSelect(MediaPlayerHelp.getInstance().isLooping());
        chooseAvatarDialog.setmSelect(speed);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean is) {
                super.onSelected(is);
                // The looping switch goes straight to the player without touching the speed.
                MediaPlayerHelp.getInstance().setLooping(is);
            }

            @Override
            public void onSelected(int postion) {
                super.onSelected(postion);
                float sp;
                // Indices 0 to 5 map to 0.5, 0.75, 1, 1.25, 1.5 and 2 times. For example, index 3
                // gives 1.25f and the label 1.25x. Any other index falls back to 1.0f and keeps
                // the old label.
                switch (postion) {
                    case 0:
                        sp = 0.5f;
                        binding.tvSpeedText.setText("0.5x");
                        break;
                    case 1:
                        sp = 0.75f;
                        binding.tvSpeedText.setText("0.75x");
                        break;
                    case 2:
                        sp = 1f;
                        binding.tvSpeedText.setText("1.0x");
                        break;
                    case 3:
                        sp = 1.25f;
                        binding.tvSpeedText.setText("1.25x");
                        break;
                    case 4:
                        sp = 1.5f;
                        binding.tvSpeedText.setText("1.5x");
                        break;
                    case 5:
                        sp = 2f;
                        binding.tvSpeedText.setText("2.0x");
                        break;
                    default:
                        sp = 1.0f;
                        break;
                }
                changeplayerSpeed(sp);
            }
        });
    }

    //修改文字大小
    public void showTextDialog() {
        final TextSizeDialog chooseAvatarDialog = new TextSizeDialog();
        chooseAvatarDialog.show(getChildFragmentManager(), "TextSizeDialog");
        chooseAvatarDialog.setmSelect(textSizeIndex);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean is) {
                super.onSelected(is);
            }

            @Override
            public void onSelected(int postion) {
                super.onSelected(postion);
                textSizeIndex = postion;
                // Indices 0 to 4 give 12, 14, 16, 19 and 22 sp; another index is still stored in
                // textSizeIndex but leaves the size unchanged.
                switch (postion) {
                    case 0:
                        binding.tvRecordResult.setTextSize(12f);
                        break;
                    case 1:
                        binding.tvRecordResult.setTextSize(14f);
                        break;
                    case 2:
                        binding.tvRecordResult.setTextSize(16f);
                        break;
                    case 3:
                        binding.tvRecordResult.setTextSize(19f);
                        break;
                    case 4:
                        binding.tvRecordResult.setTextSize(22f);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Detects the text's language on a background task; a result is set as the view model's source
     * language. The code "und" means no language was found and only logs.
     */
    public void identify(String content) {
        languageIdentifier.identifyLanguage(content).addOnSuccessListener(languageCode -> {
            if (languageCode.equals("und")) {
                KLog.i("identify", "Can't identify language.");
            } else {
                viewModel.setFromString(languageCode);
                KLog.i("identify", "Language: " + languageCode);
            }
        }).addOnFailureListener(e -> {
            // Model couldn’t be loaded or other internal error.
        });
    }


    /**
     * des viewObservable
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each non-null stored record replaces the current record through postValue, which
        // triggers the record observer below on a later main-thread pass.
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), recordBean -> {
            if (recordBean != null) {
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
            }
        });

        LiveDataBus.get("RecordListUpdate", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String recordId) {
                // Events for other records are ignored; a match ends the uploading state and shows
                // the success icon.
                if (recordId.equals(recordBeanData.getCreatedAt())) {
                    isUpdating = false;
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);

                }
            }
        });

        //分组更新
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> list) {
                // The label and icon stay hidden until the first list arrives. If no group matches
                // the record's group id, the label and postion keep their old values; with
                // duplicate ids the last match wins.
                mtranslateGroupListBeans = list;
                binding.tvTopbarGroup.setVisibility(View.VISIBLE);
                binding.ivTopbarGroup.setVisibility(View.VISIBLE);
                if (viewModel.recordBeanMutableLiveData.getValue() != null) {
                    for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                        TranslateGroupListBean bean = mtranslateGroupListBeans.get(i);
                        int groupId = viewModel.recordBeanMutableLiveData.getValue().getGroupId();
                        if (bean.getId() == groupId) {
                            binding.tvTopbarGroup.setText(bean.getTitle());
                            postion = i;
                        }
                    }
                }
            }
        });
        //当前文件信息
        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {
                KLog.d("recordBeanMutableLiveData");
                // Counted down before the null check, so a null value also uses up one of the two
                // latch counts.
                cd.countDown();
                if (recordBean == null) {
                    return;
                }
                binding.tvTopbarTitle.setText(recordBean.getTitle());
                binding.tvRecordTitle.setText(recordBean.getTitle());
                binding.tvRecordDate.setText(recordBean.getCreatedAtData());
                binding.tvRecordLocation.setText("" + recordBean.getAddress());
                //传入正文
                if (isContentModify) {
                    if (viewModel.soundRecordMLD.getValue() != null) {
                        getTextHtml(viewModel.soundRecordMLD.getValue().getContentAll());
                    } else {
                        getTextHtml(recordBean.getContent());
                    }
                }
                // An empty summary starts polling; a present one stops the dot animation and is
                // shown.
                if (TextUtils.isEmpty(recordBean.getSummaryText())) {
                    KLog.d("调用getSummaryText");
                    HandlerHelper.post(getSummaryTextRunnable);
                } else {
                    HandlerHelper.removeCallbacks(progressPointRunnable);
                    binding.tvRecordRecord.setText(recordBean.getSummaryText());
                }
                // Group matching waits for the group list; the list observer repeats the match
                // once it arrives.
                if (mtranslateGroupListBeans == null)//获取为空
                    return;
                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    TranslateGroupListBean bean = mtranslateGroupListBeans.get(i);
                    int groupId = viewModel.recordBeanMutableLiveData.getValue().getGroupId();
                    if (bean.getId() == groupId) {
                        binding.tvTopbarGroup.setText(bean.getTitle());
                        postion = i;
                    }
                }
            }
        });


        //翻译结果
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), result -> {
            // The translation replaces the transcript and turns off redraws from later record
            // updates.
            isContentModify = false;
            binding.tvRecordResult.setText(result);
        });

        //删除成功
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            // Any value closes the screen; onDeleteClick triggers it through the view model's
            // delete.
            @Override
            public void onChanged(String content) {
                //返回上一页
                requireActivity().finish();
            }
        });

        LiveDataBus.get("viewModel.typeMLD", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // On "finsh" the row is reloaded from the database by the stored record's
                // createdAt, its contentAll written to the content file path, and that file
                // uploaded under "translat/contentFile". Upload results are not acted on.
                if (type.equals("finsh")) {
                    RecordBean soundRecord = viewModel.soundRecordMLD.getValue();
                    if (soundRecord != null) {
                        RecordBean recordBean = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(soundRecord.getCreatedAt());

                        //写入内容文件
                        if (FileUtil.strToFile(recordBean.getConnetFilePath(), recordBean.getContentAll())) {
                            //上传
                            OssServerPresenter.getInstance().uploadOssServer(recordBean,
                                    "translat/contentFile",
                                    recordBean.getConnetFileName(),
                                    recordBean.getConnetFilePath(), new OssServerPresenter.OssServerCallback() {
                                        @Override
                                        public void onSuccess(Object object, String url) {
                                        }

                                        @Override
                                        public void onFailed(Object object, String message) {
                                        }

                                        @Override
                                        public void onOssDetails(Object object, PutObjectRequest put, PutObjectResult result, String soundRecorde) {

                                        }
                                    });
                        }
                    }
                }

            }
        });
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // On "finsh" the stored record's contentAll is written to its file path and
                // uploaded with the content file name of the current record. Success closes the
                // waiting dialog opened by the save button and closes the screen.
                // "updateRecordeDetails" reloads the group list so the label reflects the change.
                if (s.equals("finsh")) {
                    if (viewModel.soundRecordMLD.getValue() != null) {
                        if (FileUtil.strToFile(viewModel.soundRecordMLD.getValue().getFilePath(), viewModel.soundRecordMLD.getValue().getContentAll())) {
                            OssServerPresenter.getInstance().uploadOssServer(viewModel.soundRecordMLD.getValue(),
                                    "translat/contentFile",
                                    viewModel.recordBeanMutableLiveData.getValue().getConnetFileName(),
                                    viewModel.soundRecordMLD.getValue().getFilePath(), new OssServerPresenter.OssServerCallback() {
                                        @Override
                                        public void onSuccess(Object object, String url) {
                                            dismissDialog();
                                            requireActivity().finish();
                                        }

                                        @Override
                                        public void onFailed(Object object, String message) {

                                        }

                                        @Override
                                        public void onOssDetails(Object object, PutObjectRequest put, PutObjectResult result, String soundRecorde) {

                                        }
                                    });
                        }
                    }
                } else if (s.equals("updateRecordeDetails")) {
                    viewModel.getListGroup();
                }
            }
        });
        //摘要
        viewModel.summaryTextMLD.observe(getViewLifecycleOwner(), summaText -> {
            // Null values are ignored. "2" restarts the animation and polling; "3" or empty first
            // asks the view model for a new summary and then restarts them. Any other value is the
            // summary: the animation stops and the text is shown.
            if (summaText == null) {
                return;
            }
            //再次获取摘要
            if (summaText.equals("2")) {
                againSummaryText();
            } else if (summaText.equals("3") || summaText.isEmpty()) {
                viewModel.againSummary();
                againSummaryText();
            } else {
                HandlerHelper.removeCallbacks(progressPointRunnable);
                binding.tvRecordRecord.setText(summaText);
            }
        });

        LiveDataBus.get("GENERATENOTES", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String summary) {
                // An incoming summary is copied into summaryMLD and shown directly, without
                // touching the polling runnables.
                viewModel.summaryMLD.postValue(summary);
                binding.tvRecordRecord.setText(summary);
            }
        });
    }


    public void inittext() {
    }


    //定时获取摘要
    private final Runnable getSummaryTextRunnable = () -> {
        RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
        if (recordBean != null) {
            KLog.d("调用getSummaryText");
            viewModel.getSummaryText(recordBean.getCreatedAt());
        }
    };

    //摘要提醒语
    int count = 0;
    /**
     * Shows the waiting text with 0 to 3 trailing dots and reposts itself every 300 ms until
     * removed. For example, count 2 shows two dots and moves on to 3, and after 3 it wraps to 0.
     */
    private final Runnable progressPointRunnable = new Runnable() {
        @Override
        public void run() {
            String text = getString(R.string.ios_string_239);
            switch (count) {
                case 1:
                    text = getString(R.string.ios_string_239) + " .";
                    break;
                case 2:
                    text = getString(R.string.ios_string_239) + " ..";
                    break;
                case 3:
                    text = getString(R.string.ios_string_239) + " ...";
                    break;
            }
            binding.tvRecordRecord.setText(text);
            count++;
            if (count == 4) {
                count = 0;
            }
            HandlerHelper.postDelayed(this, 300);
        }
    };

    /**
     * Removing before posting keeps a single copy of each runnable queued; two dot loops would
     * update twice as often. The next summary request runs 5000 ms later.
     */
    private void againSummaryText() {
        HandlerHelper.removeCallbacks(progressPointRunnable);
        HandlerHelper.post(progressPointRunnable);
        HandlerHelper.removeCallbacks(getSummaryTextRunnable);
        HandlerHelper.postDelayed(getSummaryTextRunnable, 5000);//重新获取 摘要
    }


    /**
     * Last chosen playback rate, also passed to the speed dialog as the preselected option.
     */
    float speed = 1f;

    /**
     * A playing player gets the new rate at once. A stopped player with playback params also gets
     * the rate and is then paused, so it stays stopped; with no params nothing is applied but the
     * rate is still remembered.
     */
    private void changeplayerSpeed(float plySpeed) {
        speed = plySpeed;
        if (MediaPlayerHelp.getInstance().isPlaying()) {
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(plySpeed));
        } else if (MediaPlayerHelp.getInstance().getPlaybackParams() != null) {
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(plySpeed));
            MediaPlayerHelp.getInstance().pause();
        }
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek bar's maximum is the duration in milliseconds, so the timer can pass
        // getCurrentPosition to it unchanged. For example, 125000 ms gives a maximum of 125000 and
        // a length label formatted from 125 seconds.
        binding.seekbar.setMax(mediaPlayer.getDuration());
        binding.tvRecordLength.setText(CalendarUtil.formatSeconds(mediaPlayer.getDuration() / 1000));
        binding.tvRecordCur.setText("00:00:00");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback end returns the button to the play state, stops position polling and resets the
        // progress and time label.
        binding.ivRecordControl.setImageResource(R.drawable.translate_icon_pause);
        rxTimer.cancel();
        binding.tvRecordCur.setText("00:00:00");
        binding.seekbar.setProgress(0);
    }

    @Override
    public void onDestroy() {
        // Both summary runnables repost through HandlerHelper, so they are removed here, before
        // the player is released, to keep them from touching the destroyed view.
        rxTimer.cancel();
        isSeekBarChanging = true;
        HandlerHelper.removeCallbacks(getSummaryTextRunnable);
        HandlerHelper.removeCallbacks(progressPointRunnable);
        MediaPlayerHelp.getInstance().onDestroy();
        super.onDestroy();
    }

    private void setListener() {
        //手动保存
        binding.btnSaveFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting dialog opened here is closed by the typeMLD "finsh" upload success,
                // which also closes the screen.
                showDialog("");
                viewModel.updateRecordeDetails(viewModel.recordBeanMutableLiveData.getValue(), 1);
            }
        });
        //返回
        binding.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        //更多操作
        binding.tvTopbarRight.setOnClickListener(view -> {
            //编辑  查看录音 生成笔记 分享 删除

            if (recordMoreDialog == null) {
                recordMoreDialog = new RecordMoreDialog(titleType);
                recordMoreDialog.setOnOptionChooseListener(new RecordMoreDialog.OnOptionChooseListener() {

                    @Override
                    public void onEditTextClick() {
                        // Editing is refused while uploading, without a stored record, or with
                        // empty stored text.
                        if (isUpdating) {
                            ToastUtils.showShort(getString(R.string.text_uploading));
                            return;
                        }
                        if (viewModel.soundRecordMLD.getValue() == null) {
                            ToastUtils.showShort(getString(R.string.text_none_text));
                            return;
                        }
                        String content = viewModel.soundRecordMLD.getValue().getContentAll();
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShort(getString(R.string.text_none_text));
                            return;
                        }
                        // Set before leaving so the record update after editing redraws the
                        // transcript instead of keeping a translation.
                        isContentModify = true;
                        recordMoreDialog.dismiss();
                        RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_record_id", recordBean.getId());
                        bundle.putLong("key_record_time", recordBean.getCreatedAtTime());
                        bundle.putString("key_record_content", content);
                        bundle.putString("key_record_group_id", String.valueOf(recordBean.getGroupId()));
                        // Request code 0 has no case in onActivityResult and falls into the
                        // default branch.
                        ContentActivity.startContentActivityForResult(RecordResultFragment.this, EditContentFragment.class.getCanonicalName(), bundle, 0);
                    }

                    @Override
                    public void onCopyClick() {
                        // Copies the transcript exactly as displayed, including any translation or
                        // search result.
                        String content = binding.tvRecordResult.getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShort(getString(R.string.text_none_text));
                            return;
                        }
                        CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
                    }

                    @Override
                    public void onGenerateRecordClick() {

                        // Without AI membership the user is sent to the membership page, and only
                        // when DhfApp.mCommonFunction is set; otherwise the tap does nothing.
                        if (VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
                            //生成摘要
                            viewModel.againSummary();
                            // Starts the dot animation and the 5 s poll, and switches to the
                            // summary tab so the progress is visible.
                            againSummaryText();
                            binding.setIsTrans(false);
                            binding.transTv.setSelected(false);
                            binding.summaryTv.setSelected(true);
                        } else {
                            if (DhfApp.mCommonFunction != null) {
                                DhfApp.mCommonFunction.skipToVipMember(requireActivity(), 0);
                            }
                        }
                    }

                    @Override
                    public void onViewRecordClick() {
                        if (VipUtils.isCanUseAiVip(requireActivity(), viewModel.getUserInfoByMLD())) {
                            Bundle bundle = new Bundle();
                            // The notes screen receives the summary text as displayed, which may
                            // still be the waiting text with dots.
                            bundle.putString("key_record_Translate_content", binding.tvRecordRecord.getText().toString());
                            ContentActivity.startContentActivityForResult(RecordResultFragment.this, SparkGenerateNotesReadFragment.class.getCanonicalName(), bundle, 0);
                        } else {
                            if (DhfApp.mCommonFunction != null) {
                                DhfApp.mCommonFunction.skipToVipMember(requireActivity(), 0);
                            }
                        }
                    }

                    @Override
                    public void onShareClick() {
                        // Any exception, including one from a missing sound record, is printed
                        // and shown as a toast; nothing is shared.
                        try {
                            KLog.d("shareFile  = " + JSON.toJSONString(viewModel.soundRecordMLD.getValue()));
                            CommonUtils.shareFile(requireActivity(), viewModel.soundRecordMLD.getValue().getAudioFilePath(), viewModel.soundRecordMLD.getValue().getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(getString(R.string.text_record_file_failed));
                        }
                    }

                    @Override
                    public void onDeleteClick() {
                        // The backend's answer arrives through stringMutableLiveData, which closes
                        // the screen; the local row goes by createdAt, as in the list.
                        DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(), getString(R.string.text_delete_record), getString(R.string.text_tips_delete_record), () -> {
                            if (viewModel.recordBeanMutableLiveData.getValue() != null) {
                                viewModel.deleteRecorde(viewModel.recordBeanMutableLiveData.getValue().getId());
                                DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime(viewModel.recordBeanMutableLiveData.getValue().getCreatedAt());
                            } else {
                                ToastUtils.showShort(R.string.remove_history_failed);
                            }
                        });
                    }
                });
            }
            // Keeps the reused dialog from being shown twice.
            if (!recordMoreDialog.isShow()) {
                recordMoreDialog.show(getChildFragmentManager(), "RecordMoreDialog");
            }
        });

        //控制按钮
        binding.ivRecordControl.setOnClickListener(v -> {
            // Playback needs MediaPlayerHelp to report the audio as initialized; otherwise only a
            // toast is shown.
            if (!MediaPlayerHelp.getInstance().isRecordInitialized()) {
                ToastUtils.showShort(getString(R.string.text_record_file_failed));
                return;
            }
            if (MediaPlayerHelp.getInstance().isPlaying()) {
                binding.ivRecordControl.setImageResource(R.drawable.translate_icon_pause);
                MediaPlayerHelp.getInstance().pause();
            } else {
                MediaPlayerHelp.getInstance().play();
                binding.ivRecordControl.setImageResource(R.drawable.translate_icon_play_back);
                // Every 50 ms the seek bar and time label follow the player position in
                // milliseconds, except while the user drags the bar.
                rxTimer.interval(0, 50, number -> {
                    if (!isSeekBarChanging) {
                        binding.seekbar.setProgress(MediaPlayerHelp.getInstance().getCurrentPosition());
                        binding.tvRecordCur.setText(CalendarUtil.formatSeconds(MediaPlayerHelp.getInstance().getCurrentPosition() / 1000));
                    }
                });
            }
        });
        //点击文件标题
        binding.tvRecordTitle.setOnClickListener(view -> editTitle());
        // The title text, the edit icon and the top bar title all open the same rename dialog.
        binding.ivEditTitle.setOnClickListener(view -> editTitle());
        binding.tvTopbarTitle.setOnClickListener(view -> editTitle());

        //更改文字大小
        binding.tvSetSize.setOnClickListener(view -> showTextDialog());

        //复制到剪切版
        binding.tvCopy.setOnClickListener(view -> {
            // Copies the transcript on the transcript tab and the summary on the summary tab.
            String content = binding.getIsTrans() ? binding.tvRecordResult.getText().toString() : binding.tvRecordRecord.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.text_none_text));
            } else {
                CommonUtils.copyToClipboard(requireContext(), content);

            }
        });


        //进度条拖拽
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Suspends timer updates so the bar does not jump back while the user drags it.
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // Seek bar progress is in milliseconds, matching the maximum set in onPrepared, so
                // it is passed to seekTo unchanged.
                MediaPlayerHelp.getInstance().seekTo(seekBar.getProgress());
            }
        });
        //分享链接
        binding.llShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //分享文字
        binding.llShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //发送邮件
        binding.llSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //导出
        binding.llExportFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Request code 1000000 is handled in onActivityResult, which highlights the returned
        // search text.
        binding.searchIcon.setOnClickListener(view -> ContentActivity.startContentActivityForResult(RecordResultFragment.this, RecordSearchFragment.class.getCanonicalName(),
                1000000));

    }


    /**
     * des 修改标题
     */
    private void editTitle() {
        // Opens with the displayed title and a 20-character limit.
        EditNicknameDialog editNicknameDialog = new EditNicknameDialog(binding.tvRecordTitle.getText().toString(), getString(R.string.edit_device_name), 20);
        editNicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
        editNicknameDialog.setOnConfirmListener(nickname -> {
            String editString = nickname.trim();
            // A blank name after trimming keeps the dialog open and shows a tip.
            if (TextUtils.isEmpty(editString)) {
                ToastUtils.showShort(getString(R.string.tip_empty_device_name));
                return;
            }
            editNicknameDialog.dismiss();
            // The new title is posted for display and saved through the view model.
            RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
            recordBean.setTitle(editString);
            viewModel.recordBeanMutableLiveData.postValue(recordBean);
            viewModel.updateRecordeDetails(recordBean);
            //同步到文件库
            RecordBean soundRecord = viewModel.soundRecordMLD.getValue();
            // The stored record's database row gets the same title so both copies agree; without a
            // stored record only the view model copy changes.
            if (soundRecord != null) {
                soundRecord.setTitle(editString);
                DbHelper.getInstance().getRecordBeanDao().updateRecord(soundRecord);
            }
        });
    }

    /**
     * Last group list delivered by listMutableLiveData; null until the first delivery.
     */
    List<TranslateGroupListBean> mtranslateGroupListBeans;
    /**
     * Index in mtranslateGroupListBeans of the record's group, used as the group dialog's
     * preselection.
     */
    int postion;
    private RecordMoreDialog recordMoreDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000000: //搜索
                // The search screen's text is used only with result code 0, the value of
                // Activity.RESULT_CANCELED, and a non-empty string.
                if (resultCode == 0) {
                    if (data != null) {
                        String search = data.getStringExtra("text");
                        if (search != null && !search.isEmpty()) {
                            // Offsets are found in the displayed text and applied to that text.
                            // Only the first match is coloured. For example, in "abc hello",
                            // searching "hello" colours 4 to 9.
                            String content = binding.tvRecordResult.getText().toString();
                            //获取这个字符串在文本框中的位置，从而获取下标，然后将从此坐标之后的字符串设置颜色
                            int indexOf = content.indexOf(search);
                            if (indexOf != -1) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(content);
                                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色 BackgroundColorSpan(Color.RED)
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.volume_end)),
                                        indexOf, indexOf + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The builder holds the plain text from toString, so any styling
                                // set by getTextHtml is gone once the highlight is shown.
                                binding.tvRecordResult.setText(builder);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.not_found));
                            }
                        }
                    }
                }
                break;
            case RecordGroupListFragment.CODE:
                // The group list screen may have added, renamed or removed groups, so the list and
                // label are reloaded.
                viewModel.getListGroup();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders the text as HTML spans; a null text or a null Spanned from TextUtil leaves the
     * displayed transcript unchanged.
     */
    public void getTextHtml(String text_en) {
        if (text_en != null) {
            Spanned textSpanned = TextUtil.getTextHtmlSpanned(text_en);
            if (textSpanned != null) {
                binding.tvRecordResult.setText(textSpanned);
            }
        }
    }


}
