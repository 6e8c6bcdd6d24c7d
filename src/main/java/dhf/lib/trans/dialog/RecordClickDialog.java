/*
 * Shows a centered dialog whose title, tips, button texts, button colors, backgrounds and flags
 * are collected by the nested Builder and copied into fields by the Builder constructor.
 * onCreateView sizes the window, binds the layout and picks one of three button layouts: no
 * buttons, the cancel/completion pair, or a single confirm button. Clicks are forwarded to an
 * OnClickListenerImpl. Only the close icon and, depending on autoDismiss and the listener, the
 * confirm button dismiss the dialog themselves. The runtime text setters only touch views that
 * already exist, so they take effect only after onCreateView.
 */
package dhf.lib.trans.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.manager.SingleDialogManager;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogRecordQuikClickBinding;

public class RecordClickDialog extends BaseDialogFragment {
    private DialogRecordQuikClickBinding mBinding;

    /**
     * Read at click time, not captured when the handlers are installed. If it is null at
     * onCreateView, the confirm button is the only button that reacts.
     */
    private OnClickListenerImpl mListener;

    private String cancel;
    private String completion;
    private String tips;
    private String confirm;
    private String title;

    private Context context;

    private boolean isCancelable;
    private boolean isHiddenButton;
    private boolean isTwoButton;
    private boolean isShowClose;

    private int cancelBgId;
    private int cancelColorId;
    private int completionBgId;
    private int completionColorId;
    private int confirmBgId;
    private int confirmColorId;

    private boolean autoDismiss;

    /**
     * Empty defaults for every callback of OnClickListener, so callers override only the buttons
     * they use. Only onConfirm does something by default: it clears the show flag on the shared
     * SingleDialogManager instance, so an override that does not call super leaves that flag as it
     * was.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        public void onCompletion() {
        }

        public void onCancel() {
        }

        public void onClose() {
        }

        public void onConfirm() {
            SingleDialogManager.getInstance().show = false;
        }
    }

    public RecordClickDialog() {
        new RecordClickDialog(new Builder());
    }

    /**
     * Copies every Builder value into this fragment. The Builder itself is not kept, so later
     * changes to it do not reach the dialog.
     */
    public RecordClickDialog(Builder builder) {
        this.title = builder.title;
        this.tips = builder.tips;
        this.completion = builder.completion;
        this.cancel = builder.cancel;
        this.confirm = builder.confirm;
        this.mListener = builder.listener;
        this.context = builder.context;
        this.cancelBgId = builder.cancelBgId;
        this.cancelColorId = builder.cancelColorId;
        this.confirmBgId = builder.confirmBgId;
        this.confirmColorId = builder.confirmColorId;
        this.completionBgId = builder.completionBgId;
        this.completionColorId = builder.completionColorId;
        this.isCancelable = builder.isCancelable;
        this.isHiddenButton = builder.isHiddenButton;
        this.isTwoButton = builder.isTwoButton;
        this.isShowClose = builder.isShowClose;
        this.autoDismiss = builder.autoDismiss;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (null != window) {
                //system padding remove
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                // Width is 94 percent of getScreenWidth(), rounded: for 1080 that is
                // Math.round(1015.2) = 1015, and the height wraps the layout.
                wl.width = Math.round(getScreenWidth() * 0.94F);
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.CENTER;
                //dim amount
                wl.dimAmount = 0.4F;
                window.setAttributes(wl);

                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }

        // The binding is created here, so the text setters further down return without effect
        // until this has run.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_record_quik_click, container, false));

        // The Builder default is false, so unless isCancelable(true) was called, back press and
        // outside touches do not close the dialog.
        setCancelable(isCancelable);
        if (title != null) {
            mBinding.tvTitle.setText(title);
        }
        if (tips != null) {
            mBinding.tvTips.setText(tips);
        }

        // The close icon is shown whenever isShowClose is set, but it gets a click handler only if
        // a listener exists now. That handler calls onClose and then dismisses.
        if (isShowClose) {
            mBinding.ivClose.setVisibility(View.VISIBLE);
            if (mListener != null) {
                mBinding.ivClose.setOnClickListener(v -> {
                    mListener.onClose();
                    dismiss();
                });
            }
        }


        // isHiddenButton wins over isTwoButton: with both set, all three buttons are hidden and no
        // button handlers are installed.
        if (isHiddenButton) {
            mBinding.tvConfirm.setVisibility(View.GONE);
            mBinding.tvCompletion.setVisibility(View.GONE);
            mBinding.tvCancel.setVisibility(View.GONE);
        } else {
            if (isTwoButton) {
                mBinding.tvConfirm.setVisibility(View.GONE);
                mBinding.tvCompletion.setVisibility(View.VISIBLE);
                mBinding.tvCancel.setVisibility(View.VISIBLE);
                if (cancel != null) {
                    mBinding.tvCancel.setText(cancel);
                }
                if (completion != null) {
                    mBinding.tvCompletion.setText(completion);
                }

                // A resource id of 0 means not set. Context reaches this dialog only through the
                // Builder's color and background setters, which share one field, so the last of
                // them called decides which Context resolves every resource.
                if (cancelBgId != 0 && context != null) {
                    mBinding.tvCancel.setBackground(ContextCompat.getDrawable(context, cancelBgId));
                }
                if (cancelColorId != 0 && context != null) {
                    mBinding.tvCancel.setTextColor(ContextCompat.getColor(context, cancelColorId));
                }

                if (completionBgId != 0 && context != null) {
                    mBinding.tvCompletion.setBackground(ContextCompat.getDrawable(context, completionBgId));
                }
                if (completionColorId != 0 && context != null) {
                    mBinding.tvCompletion.setTextColor(ContextCompat.getColor(context, completionColorId));
                }

                // Neither cancel nor completion dismisses the dialog, so the listener must call
                // dismiss() if the dialog should close. Without a listener these two buttons do
                // nothing.
                if (mListener != null) {
                    mBinding.tvCancel.setOnClickListener(v -> mListener.onCancel());
                    mBinding.tvCompletion.setOnClickListener(v -> mListener.onCompletion());
                }
            } else {
                mBinding.tvCancel.setVisibility(View.GONE);
                mBinding.tvCompletion.setVisibility(View.GONE);
                mBinding.tvConfirm.setVisibility(View.VISIBLE);
                if (confirm != null) {
                    mBinding.tvConfirm.setText(confirm);
                }

                if (confirmBgId != 0 && context != null) {
                    mBinding.tvConfirm.setBackground(ContextCompat.getDrawable(context, confirmBgId));
                }
                if (confirmColorId != 0 && context != null) {
                    mBinding.tvConfirm.setTextColor(ContextCompat.getColor(context, confirmColorId));
                }

                mBinding.tvConfirm.setOnClickListener(v -> {
                    // With autoDismiss, or without a listener, the dialog is dismissed before
                    // onConfirm runs.
                    if (autoDismiss || mListener == null) {
                        dismiss();
                    }
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                });
            }
        }

        return mBinding.getRoot();
    }

