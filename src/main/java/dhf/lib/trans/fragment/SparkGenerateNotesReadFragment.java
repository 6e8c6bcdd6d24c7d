/*
 * Read-only view of notes that were already generated, reusing the layout and view model of the
 * generating screen. initData shows the text passed under KEY_RECORD_CONTENT and hides the confirm
 * and loading controls, so no generation starts. The copy button behaves as on the generating
 * screen.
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
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentRecordNotesBinding;
import dhf.lib.trans.viewModel.SparkGenerateNotesViewModel;

/**
 * 讯飞星火 纪要查看
 */
public class SparkGenerateNotesReadFragment extends MyBaseFragment<FragmentRecordNotesBinding, SparkGenerateNotesViewModel> {
    String content;
    RecordBean recordBean;

    /**
     * Argument key under which initData reads the notes text to display.
     */
    public static final String KEY_RECORD_CONTENT = "key_record_Translate_content";

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_notes;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is no text to show, so the host activity is closed.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        // A missing key shows empty text, and the copy button then only shows a toast.
        String result = getArguments().getString(KEY_RECORD_CONTENT, "");

        initUi();
        initOnClickListener();
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());
        binding.tvRecordResult.setText(result);
        // Hides the generate controls, since this screen only displays text.
        binding.tvConfirm.setVisibility(View.GONE);
        binding.ivLoading.setVisibility(View.GONE);
    }

    StringBuilder stringBuilder;

    public void initUi() {
        stringBuilder = new StringBuilder();
        binding.viewTopbar.tvTopbarTitle.setText(R.string.text_generate_notes);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.GONE);

        // Only closes the activity; unlike the generating screen, no SparkHelp session is released
        // here.
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        binding.ivOriginalRecord.setOnClickListener(view -> {
            if (StringUtils.isEmpty(binding.tvRecordResult.getText().toString())) {
                ToastUtils.showShort(getString(R.string.text_none_text));
            } else {
                CommonUtils.copyToClipboard(requireContext(), binding.tvRecordResult.getText().toString());
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void initOnClickListener() {

    }
}
