/*
 * Click listener base that calls performClick only if at least 1000 ms have passed since the last
 * handled click of this instance. Example: clicks at t, t+600 and t+1100 run the first and third.
 */
package dhf.lib.base.utils;

import android.view.View;

/**
 * 防连点的点击监听：1 秒内的重复点击不处理
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            performClick(v);
        }
    }

    protected abstract void performClick(View v);
}
