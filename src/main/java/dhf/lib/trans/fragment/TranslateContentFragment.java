/*
 * Shows the translation of one record. initData reads the record, target language and source text
 * from the arguments and finishes the host activity if the arguments or record are missing. It
 * then starts the translation on a background thread and fills in the title, date and location.
 * The transResultMLD observer hides the waiting dialog and shows the result. The top-bar "more"
 * button opens a dialog whose option copies the shown result.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentRecordTranslateBinding;
import dhf.lib.trans.dialog.RecordTranslateMoreDialog;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.viewModel.EditContentViewModel;
import dhf.lib.trans.xunfei.WebOTS;

public class TranslateContentFragment extends MyBaseFragment<FragmentRecordTranslateBinding, EditContentViewModel> {
    public static final String KEY_RECORD_BEAN = "key_record_Translate_BEAN";
    public static final String KEY_RECORD_TO = "key_record_Translate_TO";
    public static final String KEY_RECORD_CONTENT = "key_record_Translate_content";

    RecordBean recordBean;
    private String content = "";
    int size = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_translate;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();

        // Finishing and returning skips the translation and all view setup when there is no record
        // to show.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        recordBean = (RecordBean) getArguments().getSerializable(KEY_RECORD_BEAN);
        if (recordBean == null) {
            requireActivity().finish();
            return;
        }
        // Defaults to "en". It is set on both the view model and WebOTS before the thread starts,
        // so the translation uses this target.
        viewModel.TO = getArguments().getString(KEY_RECORD_TO, "en");
        WebOTS.setTOString(viewModel.TO);
        showWaitingFDialog();
        // The translation runs off the main thread. Its result comes back through transResultMLD,
        // which also closes the waiting dialog; a failed translation posts "". An error thrown
        // here is logged, closes the dialog and is shown.
        final View root = binding.getRoot();
        new Thread(() -> {
            try {
                // getArguments was checked non-null above. A missing text translates "".
                viewModel.translationXf(getArguments().getString(KEY_RECORD_CONTENT, ""));
            } catch (Exception e) {
                KLog.e(tag, "doRequest:" + e.toString());
                root.post(() -> {
                    dismissWaitingFDialog();
                    ToastUtils.showShort(e.toString());
                });
            }
        }).start();

        binding.viewTopbar.tvTopbarTitle.setText(R.string.translation_results);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.home_icon_more, 0, 0, 0);
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });

        // Lets a long result scroll inside the TextView.
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());

        binding.viewTopbar.tvTopbarRight.setOnClickListener(v -> {
            RecordTranslateMoreDialog dialog = new RecordTranslateMoreDialog();
            dialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
                @Override
                public void onSelected(int position) {
                    super.onSelected(position);
                    // Every option position copies the text shown at selection time. After a
                    // failed translation the text is "", so the empty-text toast appears instead.
                    String content = binding.tvRecordResult.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort(getString(R.string.text_none_text));
                    } else {
                        CommonUtils.copyToClipboard(requireContext(), content);
                    }
                }

                @Override
                public void onClick() {
                    super.onClick();
                    // onClick closes the dialog. onSelected leaves it open.
                    dialog.dismiss();
                }
            });
            dialog.show(getChildFragmentManager(), "RecordMoreDialog");
        });
        binding.tvRecordTitle.setText(recordBean.getTitle());
        binding.tvRecordDate.setText(recordBean.getCreatedAtData());
        binding.tvRecordLocation.setText(recordBean.getAddress() + "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each posted result hides the waiting dialog and replaces the shown text, including the
        // "" posted for a failure.
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), result -> {
            dismissWaitingFDialog();
            binding.tvRecordResult.setText(result);
        });
    }


}
