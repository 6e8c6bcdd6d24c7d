/*
 * Takes over back handling completely: super.onBackPressed never runs, and only finish closes the
 * page.
 */
package dhf.lib.base.activity;

import androidx.databinding.ViewDataBinding;

import dhf.lib.base.R;
import dhf.lib.base.base.MyBaseActivity;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.utils.ToastUtils;

/**
 * 首页用：两秒内连按两次返回键才退出
 */
public abstract class DoubleClickBackExitActivity<V extends ViewDataBinding, VM extends MyBaseViewModel> extends MyBaseActivity<V, VM> {
    private static final long EXIT_INTERVAL = 2000;
    private long lastBackTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always shows the hint. For example, presses
        // at t and t+1500 ms finish the page, while a second press at t+2500 ms shows the hint
        // again and restarts the window. A gap of exactly 2000 ms also finishes.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.showShort(getString(R.string.press_again_to_exit));
        } else {
            finish();
        }
    }
}
