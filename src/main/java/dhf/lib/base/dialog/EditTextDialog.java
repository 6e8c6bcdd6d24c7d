/*
 * A dialog with a title and an input line. onCreateView reveals the base layout's input field,
 * applies the length limit and fills in the preset text. The right button reads the typed text,
 * dismisses the dialog and passes the text to onConfirm, while the left button's listener calls
 * onCancel. The listener is read at click time, so it may be set after construction.
 */
package dhf.lib.base.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 输入一行文字的弹窗（如分组名），最多 max 个字
 */
public class EditTextDialog extends TitleContentTwoButtonDialog {
    private String text;
    private int max;
    private OnConfirmListener onConfirmListener;

    /**
     * The framework uses this constructor when it recreates the fragment. text, max and the cancel
     * hook are not restored, so max stays 0 and no limit applies.
     */
    public EditTextDialog() {
    }

    /**
     * @param text  输入框里原有的文字
     * @param title 标题
     * @param max   最多字数
     */
    public EditTextDialog(String text, String title, int max) {
        this.text = text;
        this.max = max;
        setTitleText(title);
        setOnLeftButtonClickListener(() -> {
            if (onConfirmListener != null) {
                onConfirmListener.onCancel();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EditText input = view.findViewById(R.id.et_input_base);
        input.setVisibility(View.VISIBLE);
        // Zero or negative max means no limit; max 10 stops typing or pasting at 10 characters.
        if (max > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        input.setText(text);
        return view;
    }

    @Override
    protected void onRightClick() {
        // Falls back to the initial text when there is no root view.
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

        void onCancel();
    }
}
