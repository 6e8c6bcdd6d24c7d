/*
 * Wraps the agreement checkbox inflated from view_user_agreement and passes every checked change
 * to an optional listener; the page can also read the state directly through isChecked.
 */
package dhf.lib.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import dhf.lib.common.R;

/**
 * 登录页的“同意用户协议与隐私政策”勾选框，勾选变化通过 listener 告诉页面
 */
public class UserAgreementView extends LinearLayout {
    private final CheckBox cbAgree;
    /**
     * May be null; changes made before it is set are not reported, so read isChecked for the
     * current state.
     */
    private UserAgreementViewListener listener;

    public UserAgreementView(Context context) {
        this(context, null);
    }

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout, and
        // this must run before findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_user_agreement, this, true);
        cbAgree = findViewById(R.id.cb_agree);
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onAgree(isChecked);
            }
        });
    }

    public void setListener(UserAgreementViewListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return cbAgree.isChecked();
    }

    public interface UserAgreementViewListener {
        void onAgree(boolean checked);
    }

    /**
     * No-op listener that callers can subclass to override onAgree.
     */
    public static class UserAgreementViewListenerImpl implements UserAgreementViewListener {
        @Override
        public void onAgree(boolean checked) {
        }
    }
}
