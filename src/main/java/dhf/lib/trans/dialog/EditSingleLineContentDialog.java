/*
 * Shows a configurable single-line input dialog whose confirm button is enabled only when the text
 * is non-empty and, if a regular expression is given, matches it entirely. All settings come from
 * a Builder and are fixed in final fields, and onCreateView applies them to a data-bound layout.
 * Text changes, confirm, cancel and dismissal are each forwarded to one
 * EditSingleLineContentListener, which can be given in the Builder or replaced later with
 * setListener.
 */
package dhf.lib.trans.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogEditSingleLineContentBinding;
import dhf.lib.trans.ui.CustomTextWatcher;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditSingleLineContentDialog extends BaseDialogFragment {

    private EditSingleLineContentListener mListener;

    private final String title;

    private final String oldContent;

    private final String tips;

    private final String check;

    private final int inPutType;

    private final int maxLength;

    private final int gravity;

    private final int windowAnimations;

    private final boolean isCancelable;

    /**
     * Used when the framework recreates the fragment. Every setting then takes the Builder
     * defaults, which include a 20-character limit and no listener.
     */
    public EditSingleLineContentDialog() {
        this(new Builder());
    }

    public EditSingleLineContentDialog(Builder builder) {
        this.isCancelable = builder.isCancelable;
        this.title = builder.title;
        this.oldContent = builder.oldContent;
        this.tips = builder.tips;
        this.check = builder.check;
        this.inPutType = builder.inPutType;
        this.maxLength = builder.maxLength;
        this.gravity = builder.gravity;
        this.windowAnimations = builder.windowAnimations;
        this.mListener = builder.mListener;
    }

    public void setListener(EditSingleLineContentListener editSingleLineContentListener) {
        this.mListener = editSingleLineContentListener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // A zero from the Builder means unset, so placement falls back to the bottom and
                // the animation to bottom-to-top.
                params.gravity = gravity == 0 ? Gravity.BOTTOM : gravity;
                params.y = ConvertUtils.dp2px(30.0f);
                params.dimAmount = 0.2f;
                params.windowAnimations = windowAnimations == 0 ? R.style.BottomToTopAnim : windowAnimations;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.dialog_edit_single_line_content, container, false);
        DialogEditSingleLineContentBinding mBinding = DataBindingUtil.bind(view);
        // The Builder defaults to false, so unless isCancelable(true) was called, back presses and
        // outside touches do not close the dialog.
        setCancelable(isCancelable);
        // Confirm starts disabled. The watcher is attached after the prefill below, so prefilled
        // text alone does not enable confirm; the user has to edit the field first.
        mBinding.tvConfirm.setEnabled(false);
        if (!StringUtils.isEmpty(oldContent)) {
            mBinding.editText.setText(oldContent);
        }

        // A value of zero or below keeps the layout's input type.
        if (inPutType > 0) {
            mBinding.editText.setInputType(inPutType);
        }

        if (StringUtils.isEmpty(title)) {
            mBinding.setTitle(getString(R.string.text_edit_text));
        } else {
            mBinding.setTitle(title);
        }
        // With no custom tips, the hint shows the limit: maxLength 20 gives most_character
        // formatted with "20".
        if (TextUtils.isEmpty(tips)) {
            mBinding.setTips(String.format(Locale.getDefault(),getString(R.string.most_character), String.valueOf(maxLength)));
        } else {
            mBinding.setTips(tips);
        }

        // A maxLength of zero means no length filter is set.
        if (maxLength != 0) {
            mBinding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        mBinding.editText.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An emptied field returns early. The confirm button is disabled, and
                // afterTextChanged is not reported.
                if (StringUtils.isEmpty(s)) {
                    mBinding.tvConfirm.setEnabled(false);
                    return;
                }
                // The trimmed text is what both the regex check and the listener see.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(check)) {
                    mBinding.tvConfirm.setEnabled(true);
                } else {
                    // For check "[a-z]+", input " abc " trims to "abc" and enables confirm, while
                    // "abc1" disables it, because matches() requires the whole string to match.
                    mBinding.tvConfirm.setEnabled(checkByRegex(check, str));
                }
                if (mListener != null) {
                    mListener.afterTextChanged(str);
                }
            }
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                // Confirm does not dismiss the dialog; the listener decides when to close it.
                mListener.onConfirm(mBinding.editText.getText().toString().trim());
            }
        });

        mBinding.tvCancel.setOnClickListener(v -> {
            // A cancel tap reaches the listener twice: through onCancel here and through onDismiss
            // in the override below.
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * @param check 正则表达式
     * @param str   输入内容
     * @return true:匹配 false:不匹配
     */
    private boolean checkByRegex(String check, String str) {
        // The pattern is compiled on each call, that is, on each text change; an invalid pattern
        // throws PatternSyntaxException.
        Pattern p = Pattern.compile(check); //正则表达式
        Matcher m = p.matcher(str); //操作的字符串
        return m.matches();
    }

    /**
     * Collects settings through chained setters. builder() creates the dialog, which copies every
     * value into its own fields, so later changes to the Builder do not affect a dialog already
     * built.
     */
    public static class Builder {

        private boolean isCancelable;

        private String title;

        private String oldContent;

        private String tips;

        private String check;

        private int inPutType;

        /**
         * Limit used when setMaxLength is never called.
         */
        private int maxLength = 20;

        private int gravity;

        private int windowAnimations;

        private EditSingleLineContentListener mListener;

        public Builder isCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOldContent(String oldContent) {
            this.oldContent = oldContent;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setCheck(String check) {
            this.check = check;
            return this;
        }

        public Builder setInPutType(int inPutType) {
            this.inPutType = inPutType;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public Builder setWindowGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setListener(EditSingleLineContentListener listener) {
            this.mListener = listener;
            return this;
        }

        public EditSingleLineContentDialog builder() {
            return new EditSingleLineContentDialog(this);
        }
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class EditSingleLineContentListenerImpl implements EditSingleLineContentListener {
        @Override
        public void afterTextChanged(String s) {

        }

        @Override
        public void onConfirm(String t) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDismiss() {

        }
    }

    /**
     * afterTextChanged and onConfirm both receive the trimmed text.
     */
    public interface EditSingleLineContentListener {

        void afterTextChanged(String s);

        void onConfirm(String t);

        void onCancel();

        void onDismiss();
    }

}