    /**
     * Runtime text setters return silently before onCreateView. They write only the view, not the
     * fields, and show an empty string for null or empty input.
     */
    public void setTips(String tips) {
        if (mBinding == null) return;
        mBinding.tvTips.setText(TextUtils.isEmpty(tips) ? "" : tips);
    }

    public void setTitle(String title) {
        if (mBinding == null) return;
        mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setConfirm(String confirm) {
        if (mBinding == null) return;
        mBinding.tvConfirm.setText(TextUtils.isEmpty(confirm) ? "" : confirm);
    }

    /**
     * Handlers are installed only if a listener was present at onCreateView, except that confirm
     * always gets one and closes the dialog while there is no listener. Setting one
     * afterwards changes which listener is called, but never adds missing handlers.
     */
    public void setListener(OnClickListenerImpl listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm();

        void onCompletion();

        void onClose();
    }

    /**
     * Collects settings through chained calls, and builder() creates the dialog. Unset booleans
     * are false, so the default is a non-cancelable dialog with one confirm button and no close
     * icon. Unset strings leave the layout's own text.
     */
    public static class Builder {
        private String title;
        private String tips;
        private String cancel;
        private String completion;
        private String confirm;
        private OnClickListenerImpl listener;

        private Context context;

        private boolean isCancelable;
        private boolean isShowClose;
        private boolean isHiddenButton;
        private boolean isTwoButton;
        private boolean autoDismiss;

        private int cancelBgId;
        private int cancelColorId;
        private int confirmBgId;
        private int confirmColorId;
        private int completionBgId;
        private int completionColorId;

        public Builder isCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder isShowClose(boolean close) {
            isShowClose = close;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder isTwoButton(boolean twoButton) {
            isTwoButton = twoButton;
            return this;
        }

        public Builder isHiddenButton(boolean hiddenButton) {
            isHiddenButton = hiddenButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        /**
         * Each background or color setter also stores its Context, overwriting the one from any
         * earlier setter.
         */
        public Builder setCompletionBg(Context context, int completionBgId) {
            this.context = context;
            this.completionBgId = completionBgId;
            return this;
        }

        public Builder setCompletionColor(Context context, int completionColorId) {
            this.context = context;
            this.completionColorId = completionColorId;
            return this;
        }

        public Builder setCompletionText(String completion) {
            this.completion = completion;
            return this;
        }

        public Builder setCancelBg(Context context, int cancelBgId) {
            this.context = context;
            this.cancelBgId = cancelBgId;
            return this;
        }

        public Builder setCancelColor(Context context, int cancelColorId) {
            this.context = context;
            this.cancelColorId = cancelColorId;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirmBg(Context context, int confirmBgId) {
            this.context = context;
            this.confirmBgId = confirmBgId;
            return this;
        }

        public Builder setConfirmColor(Context context, int confirmColorId) {
            this.context = context;
            this.confirmColorId = confirmColorId;
            return this;
        }

        public Builder setConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Stored as the dialog's listener. Passing null gives a dialog whose confirm button only
         * dismisses.
         */
        public Builder setItemClickListener(OnClickListenerImpl listener) {
            this.listener = listener;
            return this;
        }

        public RecordClickDialog builder() {
            return new RecordClickDialog(this);
        }
    }

    /**
     * Overridden only to call the superclass. The close, confirm and auto-dismiss paths above all
     * end here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
