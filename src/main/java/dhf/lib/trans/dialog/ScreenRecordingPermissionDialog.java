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

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.databinding.DialogRecordingPermissionBinding;

/**
 * Explains why the app asks to capture the screen's sound before the system consent screen
 * opens. Confirm (R.id.tv_confirm) and close (R.id.cancel_button) both go to the one listener,
 * which tells them apart by view id.
 */
public class ScreenRecordingPermissionDialog extends BaseDialogFragment {
    private View.OnClickListener onClickListener;

    /**
     * Read when the view is created, so set it before showing.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        DialogRecordingPermissionBinding binding = DialogRecordingPermissionBinding.inflate(inflater, container, false);
        if (onClickListener != null) {
            binding.tvConfirm.setOnClickListener(onClickListener);
            binding.cancelButton.setOnClickListener(onClickListener);
        }
        return binding.getRoot();
    }
}
