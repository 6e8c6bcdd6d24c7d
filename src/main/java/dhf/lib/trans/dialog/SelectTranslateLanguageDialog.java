package dhf.lib.trans.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayoutMediator;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.ViewPageFragmentStateAdapter;
import dhf.lib.trans.databinding.DialogSelectTranslateLanguageBinding;
import dhf.lib.trans.fragment.RecordSlectTranslateFragment;
import dhf.lib.trans.fragment.RecordTranslateFragment;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.listener.OnOptionChooseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Language choice of a recording, in two pages: one language to transcribe, or a pair to
 * translate between. The pages store the choice for the record type (CacheUtil translate id) and
 * the listener hears onSelected, after which the recording page refreshes its languages.
 */
public class SelectTranslateLanguageDialog extends BaseDialogFragment {
    private final int recordType;
    /**
     * Only the translation page, without tabs.
     */
    private final boolean pairOnly;
    private OnOptionChooseListener mListener;
    private DialogSelectTranslateLanguageBinding mBinding;
    /**
     * The pages live in the activity's fragment manager (the adapter's), so they are removed
     * there when the dialog goes.
     */
    private final List<Fragment> pages = new ArrayList<>();

    public SelectTranslateLanguageDialog() {
        this(0);
    }

    public SelectTranslateLanguageDialog(int recordType) {
        this(recordType, false);
    }

    SelectTranslateLanguageDialog(int recordType, boolean pairOnly) {
        this.recordType = recordType;
        this.pairOnly = pairOnly;
    }

    public void setOnRecordClickListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setBottomWindow();
        mBinding = DialogSelectTranslateLanguageBinding.inflate(inflater, container, false);
        mBinding.cancelButton.setOnClickListener(v -> dismiss());
        // Rebuilt by the system, the dialog no longer knows its record type.
        if (savedInstanceState != null) {
            dismiss();
            return mBinding.getRoot();
        }

        pages.clear();
        if (!pairOnly) {
            RecordSlectTranslateFragment single = new RecordSlectTranslateFragment(recordType);
            single.setOnOptionChooseListener(new OnOptionChooseAdpter() {
                @Override
                public void onSelected(int position) {
                    chosen(position, true);
                }
            });
            pages.add(single);
        }
        RecordTranslateFragment pair = new RecordTranslateFragment(recordType);
        // 1 is a completed pair; 0 is the swap button, after which the dialog stays open.
        pair.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                chosen(position, position == 1);
            }
        });
        pages.add(pair);
        ViewPageFragmentStateAdapter adapter = new ViewPageFragmentStateAdapter(requireActivity());
        adapter.setFragmentList(new ArrayList<>(pages));
        mBinding.translateViewPager.setAdapter(adapter);
        if (pairOnly) {
            mBinding.translateTalbeView.setVisibility(View.GONE);
            return mBinding.getRoot();
        }
        String[] titles = {getString(R.string.select_language_transcribe), getString(R.string.select_language_translate)};
        new TabLayoutMediator(mBinding.translateTalbe, mBinding.translateViewPager,
                (tab, position) -> tab.setText(titles[position])).attach();
        // A stored pair ("from,to") opens on the translation page.
        mBinding.translateViewPager.setCurrentItem(CacheUtil.getTranslateId(recordType).contains(",") ? 1 : 0, false);
        return mBinding.getRoot();
    }

    private void chosen(int position, boolean close) {
        if (mListener != null) {
            mListener.onSelected(position);
        }
        if (close) {
            dismiss();
        }
    }

    /**
     * Full width at the bottom of the screen, over a light dim.
     */
    private void setBottomWindow() {
        if (getDialog() == null) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.2f;
            params.windowAnimations = R.style.BottomToTopAnim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment page : pages) {
            if (page.isAdded()) {
                transaction.remove(page);
            }
        }
        transaction.commitAllowingStateLoss();
        pages.clear();
        mBinding = null;
    }
}
