/*
 * Exercises the FloatWindowIosUtil singleton against Robolectric's window manager. build registers
 * a floating window under the static tran tag. showTran(true) adds a view to the window manager
 * whose text follows posts on the "initFlowTran" LiveDataBus channel. showTran(false) removes that
 * view, and cancel ends the shown state.
 */
package dhf.lib.trans.floatWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;

/** The floating translation window over other apps: built once, shown with the newest translated line, hidden, removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FloatWindowIosUtilTest {
    @Test
    public void showsTheNewestLine() {
        // getInstance returns a shared instance, so state from build carries into the later calls
        // in this test.
        FloatWindowIosUtil util = FloatWindowIosUtil.getInstance();
        util.build();
        assertTrue(util.isShow());
        // The window created by build is looked up in the FloatWindow registry by the class's
        // static tran key.
        IFloatWindow tran = FloatWindow.get(FloatWindowIosUtil.tran);
        assertNotNull(tran);

        util.showTran(true);
        List<View> shown = windows();
        assertEquals(1, shown.size());
        TextView text = shown.get(0).findViewById(R.id.text_tran);
        // The text arrives through the bus, not by a direct call; idling the main looper delivers
        // the post to the observer that writes it into text_tran.
        LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder("Good morning"));
        ShadowLooper.idleMainLooper();
        assertEquals("Good morning", text.getText().toString());

        util.showTran(false);
        assertTrue(windows().isEmpty());
        util.cancel();
        assertFalse(util.isShow());
    }

    /**
     * Lists the views currently added to the application's WindowManager, read from its
     * Robolectric shadow.
     */
    private static List<View> windows() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }
}
