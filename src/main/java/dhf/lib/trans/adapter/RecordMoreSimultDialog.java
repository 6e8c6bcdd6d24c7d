/*
 * Dialog fragment shown as a floating panel near the bottom of the screen with a delete option,
 * whose tap is forwarded to the listener given to setOnOptionChooseListener. onCreateView sizes
 * and places the window before inflating the layout, and dismisses straight away when the fragment
 * is being restored, since the listener lives only in a field.
 */
package dhf.lib.trans.adapter;

import android.graphics.Color;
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

import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.R;

public class RecordMoreSimultDialog extends BaseDialogFragment {

    private View.OnClickListener mListener;
    private RecordBean recordBean;

    /**
     * The framework uses the no-argument constructor when it re-creates a fragment, so it must
     * stay public.
     */
    public RecordMoreSimultDialog() {
    }

    public RecordMoreSimultDialog(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature() must be called before adding content
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // 90 percent of the screen width, e.g. 972 pixels on a 1080 pixel screen.
                lp.width = Math.round(getScreenWidth() * 0.9f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                // With bottom gravity, y lifts the panel 30 dp above the screen bottom.
                lp.y = ConvertUtils.dp2px(30);
                lp.dimAmount = 0.4f;
                lp.windowAnimations = R.style.FadeInFadeOutAnim;
                window.setAttributes(lp);
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_record_more_simult, container, false);
        // Rebuilt by the system, the dialog has no listener.
        if (savedInstanceState != null) {
            dismiss();
            return view;
        }

        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ConstraintLayout clDeleteRecord = view.findViewById(R.id.cl_delete_record);

        clDeleteRecord.setOnClickListener(v -> {
            // mListener must be set before the user taps delete; the tapped layout is passed as
            // the view.
            mListener.onClick(clDeleteRecord);
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set this before the dialog is shown; it is not kept across re-creation.
     */
    public void setOnOptionChooseListener(View.OnClickListener listener) {
        mListener = listener;
    }
}
