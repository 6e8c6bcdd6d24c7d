/*
 * Shows one saved call recording: it plays the audio with a seek bar, speed and looping control,
 * shows the transcript, and lets the user rename, regroup, share, delete, search and copy it.
 * initData reads the record from the arguments and starts playback. It also starts a background
 * thread that waits on a two-count latch and then reads the transcript file from disk or downloads
 * it. Each value the record observer in initViewObservable receives counts that latch down. The
 * transcript is cached in the local record table, then passed through a Handler to getTextHtml,
 * which fills both the text view and the line list. Group lists, summaries, translations and
 * upload triggers arrive through view model LiveData and LiveDataBus keys.
 */
package dhf.lib.trans.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Priority;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.http.DownLoadManager;
import dhf.lib.base.http.download.ProgressCallBack;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.CalendarUtil;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordTextViewListAdapter;
import dhf.lib.trans.callback.RecordGroupCallback;
import dhf.lib.trans.databinding.FragmentRecordResultCallBinding;
import dhf.lib.trans.dialog.ChooseListDialog;
import dhf.lib.trans.dialog.EditNicknameDialog;
import dhf.lib.trans.dialog.EditSingleLineContentDialog;
import dhf.lib.trans.dialog.RecordMoreDialog;
import dhf.lib.trans.dialog.SelectLanguageDialog;
import dhf.lib.trans.dialog.SpeedDialog;
import dhf.lib.trans.dialog.TextSizeDialog;
import dhf.lib.trans.listener.MediaPlayerlistent;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.utils.MediaPlayerHelp;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;
import dhf.lib.trans.viewModel.RecordResultViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Registers itself with the shared MediaPlayerHelp player in initData, so onPrepared and
 * onCompletion can drive the seek bar and time labels.
 */
public class RecordResultCallFragment extends MyBaseFragment<FragmentRecordResultCallBinding, RecordResultViewModel> implements MediaPlayerlistent {

    /**
     * Request code for this screen, kept alongside the 1000000 code used for search results in
     * onActivityResult.
     */
    public static final int CODE = 1000002;
    /**
     * Ticks every 50 ms while audio plays to move the seek bar; it is cancelled on completion and
     * in onDestroy.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * True while the user drags the seek bar, so timer ticks do not pull the thumb back to the
     * player position.
     */
    private boolean isSeekBarChanging;
    private boolean isRecordInitialized;
    private int currentPosition;
    private RecordMoreDialog recordMoreDialog;
    /**
     * 等待记录详情与记录数据都就绪后再下载文件
     */
    CountDownLatch cd;
    /**
     * Index into the text size choices in showTextDialog; the default 1 matches 14 sp.
     */
    private int textSizeIndex = 1;
    /**
     * Cleared once a translation result is shown, so later record updates no longer overwrite the
     * translated text with the transcript.
     */
    private boolean isContentModify = true;

    /**
     * 正在更新文件
     */
    private boolean isUpdating = false;
    /**
     * Record passed in the arguments; its creation time is the key for the local table, the sound
     * record query and upload notices.
     */
    RecordBean recordBeanData;
    private EditSingleLineContentDialog addGroupDialog;
    /**
     * 记录当前的位置
     */
    int postion;
    /**
     * Kept so the create group callback can release itself once a group has been added.
     */
    private RecordGroupCallback groupCallback;
    LanguageIdentifier languageIdentifier;
    RecordTextViewListAdapter recordTextViewListAdapter;
    List<TranslateGroupListBean> mtranslateGroupListBeans;
    private String url = "file:///android_asset/web/index.html";

