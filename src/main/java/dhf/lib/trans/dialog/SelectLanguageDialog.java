/*
 * Bottom sheet that lists languages through a LanguageSelectAdapter. onCreateView styles the
 * dialog window, fills the list from the constructor's list and wires the close icon and row taps.
 * Unlike the call-language dialog, it stores nothing and does not close on a tap.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;

import dhf.lib.base.bean.LanguageBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.LanguageSelectAdapter;
import dhf.lib.trans.databinding.DialogSelectLanguageBinding;

import java.util.List;

/**
 * List of languages to translate a finished record into. A tap marks the row and hands its
 * position to the listener, which decides when to close the dialog.
 */
public class SelectLanguageDialog extends BaseDialogFragment {
    /**
     * Passed to the adapter unchanged. The no-argument constructor leaves it null.
     */
    private final List<LanguageBean> languages;
    /**
     * Optional listener. Without one, a tap only moves the mark.
     */
    private OnLanguageChooseListener mListener;

    /**
     * Public no-argument constructor for recreation by the fragment framework, which leaves the
     * list null.
     */
    public SelectLanguageDialog() {
        this(null);
    }

    public SelectLanguageDialog(List<LanguageBean> languages) {
        this.languages = languages;
    }

    public void setOnLanguageChooseListener(OnLanguageChooseListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled only when the fragment runs as a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width at the bottom, with a 0.2 dim and the bottom-to-top animation.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                // A transparent background lets the layout's own shape show instead of the default
                // dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        DialogSelectLanguageBinding binding = DialogSelectLanguageBinding.inflate(inflater, container, false);
        binding.ivCancel.setOnClickListener(v -> dismiss());
        LanguageSelectAdapter adapter = new LanguageSelectAdapter();
        binding.rvLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLanguage.setAdapter(adapter);
        adapter.setList(languages);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The mark moves before the listener runs, so it shows the last tapped row even if the
            // listener closes the dialog.
            adapter.setSelectedItem(position);
            if (mListener != null) {
                mListener.onLanguageChoose(position);
            }
        });
        return binding.getRoot();
    }

    /**
     * position is the adapter position of the tapped row, which follows the order of the list
     * passed in.
     */
    public interface OnLanguageChooseListener {
        void onLanguageChoose(int position);
    }
}
