/*
 * Makes the status bar transparent, with content laid out under it and dark icons and text.
 */
package dhf.lib.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** 透明状态栏，内容铺到状态栏下，状态栏文字与图标用深色 */
    public static void darkMode(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content behind the bar, LAYOUT_STABLE keeps insets steady,
        // LIGHT_STATUS_BAR makes its icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
