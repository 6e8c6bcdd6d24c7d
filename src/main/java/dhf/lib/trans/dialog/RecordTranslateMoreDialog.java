/*
 * Shows a bottom-anchored panel with a cancel icon and one translate entry, forwarding both taps
 * to the OnOptionChooseListener set through setOnOptionChooseListener. Neither tap dismisses the
 * panel here; the listener is left to do that. After system recreation the panel dismisses itself
 * instead of binding the taps.
 */
package dhf.lib.trans.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.listener.OnOptionChooseListener;

public class RecordTranslateMoreDialog extends BaseDialogFragment {
    private OnOptionChooseListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (null != window) {
                //system padding remove
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                // Width is 90 percent of getScreenWidth(), e.g. 1080 gives 972. The window is
                // placed at the bottom and raised by ConvertUtils.dp2px(30).
                wl.width = Math.round(getScreenWidth() * 0.9F);
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM;
                wl.y = ConvertUtils.dp2px(30.0F);
                //dim amount
                wl.dimAmount = 0.4F;
                window.setAttributes(wl);

                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.dialog_record_translate_more, container, false);
        // Rebuilt by the system, the dialog has no listener.
        if (savedInstanceState != null) {
            dismiss();
            return view;
        }
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ConstraintLayout clTranslate = view.findViewById(R.id.cl_translate);
        // Both handlers read mListener at tap time, so the listener has to be set before the user
        // taps. The translate entry passes its own view id to onSelected.
        ivCancel.setOnClickListener(v -> mListener.onClick());
        clTranslate.setOnClickListener(v -> mListener.onSelected(clTranslate.getId()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the fragment stops holding the listener once it is gone.
        mListener = null;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }
}