    /**
     * Server id of the record; -1 skips the details request and counts the latch down directly
     * instead.
     */
    int id = 0;
    /**
     * Passed to RecordMoreDialog when the more menu is first built.
     */
    int titleType = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_result_call;
    }

    @Override
    public int initVariableId() {
        return BR.recordResultViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments or a creation time there is nothing to show, so the hosting activity
        // is closed.
        if (null == getArguments()) {
            requireActivity().finish();
            return;
        }
        long creatTime = getArguments().getLong("key_record_time");
        id = getArguments().getInt("key_record_id");
        titleType = getArguments().getInt("key_record_type_title");
        recordBeanData = (RecordBean) getArguments().getSerializable("key_record_DATA");
        // Needs two counts before the transcript loads: one from each value delivered to the
        // record observer, plus the direct count when id is -1.
        cd = new CountDownLatch(2);
        if (creatTime == 0) {
            requireActivity().finish();
            return;
        }
        binding.tvTopbarTitle.setText(R.string.call_record_title);
        if (null != recordBeanData) {
            binding.ivTopbarTitle.setImageResource(recordBeanData.getBlackIconRid());
        }
        recordTextViewListAdapter = new RecordTextViewListAdapter();
        binding.textListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.textListView.setAdapter(recordTextViewListAdapter);
        languageIdentifier = LanguageIdentification.getClient();
        viewModel.querySoundRecord(recordBeanData.getCreatedAt());
        // Posting this value makes the record observer run once it is attached, which supplies one
        // latch count and fills the title, date and location.
        viewModel.recordBeanMutableLiveData.postValue(recordBeanData);
        // The latch await blocks, so this waiting and the file work run off the main thread; an
        // interrupt only logs and skips loading.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (id != -1) {
                        viewModel.getRecordeDetails(id);
                    } else {
                        cd.countDown();
                    }
                    cd.await();
                    downLoadFile();
                } catch (InterruptedException e) {
                    KLog.e("RecordResultFragment", "InterruptedException" + e.toString());
                }
            }
        }).start();
        binding.tvTopbarGroup.setOnClickListener(v -> {
            showChooseListDialog();
        });
        binding.tvSpeedText.setOnClickListener(v -> {
            showSpeedDialog();
        });
        setListener();
        // Registers this fragment as the player listener before start, so onPrepared can size the
        // seek bar.
        MediaPlayerHelp.getInstance().initMediaPlayer(this);
        //获取分组数据
        viewModel.getListGroup();
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(true);
        // Prefers the local audio file and falls back to getAudioFile when it is missing; initUi
        // still receives the local file length, which Java reports as 0 for a missing file.
        String audioFilePath = recordBeanData.getAudioFilePath();
        File autioFile = new File(audioFilePath);
        if (!autioFile.exists()) {
            audioFilePath = recordBeanData.getAudioFile();
        }
        initUi(autioFile.length());
        MediaPlayerHelp.getInstance().start(audioFilePath);
    }

    /**
     * Chooses the transfer status icon. A down type of 0 means an upload path: uploading animation
     * when cloud storage is on, failure icon otherwise. Any other type is a download path: the
     * success icon appears only when both files exist and the cached DownInfo total is no larger
     * than the audio file. For example, a total of 5,000,000 bytes with a 5,000,000 byte file
     * shows success, while a 3,000,000 byte file still shows the download animation.
     */
    private void initUi(long length) {
        if (recordBeanData.getDownType() == 0) {
            if (hasStorage(length)) {
                isUpdating = true;
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_uploading, this.binding.ivRecordDownload, Priority.IMMEDIATE);
            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_failure, this.binding.ivRecordDownload, Priority.IMMEDIATE);
            }
        } else {
            File musicFile = new File(this.recordBeanData.getAudioFilePath());
            File connetfile = new File(this.recordBeanData.getConnetFilePath());
            if (musicFile.exists() && connetfile.exists()) {
                DownInfo cacheDownInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(recordBeanData.getAudioFile());
                if (cacheDownInfo != null && cacheDownInfo.getCountLength() <= musicFile.length()) {
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, this.binding.ivRecordDownload, Priority.IMMEDIATE);
                } else {
                    GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, this.binding.ivRecordDownload, Priority.IMMEDIATE);
                }

            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, this.binding.ivRecordDownload, Priority.IMMEDIATE);
            }
        }
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.home_icon_more, 0, 0, 0);
    }

    /**
     * 用户是否开启了云存储
     */
    private static boolean hasStorage(long length) {
        // This needs user info to be present and the cloud storage switch to equal 1; cloud info
        // not loaded yet counts as off.
        if (Injection.provideMyRepository().userInfoLiveData.getValue() != null && Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue() != null
                && Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue().getCloudStorageSwitch() == 1 && length != -1) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the background thread after the latch opens and uses the newest record value rather
     * than the argument copy. A missing transcript file is downloaded into the record folder under
     * the same file name and read only on success; a download error only logs. The summary file is
     * read separately, whether or not the transcript had to be downloaded.
     */
    public void downLoadFile() {
        RecordBean value = viewModel.recordBeanMutableLiveData.getValue();
        if (value != null) {
            String connetfilePath = value.getConnetFilePath();
            File connetfile = new File(connetfilePath);
            if (!connetfile.exists()) {
                //不存在 就下载 下来之后 要读取并记录
                DownLoadManager.getInstance().load(value.getContentFile(), new ProgressCallBack(FileUtil.createFilePath(BaseApplication.getInstance(), "record"), connetfile.getName()) {
                    @Override
                    public void onSuccess(Object o) {
                        KLog.e("aaaaaaaa", "DownLoadManager");
                        ReadFile(connetfile, value);
                    }

                    @Override
                    public void progress(long progress, long total) {
                        KLog.e("aaaaaaaa", "progress:" + progress);
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("aaaaaaaa", "DownLoadManager" + e.toString());
                    }
                });
            } else {
                //存在 就读取文件 如果存在数据库就直接用数据库里的数据
                ReadFile(connetfile, value);
            }
            String summaryFilePath = value.getSummaryFilePath();
            File summaryFile = new File(summaryFilePath);
            if (summaryFile.exists()) {
                String summaryContent = FileUtil.loadTXTFromSDFile(summaryFile);
                viewModel.summaryMLD.postValue(summaryContent);
            }
        }
    }

    /**
     * Only the first load of a record fills the local table, with a copy of the bean plus the
     * whole file text; later loads reuse the stored row. The text is rendered from here only when
     * soundRecordMLD has no value. Otherwise the record observer renders soundRecordMLD content
     * itself. The message goes through the handler because this may run on the background thread.
     */
    public void ReadFile(File connetfile, RecordBean recordBean) {
        //判断本地数据库是否有数据，没有就读取文件插入数据库
        RecordBean recordBeanDB = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());
        if (recordBeanDB == null) {
            String content = FileUtil.loadTXTFromSDFile(connetfile);
            recordBeanDB = new RecordBean();
            recordBeanDB.copy(recordBean);
            recordBeanDB.setContentAll(content);
            DbHelper.getInstance().getRecordBeanDao().insertRecord(recordBeanDB);
        }
        if (viewModel.soundRecordMLD.getValue() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("ContentText", recordBeanDB.getContentAll());
            Message message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
            // Language detection uses the record's short content, not the full text read from the
            // file.
            identify(recordBean.getContent());
        }
    }

    /**
     * The flip flag is set while the group picker is open and cleared in onDismiss. Picking a
     * group writes its id into the current record, posts it so the top bar updates, and sends the
     * change to the server. The manage option opens the group list screen with
     * RecordGroupListFragment.CODE, whose result reloads the groups in onActivityResult.
     */
    public void showChooseListDialog() {
        binding.setIsFlip(true);
        ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                postion = position;
                RecordBean value = viewModel.recordBeanMutableLiveData.getValue();
                value.setGroupId(mtranslateGroupListBeans.get(position).getId());
                viewModel.recordBeanMutableLiveData.postValue(value);
                viewModel.updateRecordeDetails(value);
                chooseAvatarDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                ContentActivity.startContentActivityForResult(RecordResultCallFragment.this, RecordGroupListFragment.class.getCanonicalName(), RecordGroupListFragment.CODE);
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
                RecordResultCallFragment.this.binding.setIsFlip(false);
            }
        });
    }

    /**
     * The group view model is scoped to the activity, so it is shared with other fragments of the
     * same activity. The waiting dialog opens on confirm and always closes in onAddGroup. A null
     * group name, on error or fast input, leaves the name dialog open for another try. A non-null
     * name closes it, reloads the groups and releases the callback.
     */
    public void showCreateGroupDialog() {
        RecordGroupListViewModel recordGroupListViewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(RecordGroupListViewModel.class);
        addGroupDialog = new EditSingleLineContentDialog.Builder()
                .setInPutType(InputType.TYPE_CLASS_TEXT)//输入类型
                .setTitle(getString(R.string.new_group))
                .setWindowGravity(Gravity.CENTER)
                .isCancelable(true)
                .setMaxLength(20)
                .builder();

        groupCallback = new RecordGroupCallback(this, recordGroupListViewModel) {

            @Override
            public void onConfirm(String text) {
                showWaitingFDialog(false);
                super.onConfirm(text);
            }

            @Override
            public void onAddGroup(String groupName) {
                super.onAddGroup(groupName);
                //错误或者快速输入的情况都能触发
                dismissWaitingFDialog();
                if (groupName != null) {
                    //创建成功
                    addGroupDialog.dismiss();
                    //刷新分组列表
                    viewModel.getListGroup();
                    if (null != groupCallback) {
                        groupCallback.release();
                    }
                }
            }
        };
        addGroupDialog.setListener(groupCallback);
        // Guards against showing the same dialog twice on repeated taps.
        if (!addGroupDialog.isShow()) {
            addGroupDialog.show(getChildFragmentManager(), "EditSingleLineContentDialog");
        }
    }

    /**
     * Last chosen playback rate, kept so the speed dialog can preselect it next time.
     */
    float speed = 1.0f;

    /**
     * Looping is applied directly to the shared player. Positions 0 to 5 map to 0.5x, 0.75x, 1.0x,
     * 1.25x, 1.5x and 2.0x; for example position 3 sets 1.25 and the label "1.25x". Any other
     * position applies 1.0 without changing the label.
     */
    public void showSpeedDialog() {
        SpeedDialog chooseListDialog = new SpeedDialog();
        chooseListDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseListDialog.setmSelect(MediaPlayerHelp.getInstance().isLooping());
        chooseListDialog.setmSelect(speed);
        chooseListDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean loopingPlay) {
                super.onSelected(loopingPlay);
                MediaPlayerHelp.getInstance().setLooping(loopingPlay);
            }

            @Override
            public void onSelected(int position) {
                super.onSelected(position);
                // Local variable that shadows the field; changeplayerSpeed copies it into the
                // field.
                float speed = 1.0f;
                switch (position) {
                    case 0:
                        speed = 0.5F;
                        binding.tvSpeedText.setText("0.5x");
                        break;
                    case 1:
                        speed = 0.75F;
                        binding.tvSpeedText.setText("0.75x");
                        break;
                    case 2:
                        speed = 1.0F;
                        binding.tvSpeedText.setText("1.0x");
                        break;
                    case 3:
                        speed = 1.25F;
                        binding.tvSpeedText.setText("1.25x");
                        break;
                    case 4:
                        speed = 1.5F;
                        binding.tvSpeedText.setText("1.5x");
                        break;
                    case 5:
                        speed = 2.0F;
                        binding.tvSpeedText.setText("2.0x");
                        break;
                }
                changeplayerSpeed(speed);
            }
        });
    }

    /**
     * Positions 0 to 4 set 12, 14, 16, 19 and 22 sp. The index is stored even for other positions,
     * which leave the size unchanged.
     */
    public void showTextDialog() {
        TextSizeDialog textSizeDialog = new TextSizeDialog();
        textSizeDialog.show(getChildFragmentManager(), "TextSizeDialog");
        textSizeDialog.setmSelect(textSizeIndex);
        textSizeDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(boolean loopingPlay) {
                super.onSelected(loopingPlay);
            }

            @Override
            public void onSelected(int position) {
                super.onSelected(position);
                textSizeIndex = position;
                switch (position) {
                    case 0:
                        binding.tvRecordResult.setTextSize(12);
                        break;
                    case 1:
                        binding.tvRecordResult.setTextSize(14);
                        break;
                    case 2:
                        binding.tvRecordResult.setTextSize(16);
                        break;
                    case 3:
                        binding.tvRecordResult.setTextSize(19);
                        break;
                    case 4:
                        binding.tvRecordResult.setTextSize(22);
                        break;
                }
            }
        });
    }

    /**
     * "und" is the code ML Kit returns when it cannot determine the language, so the from-language
     * is left as it was. Failures are ignored in the same way.
     */
    public void identify(String text) {
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(
                        languageCode -> {
                            if (languageCode.equals("und")) {
                                KLog.i("identify", "Can't identify language.");
                            } else {
                                viewModel.setFromString(languageCode);
                                KLog.i("identify", "Language: " + languageCode);
                            }
                        })
                .addOnFailureListener(
                        e -> {
                        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A sound record from the local query replaces the current record value, which passes it
        // through the record observer and counts the latch down again.
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), recordBean -> {
            if (recordBean != null) {
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
            }
        });
        LiveDataBus.get("RecordListUpdate", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only a notice carrying this record's creation time ends the uploading state and
                // shows the success icon.
                if (s.equals(recordBeanData.getCreatedAt())) {
                    isUpdating = false;
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            }
        });
        //一进来，获取后台分组
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> translateGroupListBeans) {
                // Shows the group controls as soon as any list arrives. If no group id matches the
                // record, the previous label and position stay; if several match, the last one
                // wins.
                mtranslateGroupListBeans = translateGroupListBeans;
                binding.tvTopbarGroup.setVisibility(View.VISIBLE);
                binding.ivTopbarGroup.setVisibility(View.VISIBLE);
                if (viewModel.recordBeanMutableLiveData.getValue() == null)
                    return;

                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    TranslateGroupListBean groupListBean = mtranslateGroupListBeans.get(i);
                    int groupId = viewModel.recordBeanMutableLiveData.getValue().getGroupId();
                    if (groupListBean.getId() == groupId) {
                        binding.tvTopbarGroup.setText(groupListBean.getTitle());
                        postion = i;
                    }
                }
            }
        });

        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {
                // Counted down before the null check so a null value still releases the waiting
                // loader thread.
                cd.countDown();
                if (recordBean == null) return;
                binding.tvTopbarTitle.setText(recordBean.getTitle());
                binding.tvRecordTitle.setText(recordBean.getTitle());
                binding.tvRecordDate.setText(recordBean.getCreatedAtData());
                binding.tvRecordLocation.setText("" + recordBean.getAddress());
                // The full transcript comes from the local sound record, and only until a
                // translation has replaced the text.
                if (isContentModify && viewModel.soundRecordMLD.getValue() != null) {
                    getTextHtml(viewModel.soundRecordMLD.getValue().getContentAll());
                }
                // Groups may not have loaded yet; the group list observer sets the label when they
                // arrive.
                if (mtranslateGroupListBeans == null) return;
                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    TranslateGroupListBean groupListBean = mtranslateGroupListBeans.get(i);
                    int groupId = viewModel.recordBeanMutableLiveData.getValue().getGroupId();
                    if (groupListBean.getId() == groupId) {
                        binding.tvTopbarGroup.setText(groupListBean.getTitle());
                        postion = i;
                    }
                }
            }
        });

        viewModel.transResultMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                isContentModify = false;
                binding.tvRecordResult.setText(s);
            }
        });

        // Any value on this LiveData closes the screen.
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                requireActivity().finish();
            }
        });

        LiveDataBus.get("viewModel.typeMLD", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // On "finsh" from the bus, the stored transcript from the local table is written
                // back to the content file path and uploaded under translat/contentFile. Upload
                // results are not acted on here.
                if (s.equals("finsh")) {
                    //上传本地文件
                    RecordBean recordBean = viewModel.soundRecordMLD.getValue();
                    if (recordBean != null) {
                        RecordBean recordBeanDB = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());
                        boolean b = FileUtil.strToFile(recordBeanDB.getConnetFilePath(), recordBeanDB.getContentAll());
                        if (b) {
                            OssServerPresenter.getInstance().uploadOssServer(recordBeanDB, "translat/contentFile", recordBeanDB.getConnetFileName(), recordBeanDB.getConnetFilePath(), new OssServerPresenter.OssServerCallback() {
                                @Override
                                public void onSuccess(Object tClass, String fromObject) {

                                }

                                @Override
                                public void onFailed(Object tClass, String error) {

                                }

                                @Override
                                public void onOssDetails(Object tClass, PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String url) {

                                }
                            });

                        }
                    }
                }
            }
        });
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                //录制完成，保存数据到 服务器
                if (type.equals("finsh")) {
                    if (viewModel.soundRecordMLD.getValue() != null) {
                        boolean b = FileUtil.strToFile(viewModel.soundRecordMLD.getValue().getFilePath(), viewModel.soundRecordMLD.getValue().getContentAll());
                        if (b) {
                            OssServerPresenter.getInstance().uploadOssServer(viewModel.soundRecordMLD.getValue(), "translat/contentFile", viewModel.recordBeanMutableLiveData.getValue().getConnetFileName(), viewModel.soundRecordMLD.getValue().getFilePath(), new OssServerPresenter.OssServerCallback() {
                                @Override
                                public void onSuccess(Object tClass, String fromObject) {
                                    //返回主页
                                    dismissDialog();
                                    requireActivity().finish();
                                }

                                @Override
                                public void onFailed(Object tClass, String error) {

                                }

                                @Override
                                public void onOssDetails(Object tClass, PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String url) {

                                }
                            });
                        }
                    }
                }
            }
        });

        LiveDataBus.get("GENERATENOTES", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Generated notes share summaryMLD with the summary file read in downLoadFile, so
                // whichever value arrives later is shown.
                viewModel.summaryMLD.postValue(s);

            }
        });
    }

    /**
     * The same content feeds both the whole-text view, which search, copy and translation read,
     * and the per-line list.
     */
    public void getTextHtml(String content) {
        binding.tvRecordResult.setText(TextUtil.getTextHtmlSpanned(content));
        setList(content);
    }

    /**
     * Each non-empty piece between break tags becomes one list row; for example "a<br/><br/>b"
     * splits into "a", "" and "b" and gives two rows.
     */
    public void setList(String content) {
        String[] split = content.split("<br/>");
        List<SpannableStringBuilder> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("<br/>") && !split[i].isEmpty()) {
                list.add((SpannableStringBuilder) TextUtil.getTextHtmlSpanned(split[i]));

            }
        }
        recordTextViewListAdapter.setNewInstance(list);
    }

    /**
     * Speed is stored even when no playback parameters exist yet, so the dialog still shows the
     * choice.
     */
    private void changeplayerSpeed(float speed) {
        this.speed = speed;
        if (MediaPlayerHelp.getInstance().isPlaying()) {
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(speed));
        } else if (MediaPlayerHelp.getInstance().getPlaybackParams() != null) {
            //当前处于暂停状态，设置完后，继续保持暂停播放状态
            MediaPlayerHelp.getInstance().setPlaybackParams(MediaPlayerHelp.getInstance().getPlaybackParams().setSpeed(speed));
            MediaPlayerHelp.getInstance().pause();

        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, and the drag flag is also raised so any tick already in
        // flight skips the seek bar update.
        rxTimer.cancel();
        isSeekBarChanging = true;
        MediaPlayerHelp.getInstance().onDestroy();
        super.onDestroy();
    }

    private void setListener() {
        // Saves through the two-argument update with flag 1 while a progress dialog is shown.
        binding.btnSaveFile.setOnClickListener(v -> {
            showDialog("");
            viewModel.updateRecordeDetails(viewModel.recordBeanMutableLiveData.getValue(), 1);
        });
        binding.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().finish();
        });
        binding.tvTopbarRight.setOnClickListener(v -> {
            // The more menu is built once and reused, so its listener and titleType are fixed on
            // first open.
            if (null == recordMoreDialog) {
                recordMoreDialog = new RecordMoreDialog(titleType);
                recordMoreDialog.setOnOptionChooseListener(
                        new RecordMoreDialog.OnOptionChooseListener() {

                            @Override
                            public void onShareClick() {
                                // A missing sound record or a failing share both end in the same
                                // failure toast.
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
                                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(),
                                        getString(R.string.text_delete_record),
                                        getString(R.string.text_tips_delete_record),
                                        () -> {
                                            // Deletes on the server by id and in the local table
                                            // by creation time.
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
            if (!recordMoreDialog.isShow()) {
                recordMoreDialog.show(getChildFragmentManager(), "RecordMoreDialog");
            }
        });

        binding.ivRecordControl.setOnClickListener(v -> {
            // Playback is refused until the shared player reports an initialized file.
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
                // Progress is in milliseconds because onPrepared sets the seek bar maximum to the
                // duration; the label takes whole seconds, so 125400 ms is shown as 125 seconds.
                rxTimer.interval(0, 50, number -> {
                    if (!isSeekBarChanging) {
                        binding.seekbar.setProgress(MediaPlayerHelp.getInstance().getCurrentPosition());
                        binding.tvRecordCur.setText(CalendarUtil.formatSeconds(MediaPlayerHelp.getInstance().getCurrentPosition() / 1000));
                    }
                });
            }
        });

        binding.tvRecordTitle.setOnClickListener(v -> {
            editTitle();
        });
        binding.ivEditTitle.setOnClickListener(v -> {
            editTitle();
        });
        binding.tvTopbarTitle.setOnClickListener(v -> {
            editTitle();
        });

        binding.tvSetSize.setOnClickListener(v -> {
            showTextDialog();
        });

        binding.tvCopy.setOnClickListener(v -> {
            if (StringUtils.isEmpty(binding.tvRecordResult.getText().toString())) {
                ToastUtils.showShort(getString(R.string.text_none_text));
            } else {
                CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // The progress value is in milliseconds, matching seekTo on the player.
                MediaPlayerHelp.getInstance().seekTo(seekBar.getProgress());
            }
        });

        binding.searchIcon.setOnClickListener(v -> {
            // Request code 1000000 is matched in onActivityResult to highlight the returned search
            // text.
            ContentActivity.startContentActivityForResult(RecordResultCallFragment.this, RecordSearchFragment.class.getCanonicalName(), 1000000);
        });
    }

    /**
     * The title is trimmed, and an empty result keeps the dialog open with a tip. A valid title
     * goes to the current record, the server, and the local sound record when one is loaded.
     */
    private void editTitle() {
        EditNicknameDialog editNicknameDialog = new EditNicknameDialog(binding.tvRecordTitle.getText().toString(), getString(R.string.edit_device_name), 20);
        editNicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
        editNicknameDialog.setOnConfirmListener(text -> {
            String content = text.trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.tip_empty_device_name));
            } else {
                editNicknameDialog.dismiss();
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                recordBean.setTitle(content);
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);
                RecordBean recordBeanDB = viewModel.soundRecordMLD.getValue();
                if (recordBeanDB != null) {
                    recordBeanDB.setTitle(content);
                    DbHelper.getInstance().getRecordBeanDao().updateRecord(recordBeanDB);
                }
            }
        });
    }

    private void openLanguageSelectDialog() {
        //将翻译语言中 输入语言去掉

        //创建的是否已经去掉，如果没有 手动去掉
        for (int i = viewModel.languageList.size() - 1; i >= 0; i--) {
            if (viewModel.recordBeanMutableLiveData.getValue().getForm() != null && viewModel.recordBeanMutableLiveData.getValue().getForm().equals(viewModel.languageList.get(i).getLanguage())) {
                viewModel.languageList.remove(i);
            }
        }

        SelectLanguageDialog selectLanguageDialog = new SelectLanguageDialog(viewModel.languageList);
        selectLanguageDialog.setOnLanguageChooseListener(position -> {
            Bundle bundle = new Bundle();
            // The translation screen receives the target language, the text currently shown and
            // the record, and is started with request code 0.
            bundle.putString("key_record_Translate_TO", viewModel.languageList.get(position).getLanguage());
            bundle.putString("key_record_Translate_content", binding.tvRecordResult.getText().toString());
            bundle.putSerializable("key_record_Translate_BEAN", viewModel.recordBeanMutableLiveData.getValue());
            //进入翻译页面
            ContentActivity.startContentActivityForResult(RecordResultCallFragment.this, TranslateContentFragment.class.getCanonicalName(), bundle, 0);
            selectLanguageDialog.dismiss();
        });
        selectLanguageDialog.show(getChildFragmentManager(), "SelectLanguageDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case RecordGroupListFragment.CODE://添加分组
                viewModel.getListGroup();
                break;
            case 1000000://搜索结果
                // Handled only for result code 0 with a non-empty text. Only the first occurrence
                // is colored, and the text is rebuilt from plain characters, so earlier highlights
                // are dropped.
                if (resultCode == 0 && data != null) {
                    String text = data.getStringExtra("text");
                    if (text == null || text.isEmpty()) break;
                    int index = binding.tvRecordResult.getText().toString().indexOf(text);
                    if (index == -1) {
                        ToastUtils.showShort(getResources().getString(R.string.not_found));
                        break;
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(binding.tvRecordResult.getText().toString());
                    // The offsets come from the displayed text and are applied to that text. For
                    // example, "abc" found at index 10 colors characters 10 to 13.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.volume_end)), index, text.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvRecordResult.setText(spannableStringBuilder);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek bar range is the duration in milliseconds; the total length label shows whole
        // seconds.
        binding.seekbar.setMax(mediaPlayer.getDuration());
        binding.tvRecordLength.setText(CalendarUtil.formatSeconds(mediaPlayer.getDuration() / 1000));
        binding.tvRecordCur.setText("00:00:00");
    }

    /**
     * Playback state changes are handled in the control button listener rather than in these
     * callbacks.
     */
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
    public void onCompletion(MediaPlayer mediaPlayer) {
        binding.ivRecordControl.setImageResource(R.drawable.translate_icon_pause);
        rxTimer.cancel();
        binding.tvRecordCur.setText("00:00:00");
        binding.seekbar.setProgress(0);

    }

    public void inittext() {
    }

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * creates the fragment, not on the loader thread that sends them.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            // Bundle.getString also returns the default when the stored value is null, so a record
            // without full text falls back to its short content.
            String ContentText = b.getString("ContentText", viewModel.recordBeanMutableLiveData.getValue().getContent());
            getTextHtml(ContentText);
        }

    };

}
