/*
 * Shows a bottom-anchored dialog with one text field for editing a nickname, prefilled from the
 * old value, along with a title, an optional character limit and a hint. Values come in through
 * the three-argument constructor and setIsMax before the dialog is displayed, and onCreateView
 * applies them once. The confirm button passes the field's raw text to OnConfirmListener; the
 * click handler is wired in onActivityCreated, after the views exist, and the listener is cleared
 * in onDestroy.
 */
package dhf.lib.trans.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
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
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.trans.R;

/**
 * 编辑用户昵称对话框
 */

public class EditNicknameDialog extends BaseDialogFragment {
    private EditText editText;
    private TextView tvConfirm,tvTitle;
    private OnConfirmListener mListener;
    private String oldName;
    private String title;
    private boolean ismax;
    /**
     * Zero means no length filter, and the hint keeps the layout's own text.
     */
    private int maxLength;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public EditNicknameDialog(){
    }

    public EditNicknameDialog(String oldName,String title,int maxLength){
        this.oldName = oldName;
        this.title = title;
        this.maxLength = maxLength;
    }

    public void setIsMax(){
        ismax = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0,0,0,0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth()*0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                // Lifts the dialog 30 dp above the bottom edge, converted to pixels for the window
                // params.
                params.y = ConvertUtils.dp2px(30.0f);
                params.dimAmount = 0.2f;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.dialog_edit_nickname, container, false);

        editText = view.findViewById(R.id.edittext);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);
        TextView tvHint = view.findViewById(R.id.tv_hint);

        // A null or empty old name leaves the field blank.
        if (!StringUtils.isEmpty(oldName)){
            editText.setText(oldName);
        }

        if (!StringUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        // Hides the hint. If maxLength is also set, the text below fills it again, but the view
        // stays hidden.
        if (ismax) {
            tvHint.setVisibility(View.GONE);
            tvHint.setText("");
        }

        // With maxLength 12, the field refuses input past 12 characters and the hint is formatted
        // from most_character with "12".
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            tvHint.setText(getString(R.string.most_character,String.valueOf(maxLength)));
        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Confirm sends the text untrimmed, possibly empty, and does not dismiss the dialog;
        // closing is up to the listener.
        tvConfirm.setOnClickListener(v->{
            if (mListener != null){
                mListener.onConfirm(editText.getText().toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String nickname);
    }

}
