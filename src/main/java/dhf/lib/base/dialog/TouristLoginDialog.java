/*
 * Login prompt for guests. The constructor sets the tips title, a login label on the right and
 * button hooks that call onCancel or onLogin on the listener read at click time. The Builder sets
 * content, cancelability and the listener on its single dialog instance.
 */
package dhf.lib.base.dialog;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 游客使用需登录的功能时的提示：取消 / 登录
 */
public class TouristLoginDialog extends TitleContentTwoButtonDialog {
    private TouristLoginListener listener;

    /**
     * The title and right label come from application resources, so BaseApplication must already
     * exist when this runs.
     */
    public TouristLoginDialog() {
        setTitleText(BaseApplication.getInstance().getString(R.string.tips));
        setRightText(BaseApplication.getInstance().getString(R.string.login_base));
        setOnLeftButtonClickListener(() -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        setOnRightButtonClickListener(() -> {
            if (listener != null) {
                listener.onLogin();
            }
        });
    }

    public interface TouristLoginListener {
        void onLogin();

        void onCancel();
    }

    /**
     * No-op implementation, so callers override only the callback they need.
     */
    public static class TouristLoginKListenerImpl implements TouristLoginListener {
        @Override
        public void onLogin() {
        }

        @Override
        public void onCancel() {
        }
    }

    public static class Builder {
        private final TouristLoginDialog dialog = new TouristLoginDialog();

        public Builder isCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setContent(String content) {
            dialog.setContentText(content);
            return this;
        }

        public Builder setClickListener(TouristLoginListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Returns the same instance on each call.
         */
        public TouristLoginDialog builder() {
            return dialog;
        }
    }
}
