/*
 * Shows a saved simultaneous-interpreting record: its title, date, place and group, a list of
 * source/translation sentence pairs, and upload or download state icons. initData reads the record
 * from the fragment arguments and starts a background thread. That thread waits on a two-count
 * latch, released by record emissions, before it loads the content text from disk or the network.
 * The text is parsed as a JSON list and handed to the adapter. Row taps play source audio through
 * MediaPlayerHelp or speak the translation through the view model, with playIndex and the rows'
 * play and speech flags kept in step by the player and event-bus callbacks. Dialogs change the
 * group and the title, delete the record, or create a group, each writing the change back through
 * the view model.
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
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.http.DownLoadManager;
import dhf.lib.base.http.download.ProgressCallBack;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordMoreSimultDialog;
import dhf.lib.trans.adapter.RecordSimultViewListAdapter;
import dhf.lib.trans.callback.RecordGroupCallback;
import dhf.lib.trans.databinding.FragmentRecordResultSimultBinding;
import dhf.lib.trans.dialog.ChooseListDialog;
import dhf.lib.trans.dialog.EditNicknameDialog;
import dhf.lib.trans.dialog.EditSingleLineContentDialog;
import dhf.lib.trans.listener.MediaPlayerlistent;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.utils.MediaPlayerHelp;
import dhf.lib.trans.utils.RecordOSSUtils;
import dhf.lib.trans.utils.RxTimer;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;
import dhf.lib.trans.viewModel.RecordResultViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Implements the player listener so that MediaPlayerHelp's onPrepared and onCompletion callbacks
 * can size and reset the seek bar of the row in playIndex.
 */
public class RecordResultSimulFragment extends MyBaseFragment<FragmentRecordResultSimultBinding, RecordResultViewModel> implements MediaPlayerlistent {

    /**
     * Ticks only while a row's audio plays from its seek button, pushing the player position into
     * that row's seek bar; every stop path cancels it and resets the bar.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * Adapter index of the last row whose audio or speech button was tapped, or -1 before any tap;
     * the player, speech and event callbacks read this row back to clear its flags.
     */
    int playIndex = -1;
    /**
     * Stays true until a translation result arrives; after that, record emissions no longer
     * overwrite tvRecordResult with the stored content.
     */
    private boolean isContentModify = true;

    /**
     * Languages whose transcript value is 3, kept so a row's translation language can still be
     * found by code2 when languageMap has no entry for it.
     */
    private final List<TransLanguagesBean> transLanguageList = new ArrayList<>();
    private EditSingleLineContentDialog addGroupDialog;
    /**
     * Blocks the loader thread until two counts are released, by record emissions and, when there
     * is no record id, by the thread itself.
     */
    CountDownLatch countDownLatch;
    int recordId = 0;
    /**
     * Index in mtranslateGroupListBeans of the record's group; passed to the group dialog as its
     * preselected row and updated when the user picks another.
     */
    int postion;
    /**
     * Null until the view model first delivers groups; the record observer skips group matching
     * while it is null.
     */
    List<TranslateGroupListBean> mtranslateGroupListBeans;
    int titleType = 1;
    RecordSimultViewListAdapter recordTextViewListAdapter;
    LanguageIdentifier languageIdentifier;
    private boolean isRecordInitialized;//是否初始化
    RecordBean recordBeanData;

