/*
 * Shows a non-cancelable one-button dialog on AppManager's top activity. The show flag drops any
 * second request while one dialog is up.
 */
package dhf.lib.base.manager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dhf.lib.base.R;
import dhf.lib.base.dialog.OneClickDialog;

/**
 * 全应用同一时间只弹一个的单按钮提示框，弹在当前的 Activity 上
 */
public class SingleDialogManager {
    private static final SingleDialogManager INSTANCE = new SingleDialogManager();
    /** 是否有这个提示框在显示 */
    public boolean show;
    private OneClickDialog dialog;

    private SingleDialogManager() {
    }

    public static SingleDialogManager getInstance() {
        return INSTANCE;
    }

    public void showDialog(int tipsRes, OneClickDialog.OnClickListener listener) {
        Activity activity = AppManager.getAppManager().currentActivity();
        // A null top activity, or one that is not a FragmentActivity, skips the dialog and leaves
        // show false.
        if (show || !(activity instanceof FragmentActivity)) {
            return;
        }
        // show stays true until dismissDialog runs, so every later showDialog is ignored until
        // then.
        show = true;
        dialog = new OneClickDialog.Builder()
                .isCancelable(false)
                .setTips(activity.getString(tipsRes))
                .setConfirmText(activity.getString(R.string.confirm))
                .setItemClickListener(listener)
                .builder();
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), SingleDialogManager.class.getSimpleName());
    }

    public void dismissDialog() {
        show = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
