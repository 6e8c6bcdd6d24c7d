/*
 * Bottom sheet that shows call languages in a RecordCallRightAdapter. onCreateView first styles
 * the dialog window, then inflates the binding, fills the list and wires the cancel button and the
 * row taps. A tap writes the code to the cache before notifying the listener, then closes the
 * dialog.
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

import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.RecordCallRightAdapter;
import dhf.lib.trans.databinding.DialogSelectCallMyselfLanguageBinding;
import dhf.lib.trans.listener.OnOptionChooseListener;

import java.util.List;

/**
 * The language the user speaks in a call recording ("my side"). A tap stores its code
 * (CacheUtil call-myself code), tells the listener the position and closes the dialog. The code is
 * one for all record types, so the record type given is not needed to store it.
 */
public class SelectCallMyselfLanguageDialog extends BaseDialogFragment {
    /**
     * Given to the adapter as is when the view is created. The list order sets the positions the
     * listener receives.
     */
    private final List<TransLanguagesBean> languages;
    /**
     * Optional listener. It must be set before a row is tapped to receive the position.
     */
    private OnOptionChooseListener mListener;

    /**
     * Public no-argument constructor that the fragment framework uses when it recreates the
     * dialog. The languages list is then null.
     */
    public SelectCallMyselfLanguageDialog() {
        this(null, 0);
    }

    public SelectCallMyselfLanguageDialog(List<TransLanguagesBean> languages, int recordType) {
        this.languages = languages;
    }

    public void setOnRecordClickListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled only when the fragment is shown as a dialog, which is when
        // getDialog() returns non-null.
        if (getDialog() != null) {
            // A window feature must be requested before content is added, and onCreateView runs
            // before the dialog receives its view.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width, wrapped height and anchored to the bottom, with a light 0.2 dim and
                // the bottom-to-top animation.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                // A transparent window background lets the layout's own background show without
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        DialogSelectCallMyselfLanguageBinding binding = DialogSelectCallMyselfLanguageBinding.inflate(inflater, container, false);
        binding.cancelButton.setOnClickListener(v -> dismiss());
        RecordCallRightAdapter adapter = new RecordCallRightAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        adapter.setList(languages);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The code is read from the adapter's own data at the tapped position. It is stored
            // before the listener runs, so a listener that reads the cache sees the new code.
            CacheUtil.setCallMyselfCode(adapter.getData().get(position).getCode());
            if (mListener != null) {
                mListener.onSelected(position);
            }
            // Closes after every tap, whether or not a listener is set.
            dismiss();
        });
        return binding.getRoot();
    }
}
