/*
 * Shows a centered prompt with a single activate action and is created through its nested Builder.
 * The builder carries the cancelable flag and an optional listener into the constructor.
 * onCreateView applies the flag, and on an activate tap it notifies the listener and then
 * dismisses the dialog.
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
import dhf.lib.trans.databinding.DialogVipActivateBinding;

public class VipActivateDialog extends BaseDialogFragment {

    private DialogVipActivateBinding mBinding;

    private final OnClickListener mListener;

    private final boolean isCancelable;

    /**
     * Copies the builder's values and keeps no reference to the builder, so later changes to the
     * builder don't affect this dialog.
     */
    public VipActivateDialog(Builder builder) {
        this.isCancelable = builder.isCancelable;
        this.mListener = builder.listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is 94% of the screen width, centered, dimmed by 0.3 and given a transparent
        // background, but only when a dialog exists.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = (int) Math.round(getScreenWidth() * .94f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.dimAmount = 0.3f;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_vip_activate, container, false));
        // The builder defaults to false, so unless isCancelable(true) was set, the back key and
        // outside taps don't close the dialog.
        setCancelable(isCancelable);

        // Unlike the device picker, this callback runs before dismiss.
        mBinding.tvActivate.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onActivate();
            }
            dismiss();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static class Builder {

        /**
         * Stays false if the builder's isCancelable setter is never called.
         */
        private boolean isCancelable;

        private OnClickListener listener;

        public Builder isCancelable(boolean value) {
            isCancelable = value;
            return this;
        }

        public Builder setItemClickListener(OnClickListener mListener) {
            this.listener = mListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public VipActivateDialog builder() {
            return new VipActivateDialog(this);
        }

    }


    /**
     * Both methods have empty defaults, so a caller implements only the ones it needs.
     */
    public interface OnClickListener {
        default void onActivate() {

        }

        default void onDismiss() {

        }

    }
}
