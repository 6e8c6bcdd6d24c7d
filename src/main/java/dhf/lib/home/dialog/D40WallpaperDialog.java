/*
 * Reuses the shared d40 input layout with the wallpaper-count title and a numeric field, inside a
 * centred, untitled window at 90% of the screen width. OK accepts only text that parses as a
 * positive int. It then closes the dialog and hands the number to the listener set through the
 * setter; any other input leaves the dialog open and silent.
 */
package dhf.lib.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.home.R;

/**
 * GIF 背景图片发送前输入数量的对话框。只接受大于 0 的整数。
 */
public class D40WallpaperDialog extends BaseDialogFragment {
    /**
     * This field is read only when OK is tapped, so it may be set after the dialog is shown.
     */
    private OnUserServiceListener mListener;

    public interface OnUserServiceListener {
        void onConfirm(int number);
    }

    public D40WallpaperDialog() {
    }

    public D40WallpaperDialog(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOnUserServiceListener(OnUserServiceListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_d40_input, container, false);
        ((TextView) view.findViewById(R.id.tv_d40_input_title)).setText(R.string.d40_wallpaper_number_home);
        EditText editText = view.findViewById(R.id.et_d40_input);
        // Requests a numeric keyboard. Whatever text ends up in the field is still checked again
        // on OK.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.findViewById(R.id.tv_d40_input_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_d40_input_ok).setOnClickListener(v -> {
            int number;
            try {
                // Empty text, non-digits, or values beyond int range such as 99999999999 throw
                // NumberFormatException. That ends the click with the dialog still open.
                number = Integer.parseInt(editText.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Zero and negative results are rejected the same way. "0" keeps the dialog open,
            // while "12" continues.
            if (number <= 0) {
                return;
            }
            // The dialog is closed before the listener gets the number, and only values of at
            // least 1 get this far.
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(number);
            }
        });
        return view;
    }
}
