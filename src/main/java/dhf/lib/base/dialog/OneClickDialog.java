/*
 * A single-button notice whose right button calls the stored listener. The Builder fills one
 * dialog instance step by step, and builder() returns that same instance for the caller to show.
 */
package dhf.lib.base.dialog;

import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 只有一个确认按钮的提示框，用 Builder 创建
 */
public class OneClickDialog extends TitleContentTwoButtonDialog {
    private OnClickListener listener;

    public OneClickDialog() {
        singleButton = true;
        // The lambda reads listener when clicked, so the Builder may set it after this constructor
        // has run.
        setOnRightButtonClickListener(() -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public interface OnClickListener {
        void onConfirm();
    }

    /**
     * Empty onConfirm, for callers that need a listener object but no action.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        @Override
        public void onConfirm() {
        }
    }

    public static class Builder {
        private final OneClickDialog dialog = new OneClickDialog();

        public Builder isCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder setTips(String tips) {
            dialog.setContentText(tips);
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.setRightText(text);
            return this;
        }

        public Builder setItemClickListener(OnClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Returns the same dialog on every call, not a new one.
         */
        public OneClickDialog builder() {
            return dialog;
        }
    }
}
