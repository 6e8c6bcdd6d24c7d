/*
 * The static entry points create a CustomDialog, store the listener, choose single or two-button
 * mode and the texts, and show it through the activity's support fragment manager. The two click
 * overrides dismiss the dialog and pass the matching button view to the listener.
 */
package dhf.lib.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 通用提示框。
 * 给了 singleText 时只有一个按钮（文字为 singleText），否则为 取消(cancelText) / 确认(confirmText)，
 * 文字为 null 时用默认的“取消”“确认”。
 */
public class CustomDialog extends TitleContentTwoButtonDialog {
    private OnClickListener listener;

    public static void showCustomDialog(Context context, String title, String content, String confirmText,
                                        String cancelText, String singleText, OnClickListener listener) {
        showCustomDialog(context, title, content, confirmText, cancelText, singleText, false, listener);
    }

    /**
     * @param hideCancel 只留确认按钮
     */
    public static void showCustomDialog(Context context, String title, String content, String confirmText,
                                        String cancelText, String singleText, boolean hideCancel, OnClickListener listener) {
        CustomDialog dialog = new CustomDialog();
        dialog.listener = listener;
        // One button when the cancel side is hidden or a single text is given; e.g. hideCancel
        // false with singleText "OK" still gives one button.
        dialog.singleButton = hideCancel || singleText != null;
        dialog.setTitleText(title);
        dialog.setContentText(content);
        // The single text takes priority over confirmText on the right button.
        dialog.setRightText(singleText != null ? singleText : confirmText);
        dialog.setLeftText(cancelText);
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), CustomDialog.class.getSimpleName());
    }

    @Override
    protected void onLeftClick() {
        // The button is looked up before dismiss(); when root is null the listener receives null.
        View button = root == null ? null : root.findViewById(R.id.btn_left_base);
        dismiss();
        if (listener != null) {
            listener.onCancelClick(button);
        }
    }

    @Override
    protected void onRightClick() {
        View button = root == null ? null : root.findViewById(R.id.btn_right_base);
        dismiss();
        if (listener != null) {
            listener.onConfirmClick(button);
        }
    }

    public interface OnClickListener {
        void onConfirmClick(View view);

        /**
         * Default no-op, so callers only have to implement confirm.
         */
        default void onCancelClick(View view) {
        }
    }
}
