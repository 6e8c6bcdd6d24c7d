/*
 * A DialogFragment base class that keeps its own showing flag. show adds the fragment only once
 * and commits with state loss allowed. dismiss clears the flag and, if the fragment is still
 * attached, dismisses with state loss allowed. onDismiss clears the flag when the dialog closes
 * any other way.
 */
package dhf.lib.base.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类：记住是否在显示，重复 show 不会再加一次；界面状态已保存后也能显示和关闭
 */
public class BaseDialogFragment extends DialogFragment {
    private boolean showing;

    /** 屏幕宽度，像素 */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A second show before dismissal is ignored; e.g. two quick taps add only one fragment.
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        showing = false;
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }
}
