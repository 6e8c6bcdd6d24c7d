/*
 * Same flow as the single-line input dialog, but without a length limit or a cancel callback. The
 * preset text is shown in the input field, and the right button hands the edited text to onConfirm
 * after dismissing.
 */
package dhf.lib.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 修改一段识别出的原文，确认后交给调用方重新翻译
 */
public class EditTransTextDialog extends TitleContentTwoButtonDialog {
    private String text;
    private OnConfirmListener onConfirmListener;

    /**
     * Framework recreation path; text stays null, so the field starts empty.
     */
    public EditTransTextDialog() {
    }

    public EditTransTextDialog(String text) {
        this.text = text;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EditText input = view.findViewById(R.id.et_input_base);
        input.setVisibility(View.VISIBLE);
        input.setText(text);
        return view;
    }

    @Override
    protected void onRightClick() {
        // If root is null, the unchanged initial text is delivered instead of the field's content.
        String input = root == null ? text : ((EditText) root.findViewById(R.id.et_input_base)).getText().toString();
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(input);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
