/*
 * Presents a centered choice between device rows and hands the pick back as a single boolean. The
 * constructor fixes the device type, a selection flag and the callback. onCreateView styles the
 * window, passes the first two values into the data-bound layout, and wires the rows so that each
 * tap dismisses the dialog and then reports the pick.
 */
package dhf.lib.trans.dialog;

import android.content.DialogInterface;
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
import androidx.databinding.DataBindingUtil;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogTransSelectSpeakingBinding;

public class TransSelectSpeakingDialog extends BaseDialogFragment {

    private DialogTransSelectSpeakingBinding mBinding;

    private final OnClickListener mListener;

    private final boolean isSelectDevice;

    private final int mDevicesType;

    /**
     * Fragments are re-created through a public no-argument constructor. This one uses device type
     * 0, no selection and no listener, so the rows of a re-created dialog only dismiss it.
     */
    public TransSelectSpeakingDialog() {
        this(0, false, null);
    }

    public TransSelectSpeakingDialog(int devicesType, boolean isSelectDevice, OnClickListener listener) {
        mListener = listener;
        this.isSelectDevice = isSelectDevice;
        this.mDevicesType = devicesType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is 94% of the screen width, centered, dimmed by 0.3, animated with a fade and
        // given a transparent background; this is skipped when there is no dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * .94f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.dimAmount = 0.3f;
                layoutParams.windowAnimations = R.style.FadeInFadeOutAnim;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_trans_select_speaking, container, false));
        setCancelable(true);

        // Both constructor values are exposed to the layout as binding variables.
        mBinding.setIsSelectDevice(isSelectDevice);
        mBinding.setDevicesType(mDevicesType);

        // Row 0 reports false, while rows 2, 5 and 6 all report true. Each row dismisses first and
        // then calls the listener if one was given.
        mBinding.relDeviceType0.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(false);
            }
        });
        mBinding.relDeviceType2.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(true);
            }
        });
        mBinding.relDeviceType5.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(true);
            }
        });
        mBinding.relDeviceType6.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(true);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Receives the pick: false for row 0, and true for rows 2, 5 and 6.
     */
    public interface OnClickListener {
        void onClick(boolean isTransOut);
    }
}
