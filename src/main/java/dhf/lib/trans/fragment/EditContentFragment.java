/*
 * Edits the text of one saved record, using the record id, time, content and group id passed in
 * the fragment arguments. The content is shown as HTML-styled text. A text watcher extends an
 * existing foreground color span over newly typed characters so they keep the color of the text
 * before them. Saving does three things with the record held in soundRecordMLD: it stores a
 * summary of at most 20 characters and the full styled text, writes the record through the DAO,
 * and hands it to the view model. Any value on typeMLD closes the hosting activity.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentEditContentBinding;
import dhf.lib.trans.ui.CustomTextWatcher;
import dhf.lib.trans.viewModel.EditContentViewModel;

/**
 * 修改记录内容
 */
public class EditContentFragment extends MyBaseFragment<FragmentEditContentBinding, EditContentViewModel> {

    private String content="";
    private String groupId;
    /**
     * built用于修改颜色
     */
    private SpannableStringBuilder builder;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_edit_content;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Missing arguments, or a zero record time, leave nothing to edit, so the activity is
        // closed and the rest of setup is skipped.
        if (getArguments()==null){
            requireActivity().finish();
            return;
        }
        int record_id = getArguments().getInt("key_record_id",0);
        long time = getArguments().getLong("key_record_time",0);

        if (0L==time){
            requireActivity().finish();
            return;
        }

        viewModel.querySoundRecord(time+"");
        viewModel.getRecordeDetails(record_id);

        content = getArguments().getString("key_record_content");
        groupId = getArguments().getString("key_record_group_id");

        // The content is parsed as HTML so that stored color spans appear. This runs before
        // setListener attaches the watcher, so loading it never triggers span extension.
        binding.etContent.setText(TextUtil.getTextHtmlSpanned(content));

        binding.viewTopbar.tvTopbarTitle.setText(R.string.text_edit_text);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setText(getString(R.string.save));
        binding.viewTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.color_app_main,null));


        setListener();

        builder = new SpannableStringBuilder();

    }

    private void setListener() {

        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());

        binding.viewTopbar.tvTopbarRight.setOnClickListener(v -> {

            // A copy of the full styled text, taken before truncation. It is later converted into
            // contentAll, while content below becomes the short plain version.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(binding.etContent.getText());


            String content= binding.etContent.getText().toString();
            if (content.length()==0){
                ToastUtils.showShort(getString(R.string.text_none_text));
                return;
            }
            RecordBean recordBean = viewModel.soundRecordMLD.getValue();
            // Example: a 35-character text is stored as its first 20 characters in content; the
            // full text survives only in contentAll.
            if (content.length() >20){
                content= content.substring(0,20);
            }
            recordBean.setContent(content);


            if (!TextUtils.isEmpty(groupId)){
                recordBean.setGroupId(Integer.valueOf(groupId));
            }

            // postValue delivers later on the main thread, so getValue on the next line still
            // returns the object already held, which is the same recordBean modified above.
            viewModel.soundRecordMLD.postValue(recordBean);

            RecordBean recordEntity = viewModel.soundRecordMLD.getValue();

            if (recordEntity != null) {
                recordEntity.setContent(content);
                recordEntity.setContentAll(TextUtil.spannedToString(spannableStringBuilder));
                DbHelper.getInstance().getRecordBeanDao().updateRecord(recordEntity);
            }


            viewModel.updateRecordeDetails(recordBean,1);

            ToastUtils.showShort(getString(R.string.save_success));
        });

        binding.etContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only pure insertions are handled, because replacements and deletions have before
                // > 0. This check also ends the recursion: setText below replaces the whole text,
                // which reports before equal to the old length and returns here.
                if (before> 0) {
                    return;
                }
                int end = start + count;
                String inputStr = s.subSequence(start, end).toString();
                if (inputStr.trim().length() == 0) {
                    return;
                }

                Spanned spanned = binding.etContent.getText();
                // The character just before the insertion decides the color, so only spans
                // covering that position are examined.
                int selectionEndPos = start - 1;
                Object[] spans = spanned.getSpans(selectionEndPos, selectionEndPos, Object.class);
                for (Object span : spans) {

                    if (span instanceof ForegroundColorSpan) {
                        ForegroundColorSpan colorSpan = (ForegroundColorSpan) span;
                        int spanStart = spanned.getSpanStart(span);
                        int spanEnd = spanned.getSpanEnd(span);
                        builder.clear();
                        builder.append(spanned);
                        // SPAN_EXCLUSIVE_EXCLUSIVE spans do not grow when text is inserted at
                        // their end, so the span is reset by hand. Example: a span on 0..5 with
                        // "ab" typed at 5 gives start 5 and end 7, and the span becomes 0..7.
                        builder.setSpan(colorSpan, spanStart, Math.max(spanEnd, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.etContent.setText(builder);
                        // setText resets the cursor, so it is placed back after the inserted text.
                        binding.etContent.setSelection(end);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {


            }
        });

        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // Closes the screen on any emitted value, whatever the string holds.
                requireActivity().finish();

            }
        });


        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {

            }
        });
    }
}