    /**
     * Request code of this screen; onActivityResult accepts it and does nothing for it.
     */
    public static final int CODE = 1000002;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_result_simult;
    }

    @Override
    public int initVariableId() {
        return BR.recordResultViewModel;
    }

    /**
     * Missing arguments or a zero record time close the host activity before any view or thread
     * work starts.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        long time = getArguments().getLong("key_record_time");
        recordId = getArguments().getInt("key_record_id");
        titleType = getArguments().getInt("key_record_type_title");
        recordBeanData = (RecordBean) getArguments().getSerializable("key_record_DATA");
        // Count 2 means the loader needs two releases, for example the emission posted below plus
        // a later one from the sound-record lookup or the details request.
        countDownLatch = new CountDownLatch(2);
        if (time == 0) {
            requireActivity().finish();
            return;
        }
        // Filled by the transLanguagesMLD observer; volatile because the field is written here and
        // read on row taps.
        languageMap = new HashMap<>();
        binding.tvTopbarTitle.setText(R.string.simultaneous_interpreting);
        if (recordBeanData != null) {
            binding.ivTopbarTitle.setImageResource(recordBeanData.getBlackIconRid());
        }
        recordTextViewListAdapter = new RecordSimultViewListAdapter();
        binding.textListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.textListView.setAdapter(recordTextViewListAdapter);
        languageIdentifier = LanguageIdentification.getClient();
        // The local lookup result lands in soundRecordMLD, whose observer forwards a found record
        // into recordBeanMutableLiveData and so releases the latch once more.
        viewModel.querySoundRecord(recordBeanData.getCreatedAt());
        // Posting the argument record fires the record observer, which counts the latch down once
        // and fills the header fields.
        viewModel.recordBeanMutableLiveData.postValue(recordBeanData);
        // Waiting on the latch would block the UI, so the wait and the file loading run on a
        // separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With an id of -1 there are no details to fetch, so the thread releases one
                    // count itself in place of that request.
                    if (recordId != -1) {
                        viewModel.getRecordeDetails(recordId);
                    } else {
                        countDownLatch.countDown();
                    }
                    // wait for the record details before loading the content file
                    countDownLatch.await();
                    downLoadFile();
                } catch (InterruptedException e) {
                    KLog.e("RecordResultFragment", "InterruptedException" + e.toString());
                }
            }
        }).start();
        // The audio path is the local file when it exists, otherwise the record's audio file
        // reference.
        String AudioFile = recordBeanData.getAudioFilePath();
        File file = new File(AudioFile);
        if (!file.exists()) {
            AudioFile = recordBeanData.getAudioFile();
        }
        // The argument is the character count of the chosen path string, which hasStorage compares
        // only against -1.
        initUi(AudioFile.length());
        binding.tvTopbarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseListDialog();
            }
        });
        setListener();
        // Passes this fragment to the player helper, whose callbacks below start playback and set
        // the seek-bar range.
        MediaPlayerHelp.getInstance();
        MediaPlayerHelp.initMediaPlayer(this);

        viewModel.getListGroup();
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setScrollbarFadingEnabled(true);
        // Rows hold two kinds of buttons: source buttons toggle audio playback, and translation
        // buttons toggle text-to-speech of the translated sentence.
        recordTextViewListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int listposition) {
                SimultaneousBean simultaneousBean = (SimultaneousBean) adapter.getData().get(listposition);
                int i = view.getId();
                // Both source image buttons and the seek-bar play button share the same toggle;
                // only the seek button also drives the progress timer.
                if (i == R.id.src_img || i == R.id.src_img_left || i == R.id.seek_play_iv) {
                    // A row already playing is stopped; when the seek button stopped it, the timer
                    // is cancelled and the bar reset so no tick writes a stale position.
                    if (simultaneousBean.getIsPlay()) {
                        if (i == R.id.seek_play_iv) {
                            rxTimer.cancel();
                            recordTextViewListAdapter.resetSeekBarProgress();
                        }
                        MediaPlayerHelp.getInstance().stop();
                    } else {
                        // Before a new row starts, pauseMusic stops whatever row playIndex still
                        // marks as playing or speaking, so at most one row is active.
                        pauseMusic(adapter);
                        File file1 = new File(simultaneousBean.getRecordAddres());
                        DownInfo downInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(simultaneousBean.getRecordAddres());
                        // A local recording is played when present. Otherwise the uploaded copy is
                        // streamed, and an upload is queued only for a local file that is on disk.
                        if (file1.exists()) {
                            MediaPlayerHelp.getInstance().start(simultaneousBean.getRecordAddres());
                        } else {
                            MediaPlayerHelp.getInstance().start(simultaneousBean.getUpRecordaddres());
                            RecordBean recordBean = new RecordBean();
                            recordBean.setAudioFile(simultaneousBean.getRecordAddres());
                            if (file1.exists() && downInfo == null) {
                                RecordOSSUtils.uploadCustomPopImg(1, simultaneousBean.getSessionId() + "", "translat/audioFile", file1.getName(), file1.getAbsolutePath(), recordBean);
                            } else if (file1.exists() && downInfo.getCountLength() <= file1.length()) {
                                RecordOSSUtils.uploadCustomPopImg(1, simultaneousBean.getSessionId() + "", "translat/audioFile", file1.getName(), file1.getAbsolutePath(), recordBean);
                            }
                        }
                        if (i == R.id.seek_play_iv) {
                            // Each tick copies the player position into this row's seek bar.
                            rxTimer.interval(0, 1000, number -> {
                                // Skipping ticks while the user drags keeps the timer from pulling
                                // the thumb back under the finger.
                                if (recordTextViewListAdapter.isSeekBarPressing()) return;
                                recordTextViewListAdapter.setSeekBarProgress(listposition, MediaPlayerHelp.getInstance().getCurrentPosition());
                            });
                        }
                    }
                    // The flag is flipped after the branch above, so it reflects the new state:
                    // stopped rows become not playing and started rows become playing.
                    simultaneousBean.setIsPlay(!simultaneousBean.getIsPlay());
                } else if (i == R.id.dst_img || i == R.id.dst_img_left) {
                    if (simultaneousBean.getIsSpeech()) {
                        viewModel.stopVoiceText();
                    } else {
                        pauseMusic(adapter);
                        // The map is keyed by code or area code depending on region, so a miss
                        // falls back to a scan of the list by code2.
                        TransLanguagesBean tran = languageMap.get(simultaneousBean.getTransLauge());
                        if (tran == null)
                            for (TransLanguagesBean transLanguagesBean : transLanguageList) {
                                if (TextUtils.equals(transLanguagesBean.getCode2(), simultaneousBean.getTransLauge())) {
                                    tran = transLanguagesBean;
                                    break;
                                }
                            }
                        // A matched language supplies its speaker voice; without a match the view
                        // model's default voice is used.
                        if (tran != null) {
                            viewModel.startVoiceText(simultaneousBean.getTransString(), tran.getSpeaker());
                        } else {
                            viewModel.startVoiceText(simultaneousBean.getTransString());
                        }
                        simultaneousBean.setIsSpeech(!simultaneousBean.getIsPlay());
                    }
                }
                // Set on every child tap, including a stop, so later callbacks and pauseMusic act
                // on this row.
                playIndex = listposition;
                recordTextViewListAdapter.notifyItemChanged(playIndex);
            }
        });
    }

    /**
     * Stops audio and speech of the previously tapped row, clears both of its flags and resets the
     * seek bar and timer; nothing happens when no row was tapped yet or that row is idle.
     */
    private void pauseMusic(BaseQuickAdapter adapter) {
        if (playIndex != -1 && adapter != null) {
            SimultaneousBean lastSimultaneousBean = (SimultaneousBean) adapter.getData().get(playIndex);
            if (lastSimultaneousBean.getIsSpeech() || lastSimultaneousBean.getIsPlay()) {
                viewModel.stopVoiceText();
                MediaPlayerHelp.getInstance().stop();
                lastSimultaneousBean.setIsSpeech(false);
                lastSimultaneousBean.setIsPlay(false);
                recordTextViewListAdapter.resetSeekBarProgress();
                recordTextViewListAdapter.notifyItemChanged(playIndex);
                rxTimer.cancel();
            }
        }
    }

    /**
     * Language code to speech settings, only for languages with transcript value 3.
     */
    private volatile HashMap<String, TransLanguagesBean> languageMap;

    /**
     * Returns true only when all conditions hold: user info present, cloud switch 1, size not -1;
     * for example a logged-in user with switch 0 gives false.
     */
    private static boolean hasStorage(long originalSize) {
        boolean cloudStorageSwitch = false;
        // Storage counts only when user info is loaded, the cloud switch equals 1 and the size is
        // not -1; cloud info not loaded yet counts as off.
        UserCloudInfoBean cloudInfo = Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue();
        if (Injection.provideMyRepository().userInfoLiveData.getValue() != null
                && cloudInfo != null && cloudInfo.getCloudStorageSwitch() == 1 && originalSize != -1) {
            cloudStorageSwitch = true;
        }
        return cloudStorageSwitch;
    }

    /**
     * Chooses the state icon: for download type 0 it shows uploading or upload failure, otherwise
     * it shows finished or still downloading.
     */
    private void initUi(long audioFilelength) {
        if (recordBeanData.getDownType() == 0) {
            if (hasStorage(audioFilelength)) {
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_uploading, binding.ivRecordDownload, Priority.IMMEDIATE);
            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
            }
        } else {
            // Both the audio and the content file must be local for the finished icon to be
            // possible.
            File file = new File(recordBeanData.getAudioFilePath());
            File fileConten = new File(recordBeanData.getConnetFilePath());
            if (file.exists() && fileConten.exists()) {
                DownInfo downInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(recordBeanData.getAudioFile());
                // A download counts as complete only when a DownInfo row exists and its expected
                // length is not larger than the file on disk; a partial file keeps the download
                // animation.
                if (downInfo!=null&&downInfo.getCountLength()<=file.length())
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                else GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
            } else {
                GlideUtils.loadPriority(getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
            }
        }
        // The top-bar right button opens the more-options dialog set up in setListener.
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.home_icon_more, 0, 0, 0);
    }

    /**
     * Runs on the loader thread after the latch opens; it works from the record currently held by
     * the view model, which may already be the one returned by the details request.
     */
    public void downLoadFile() {
        RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
        if (recordBean != null) {
            String pathdir = recordBean.getConnetFilePath();
            File file = new File(pathdir);
            // A missing content file is fetched first and parsed in the success callback; an
            // existing one is parsed at once.
            if (!file.exists()) {
                // The download goes into the app's record directory under the same file name that
                // ReadFile later reads.
                DownLoadManager.getInstance().load(recordBean.getContentFile(), new ProgressCallBack(FileUtil.createFilePath(BaseApplication.getInstance(), "record"), file.getName()) {
                    @Override
                    public void onSuccess(Object o) {
                        KLog.e("aaaaaaaa", "DownLoadManager");
                        ReadFile(file, recordBean);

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
                ReadFile(file, recordBean);
            }
            // The summary is independent of the content file and is loaded only from disk;
            // postValue is used because this code runs off the main thread.
            String pathdirSummary = recordBean.getSummaryFilePath();
            File fileSummary = new File(pathdirSummary);
            if (fileSummary.exists()) {
                String summary = FileUtil.loadTXTFromSDFile(fileSummary);
                viewModel.summaryMLD.postValue(summary);
            }
        }
    }

    /**
     * Makes sure a database copy with the full content text exists for this record's creation
     * time, inserting one built from the file when the lookup finds none.
     */
    public void ReadFile(File file, RecordBean recordBean) {
        // An existing row is kept as it is, so its stored contentAll wins over the file contents.
        RecordBean mRecordBean = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());
        if (mRecordBean == null) {
            String txtFromFile = FileUtil.loadTXTFromSDFile(file);
            mRecordBean = new RecordBean();
            mRecordBean.copy(recordBean);
            mRecordBean.setContentAll(txtFromFile);
            DbHelper.getInstance().getRecordBeanDao().insertRecord(mRecordBean);
        }
        // When the initial sound-record query found a record, the record observer already renders
        // its content; only otherwise is the text sent to the handler for display.
        if (viewModel.soundRecordMLD.getValue() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("ContentText", mRecordBean.getContentAll());
            Message message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Created without a looper, so it runs messages on the looper of the thread that constructs
     * the fragment, which lets the loader thread hand text to the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // If the bundle holds no text, or holds null, the current record's content field is
            // rendered instead.
            String contentText = bundle.getString("ContentText", viewModel.recordBeanMutableLiveData.getValue().getContent());
            getTextHtml(contentText);
        }
    };

    private String url = "file:///android_asset/web/index.html";

    /**
     * Opens the group picker with the current group preselected; the flip flag is set while it is
     * open and cleared when it closes.
     */
    public void showChooseListDialog() {
        binding.setIsFlip(true);
        ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int mSelect) {
                // The chosen index becomes the new preselection, and the record is re-posted and
                // saved with that group's id.
                postion = mSelect;
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                recordBean.setGroupId(mtranslateGroupListBeans.get(mSelect).getId());
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);
                chooseAvatarDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                // Request code RecordGroupListFragment.CODE makes onActivityResult reload the groups after the group
                // list screen closes.
                ContentActivity.startContentActivityForResult(RecordResultSimulFragment.this,
                        RecordGroupListFragment.class.getCanonicalName(), RecordGroupListFragment.CODE);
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


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A record found in the local database replaces the displayed record, which also releases
        // one latch count.
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), recordBean -> {
            if (recordBean != null) {
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
            }
        });

        // Any message on this bus stops treating the current row as playing or speaking, and
        // resets its flags, seek bar and timer.
        LiveDataBus.get("WebTtsWs", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String webSocketContent) {
                if (playIndex!=-1&&recordTextViewListAdapter!=null){
                    SimultaneousBean simultaneousBean = recordTextViewListAdapter.getData().get(playIndex);
                    if (simultaneousBean.getIsSpeech() || simultaneousBean.getIsPlay()) {
                        simultaneousBean.setIsSpeech(false);
                        simultaneousBean.setIsPlay(false);
                        rxTimer.cancel();
                        recordTextViewListAdapter.resetSeekBarProgress();
                        recordTextViewListAdapter.setData(playIndex, simultaneousBean);
                        recordTextViewListAdapter.notifyItemChanged(playIndex);
                    }
                }

            }
        });
        // A record-list update naming this record's creation time switches the state icon to
        // finished.
        LiveDataBus.get("RecordListUpdate", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals(recordBeanData.getCreatedAt())) {
                    GlideUtils.loadPriority(getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            }
        });
        // Groups may arrive before or after the record, so both this observer and the record
        // observer match the record's group id to set the label and postion.
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> translateGroupListBeans) {
                mtranslateGroupListBeans = translateGroupListBeans;
                binding.tvTopbarGroup.setVisibility(View.VISIBLE);
                binding.ivTopbarGroup.setVisibility(View.VISIBLE);
                if (viewModel.recordBeanMutableLiveData.getValue() != null) {
                    // The loop does not stop at the first hit, so with duplicate ids the last
                    // matching group sets the label.
                    for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                        TranslateGroupListBean recordBean = mtranslateGroupListBeans.get(i);
                        int groupId = viewModel.recordBeanMutableLiveData.getValue().getGroupId();
                        if (recordBean.getId().intValue() == groupId) {
                            binding.tvTopbarGroup.setText(recordBean.getTitle());
                            postion = i;
                        }
                    }
                }
            }
        });
        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {
                // Counted down before the null check, so even a null emission releases the latch;
                // extra emissions after zero have no effect on a CountDownLatch.
                countDownLatch.countDown();
                if (recordBean == null) {
                    return;
                }
                binding.tvTopbarTitle.setText(recordBean.getTitle());
                binding.tvRecordTitle.setText(recordBean.getTitle());
                binding.tvRecordDate.setText(recordBean.getCreatedAtData());
                binding.tvRecordLocation.setText("" + recordBean.getAddress());
                // Stored content is re-rendered on each emission only until a translation result
                // has been shown.
                if (isContentModify) {
                    if (viewModel.soundRecordMLD.getValue() != null) {
                        getTextHtml(viewModel.soundRecordMLD.getValue().getContentAll());
                    }
                }
                if (mtranslateGroupListBeans == null) {
                    return;
                }
                // Matches the group of the latest record value, for example group id 7 at list
                // index 2 sets postion to 2.
                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    TranslateGroupListBean recordBeanCopy = mtranslateGroupListBeans.get(i);
                    if (recordBeanCopy.getId() == viewModel.recordBeanMutableLiveData.getValue().getGroupId()) {
                        binding.tvTopbarGroup.setText(recordBeanCopy.getTitle());
                        postion = i;
                    }
                }
            }
        });
        // The translation text replaces the content view and blocks later record emissions from
        // overwriting it.
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), s -> {
            isContentModify = false;
            binding.tvRecordResult.setText(s);
        });
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String string) {
                requireActivity().finish();
            }
        });

        // Rebuilds the language lookups from scratch on each delivery, keeping only entries with
        // transcript value 3.
        viewModel.transLanguagesMLD.observe(this, transLanguagesBeans -> {
            if (transLanguagesBeans != null) {
                languageMap.clear();
                transLanguageList.clear();
                for (TransLanguagesBean transLanguagesBean : transLanguagesBeans) {
                    if (transLanguagesBean.getTranscript() == 3) {
                        transLanguageList.add(transLanguagesBean);
                        // The key follows the region check: mainland builds key by code, others by
                        // area code, which is why row lookups fall back to code2.
                        languageMap.put(AreaUtils.isChineseMainlandByCode() ? transLanguagesBean.getCode() : transLanguagesBean.getAreaCode(), transLanguagesBean);
                    }
                }
            }
        });
        // Cases 1 to 3 only log; case 5 marks the speech of the current row as finished.
        LiveDataBus.get("AIUIState", Integer.class).observeSticky(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                switch (integer) {
                    case 1:
                        KLog.e("mAIUIListener", ": 开始播放");
                        break;
                    case 2:
                        KLog.e("mAIUIListener", "暂停播放");
                        break;
                    case 3:
                        KLog.e("mAIUIListener", "恢复播放");
                        break;
                    case 5:
                        KLog.e("mAIUIListener", "播放完成");
                        if (playIndex != -1) {
                            SimultaneousBean simultaneousBean = recordTextViewListAdapter.getData().get(playIndex);
                            simultaneousBean.setIsSpeech(false);
                            recordTextViewListAdapter.notifyItemChanged(playIndex);
                        }
                        break;
                }

            }
        });
    }


    /**
     * Shows the raw text, then parses it into list rows.
     */
    public void getTextHtml(String html) {
        binding.tvRecordResult.setText(html);
        setList(html);
    }

    /**
     * The text must be a JSON array of SimultaneousBean objects; malformed JSON makes Gson throw,
     * and the parsed list replaces the adapter data entirely.
     */
    public void setList(String html) {
        Gson gson = new Gson();
        List<SimultaneousBean> bean = gson.fromJson(html, new TypeToken<List<SimultaneousBean>>() {
        }.getType());
        recordTextViewListAdapter.setNewInstance(bean);
    }


    /**
     * Cancels the timer, releases the player, stops speech and closes the language identifier
     * before the base teardown.
     */
    @Override
    public void onDestroy() {
        rxTimer.cancel();
        MediaPlayerHelp.getInstance().onDestroy();
        viewModel.stopVoiceText();
        if (languageIdentifier != null) {
            languageIdentifier.close();
        }
        super.onDestroy();
    }

    private void setListener() {
        binding.btnSaveFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("");
                // Shows a progress dialog, then saves the current record through the view model
                // with mode 1.
                viewModel.updateRecordeDetails(viewModel.recordBeanMutableLiveData.getValue(), 1);
            }
        });
        binding.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
        binding.tvTopbarRight.setOnClickListener(view -> {
            // The dialog is built once, on the first tap, from the record value at that moment,
            // and reused afterwards.
            if (recordMoreSimultDialog == null) {
                recordMoreSimultDialog = new RecordMoreSimultDialog(viewModel.recordBeanMutableLiveData.getValue());
                recordMoreSimultDialog.setOnOptionChooseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.cl_delete_record) {
                            // After confirmation the record is deleted remotely by id and locally
                            // by creation time.
                            DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(), getString(R.string.text_delete_record), getString(R.string.text_tips_delete_record), () -> {
                                viewModel.deleteRecorde(viewModel.recordBeanMutableLiveData.getValue().getId());
                                DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime(viewModel.recordBeanMutableLiveData.getValue().getCreatedAt());
                            });
                        } else {
                            int i = R.id.iv_cancel;
                        }
                        recordMoreSimultDialog.dismiss();
                    }
                });
            }
            if (!recordMoreSimultDialog.isShow()) {
                recordMoreSimultDialog.show(getChildFragmentManager(), "RecordMoreSimultDialog");
            }
        });
        binding.tvRecordTitle.setOnClickListener(view -> {
            editTitle();
        });
        binding.ivEditTitle.setOnClickListener(view -> {
            editTitle();
        });
        binding.tvTopbarTitle.setOnClickListener(view -> {
            editTitle();
        });
    }


    RecordMoreSimultDialog recordMoreSimultDialog;

    /**
     * Edits the title in a dialog limited to 20 characters, starting from the title shown on
     * screen.
     */
    private void editTitle() {
        EditNicknameDialog nicknameDialog = new EditNicknameDialog(binding.tvRecordTitle.getText().toString(), getString(R.string.edit_device_name), 20);
        nicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
        nicknameDialog.setOnConfirmListener(nickname -> {
            nickname = nickname.trim();
            // A blank title after trimming only shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showShort(getString(R.string.tip_empty_device_name));
            } else {
                nicknameDialog.dismiss();
                // The new title is saved on the displayed record and through the view model.
                RecordBean recordBean = viewModel.recordBeanMutableLiveData.getValue();
                recordBean.setTitle(nickname);
                viewModel.recordBeanMutableLiveData.postValue(recordBean);
                viewModel.updateRecordeDetails(recordBean);
                // The local database copy, when one was found, gets the same title so both stay in
                // step.
                RecordBean recordBeanCopy = viewModel.soundRecordMLD.getValue();
                if (recordBeanCopy != null) {
                    recordBeanCopy.setTitle(nickname);
                    DbHelper.getInstance().getRecordBeanDao().updateRecord(recordBeanCopy);
                }
            }
        });
    }

    /**
     * Handles results of screens started for a result: text search, group list and this screen's
     * own code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A search result with resultCode 0 and a non-empty text highlights the first match
            // only; for example searching "bc" in "abcabc" colours characters 1 to 3.
            case 1000000:
                if (resultCode == 0 && data != null) {
                    String search = data.getStringExtra("text");
                    if (search != null && !search.isEmpty()) {
                        String context = binding.tvRecordResult.getText().toString();
                        // The search runs over the visible text, which may be the content JSON or
                        // a translation result.
                        int p = context.indexOf(search);
                        //未找到匹配关键字
                        if (p == -1) {
                            ToastUtils.showShort(getResources().getString(R.string.not_found));
                            break;
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(context);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.volume_end)), p, p + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.tvRecordResult.setText(spannableStringBuilder);
                    }
                }
                break;
            // The group list may have changed, so groups are requested again.
            case RecordGroupListFragment.CODE:
                viewModel.getListGroup();
                break;
            case RecordResultSimulFragment.CODE:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    float speed = 1;

    @Override
    public void prepare() {

    }

    /**
     * Starts playback as soon as the player is prepared and sizes the current row's seek bar to
     * the track duration.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        if (playIndex != -1) {
            recordTextViewListAdapter.setSeekBarMax(playIndex, mediaPlayer.getDuration());
        }
    }

    /**
     * At the end of a track the current row's flags, seek bar and timer are reset so its button
     * shows as idle.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (playIndex != -1) {
            SimultaneousBean simultaneousBean = recordTextViewListAdapter.getData().get(playIndex);
            simultaneousBean.setIsPlay(false);
            simultaneousBean.setIsSpeech(false);
            recordTextViewListAdapter.resetSeekBarProgress();
            recordTextViewListAdapter.notifyItemChanged(playIndex);
            rxTimer.cancel();
        }
    }


    /**
     * Opens a dialog for a new group name of at most 20 characters, using the activity-scoped
     * group view model to create it.
     */
    public void showCreateGroupDialog() {
        RecordGroupListViewModel groupListViewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(RecordGroupListViewModel.class);
        addGroupDialog = new EditSingleLineContentDialog.Builder().setInPutType(InputType.TYPE_CLASS_TEXT).
                setTitle(getString(R.string.new_group)).setWindowGravity(Gravity.CENTER).isCancelable(true).setMaxLength(20).builder();
        // Confirm shows a waiting dialog before the base callback sends the request; the add
        // result hides it.
        groupCallback = new RecordGroupCallback(this, groupListViewModel) {
            @Override
            public void onConfirm(String txt) {
                showWaitingFDialog(false);
                super.onConfirm(txt);
            }

            @Override
            public void onAddGroup(String recordGroup) {
                super.onAddGroup(recordGroup);
                dismissWaitingFDialog();
                // Only a non-null result closes the dialog, reloads the groups and releases the
                // callback; a null result leaves the dialog open for another try.
                if (recordGroup != null) {
                    addGroupDialog.dismiss();
                    RecordResultSimulFragment.this.viewModel.getListGroup();
                    if (groupCallback != null)
                        groupCallback.release();
                }
            }
        };
        addGroupDialog.setListener(groupCallback);
        // The isShow check keeps a repeated tap from showing the same dialog twice.
        if (!addGroupDialog.isShow())
            addGroupDialog.show(getChildFragmentManager(), "EditSingleLineContentDialog");
    }

    /**
     * Held so the add-group result handler can release it once the group has been created.
     */
    private RecordGroupCallback groupCallback;
}
