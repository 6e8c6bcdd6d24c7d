/*
 * Reuses the shared d40 input layout with the creation title and a free-text field, inside a
 * centred, untitled window at 90% of the screen width. Cancel always dismisses. OK trims the
 * input, does nothing when the result is empty, and otherwise closes the dialog before passing the
 * name to the listener registered through the setter.
 */
package dhf.lib.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 自定义背景图片上传后，输入名称再保存的对话框。名称为空时不回调。
 */
public class D40CreateDialog extends BaseDialogFragment {
    /**
     * Can be set at any time before OK is tapped. It is read only inside the click handler, so a
     * listener set after the view is created is still used.
     */
    private OnUserServiceListener mListener;

    public interface OnUserServiceListener {
        void onConfirm(String msg);
    }

    /**
     * The no-argument form leaves cancelability at the fragment default.
     */
    public D40CreateDialog() {
    }

    public D40CreateDialog(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOnUserServiceListener(OnUserServiceListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up only when a dialog exists. If the fragment is shown embedded, with
        // no dialog, this step is skipped and only the layout is inflated.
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
        ((TextView) view.findViewById(R.id.tv_d40_input_title)).setText(R.string.d40_create_title_home);
        EditText editText = view.findViewById(R.id.et_d40_input);
        view.findViewById(R.id.tv_d40_input_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_d40_input_ok).setOnClickListener(v -> {
            // Leading and trailing spaces are removed before the check. "  Home " is passed on as
            // "Home", and an input of only spaces counts as empty, keeping the dialog open with no
            // callback.
            String msg = editText.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // The dialog is closed before the callback runs, so the listener sees it already
            // dismissed. It receives only the trimmed, non-empty name.
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(msg);
            }
        });
        return view;
    }
}
