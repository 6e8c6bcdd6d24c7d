/*
 * Adapter for a list of RecordBean rows that supports a check mode for multi-selection and a
 * swipe-out delete button, and that on every bind works out whether the record's files need
 * uploading or downloading. The sync part reads the record's stored down type and file download
 * info from DbHelper, checks the local audio, content and summary files, starts a transfer through
 * RecordOSSUtils when needed, and loads a matching status icon with Glide. Selection lives in
 * selectRecordList: single taps toggle one row, allClickEvent toggles select-all, and pages added
 * while select-all is on join the selection. Each selection change reports the new count to the
 * listener, and notif refreshes one row found by its createdAt.
 */
package dhf.lib.trans.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.base.Injection;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.ItemFullDelSoundRecordingBinding;
import dhf.lib.trans.utils.RecordOSSUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dhf.lib.base.bean.UserCloudInfoBean;

public class FullDelSoundRecordingAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * showCheck turns on the check boxes and turns off swiping; isCheckAll, when true, makes
     * addSelect put every newly loaded row into the selection.
     */
    private boolean showCheck, isCheckAll;
    /**
     * Matched with contains and remove, so RecordBean equality decides duplicates;
     * getSelectRecordList hands out this same list, not a copy.
     */
    private final ArrayList<RecordBean> selectRecordList = new ArrayList<>();
    private FullDelSoundRecordingListener mListener;

    public FullDelSoundRecordingAdapter() {
        super(R.layout.item_full_del_sound_recording);
    }

    public void setListener(FullDelSoundRecordingListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecordBean soundRecord) {
        if (soundRecord == null) return;
        // The binding sits on the row's root container; the status icon, check box, swipe layout
        // and delete button below are all reached through it.
        ItemFullDelSoundRecordingBinding binding = DataBindingUtil.bind(holder.findView(R.id.cl_parent_container));
        binding.setSoundRecord(soundRecord);
        binding.setShowCheck(showCheck);
        // The check box shows as selected only when this record is in the selection list.
        binding.ivSelect.setSelected(selectRecordList.contains(soundRecord));

        int res = soundRecord.getIconRid();
        holder.setImageResource(R.id.iv_record_time, res);
        //设置左滑控件
        binding.smlView.setIos(false).setSwipeEnable(!isShowCheck());
        binding.btnDelete.setOnClickListener(view -> {
            // The delete tap is passed on as an item child click on the swipe layout, with the
            // position looked up from the record; nothing happens if no child click listener is
            // set.
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(FullDelSoundRecordingAdapter.this, binding.smlView, getItemPosition(soundRecord));
            }
        });

        // Download info is looked up by the file field values; its count length is the size a
        // finished download should reach.
        DownInfo audioDownInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecord.getAudioFile());
        DownInfo connentDownInfo = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecord.getContentFile());

        File audioFile = new File(soundRecord.getAudioFilePath());
        File connentFile = new File(soundRecord.getConnetFilePath());
        // Take the stored download state of this record, if any
        RecordBean uploadRecordBean = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(soundRecord.getCreatedAt());
        // The stored down type wins over the list item's own value.
        if (uploadRecordBean != null) {
            soundRecord.setDownType(uploadRecordBean.getDownType());
        }
        // Type 4 records sync only the content file; every other type syncs the audio and content
        // files, plus the summary file when downloading.
        if (soundRecord.getType() == 4) {
            // Down type 0 takes the upload branch, where the first argument to uploadCustomPopImg
            // is 0 and the uploading icon is shown; any other value downloads with 1 and the
            // download icon.
            if (soundRecord.getDownType() == 0) {
                // Duration times 1000 is always even, so it can never be -1; here only the login
                // and the cloud storage switch decide.
                if (isUpdate(soundRecord.getDuration() * 1000)) {
                    // If the content file is gone, no upload starts and the failure icon is
                    // shown.
                    if (connentFile.exists()) {//文件可能被删除了
                        RecordOSSUtils.uploadCustomPopImg(0, soundRecord.getCreatedAt(), "translat/audioFile", "translat/contentFile",
                                connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_uploading, binding.ivRecordDownload, Priority.IMMEDIATE);
                    } else {
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
                    }
                } else {
                    GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            } else {//下载
                if (connentFile.exists()) {
                    // The file counts as complete when the recorded total length is at most its
                    // local size, e.g. 5000 recorded against 5000 on disk; no download info or a
                    // shorter file starts a new download.
                    if (connentDownInfo != null && connentDownInfo.getCountLength() <= connentFile.length()) {
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                    } else { //文件损坏，需要重新下载

                        RecordOSSUtils.uploadCustomPopImg(1, soundRecord.getCreatedAt(),
                                "translat/audioFile", "translat/contentFile", connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
                    }
                } else {//需要重新下载
                    RecordOSSUtils.uploadCustomPopImg(1, soundRecord.getCreatedAt(),
                            "translat/audioFile", "translat/contentFile",
                            connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                    GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            }
        } else {

            if (soundRecord.getDownType() == 0) {
                // File.length() gives 0 for a missing file and never -1, so again only the login
                // and the cloud switch decide.
                if (isUpdate(audioFile.length())) {
                    // Either file being present is enough to start the upload. With both gone the
                    // failure icon is shown.
                    if (audioFile.exists() || connentFile.exists()) {
                        RecordOSSUtils.uploadCustomPopImg(0, soundRecord.getCreatedAt(),
                                "translat/audioFile", "translat/contentFile",
                                audioFile.getName(), audioFile.getAbsolutePath(), connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_uploading, binding.ivRecordDownload, Priority.IMMEDIATE);
                    } else {
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
                    }
                } else {
                    GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_failure, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            } else {//下载
                // A summary file is required only when the record has summary text.
                File summaryFileTypeFile = null;
                if (soundRecord.getSummary() != null && !soundRecord.getSummary().isEmpty()) {
                    summaryFileTypeFile = new File(soundRecord.getSummaryFilePath());
                }
                // True when the summary file is required but not on disk; that case falls through
                // to a fresh download.
                boolean summaryFileTypeFileIsEx = summaryFileTypeFile != null && !summaryFileTypeFile.exists();
                if (audioFile.exists() && connentFile.exists() && !summaryFileTypeFileIsEx) {
                    // Only the audio file length is checked against its download info; the content
                    // and summary files just need to exist.
                    if (audioDownInfo != null && audioDownInfo.getCountLength() <= audioFile.length()) {
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.translate_icon_upload_successfully, binding.ivRecordDownload, Priority.IMMEDIATE);
                    } else { //文件损坏，需要重新下载
                        RecordOSSUtils.uploadCustomPopImg(1, soundRecord.getCreatedAt(),
                                "translat/audioFile", "translat/contentFile",
                                audioFile.getName(), audioFile.getAbsolutePath(), connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                        GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
                    }
                } else {//需要重新下载
                    RecordOSSUtils.uploadCustomPopImg(1, soundRecord.getCreatedAt(),
                            "translat/audioFile", "translat/contentFile",
                            audioFile.getName(), audioFile.getAbsolutePath(), connentFile.getName(), connentFile.getAbsolutePath(), soundRecord);
                    GlideUtils.loadPriority(binding.ivRecordDownload.getContext(), R.drawable.gif_07_translation_02_download, binding.ivRecordDownload, Priority.IMMEDIATE);
                }
            }
        }
        // Click ids are registered again on every bind and bound to this holder, so taps on the
        // check box and the record body, and long presses on the body, reach the adapter's item
        // child listeners.
        addChildClickViewIds(R.id.iv_select);
        addChildClickViewIds(R.id.cl_record_container);
        addChildLongClickViewIds(R.id.cl_record_container);
        bindViewClickListener(holder, R.id.iv_select);
        bindViewClickListener(holder, R.id.cl_record_container);
    }


    static long countlenght;

    /**
     * Returns true only when user info is present, the cloud storage switch is 1 and lenght is not
     * -1. Cloud info not loaded yet counts as no cloud storage.
     */
    public static boolean isUpdate(long lenght) {
        if (Injection.provideMyRepository().userInfoLiveData.getValue() != null) {
            UserCloudInfoBean cloudInfo = Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue();
            if (cloudInfo != null && cloudInfo.getCloudStorageSwitch() == 1 && lenght != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the rows to the selection only while select-all is on, but reports the count every
     * time; e.g. with 20 rows selected under select-all, a new page of 10 makes the listener see
     * 30.
     */
    private void addSelect(List<RecordBean> data) {
        if (isCheckAll) selectRecordList.addAll(data);
        if (mListener != null) mListener.onSelect(selectRecordList.size());
    }

    /**
     * Toggles one record in or out of the selection and reports the new count.
     */
    private void updateSelect(RecordBean recordBean) {
        if (selectRecordList.contains(recordBean)) selectRecordList.remove(recordBean);
        else selectRecordList.add(recordBean);

        if (mListener != null) mListener.onSelect(selectRecordList.size());
    }

    /**
     * Linear search by createdAt, returning the first matching index or -1; every row must have a
     * non-null createdAt, while caeat itself may be null.
     */
    public int getPostion(String caeat) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getCreatedAt().equals(caeat)) {
                return i;
            }
        }
        return -1;
    }

    public void notif(String caeat) {
        // The lookup runs inside the posted task, so it uses the data as it is then; a record no
        // longer in the list is skipped.
        HandlerHelper.post(new Runnable() {
            @Override
            public void run() {
                int postion = getPostion(caeat);
                if (postion >= 0) {
                    notifyItemChanged(postion);
                }
            }
        });
    }

    public ArrayList<RecordBean> getSelectRecordList() {
        return selectRecordList;
    }

    public int getSelectRecordCount() {
        return selectRecordList.size();
    }

    public void initList(ArrayList<RecordBean> newData) {
        // The selection is cleared before the new data goes in, so under select-all it ends up
        // holding exactly the new rows.
        selectRecordList.clear();
        addSelect(newData);
        setNewInstance(newData);
    }

    public void addList(ArrayList<RecordBean> recordBlist) {
        // Selection is updated before the rows are appended, so the count sent to the listener
        // already includes them.
        addSelect(recordBlist);
        addData(recordBlist);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void allClickEvent() {
        // Clearing before addSelect means turning select-all off empties the selection, and
        // turning it on selects exactly the current rows, e.g. 15 rows give a count of 15.
        isCheckAll = !isCheckAll;
        selectRecordList.clear();
        addSelect(getData());
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void singeClickEvent(RecordBean recordBean) {
        // Taps outside check mode leave the selection untouched.
        if (!showCheck) return;
        updateSelect(recordBean);
        notifyItemChanged(getItemPosition(recordBean));
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showCheckUI(boolean showCheck) {
        this.showCheck = showCheck;
        // Leaving check mode drops the selection but not isCheckAll.
        if (!showCheck) {
            selectRecordList.clear();
        }

        // The count is reported on entering check mode too, so the listener starts in step with
        // the list.
        if (mListener != null) {
            mListener.onSelect(selectRecordList.size());
        }

        notifyDataSetChanged();
    }

    public void releaseCheck() {
        // Leave select mode and drop the current selection
        this.isCheckAll = false;
        showCheckUI(false);
    }

    /**
     * Receives the selection count after every change made through the adapter.
     */
    public interface FullDelSoundRecordingListener {
        void onSelect(int size);
    }
}
