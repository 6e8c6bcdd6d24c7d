package dhf.lib.base.help;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestAccounts;
import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.http.RetrofitClient;

/** The paid translation time: rest time from the backend, per-second checks, deduction and reporting on leave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransTimeHelperTest {

    @Test
    public void restTimeIsCheckedDeductedAndReported() throws Exception {
        BackendTestSupport support = new BackendTestSupport();
        try {
            BackendTestSupport.login("13900000001", "pw");
            TestAccounts.setPaid(support.backend(), "13900000001", false, 100);

            // first use loads the rest time from the backend
            TransTimeHelper helper = TransTimeHelper.getInstance();
            waitUntil(() -> helper.getTransRestTime() == 100);
            assertTrue(helper.isCanTrans(0));
            assertTrue(helper.isCanTrans(99));
            assertFalse(helper.isCanTrans(100));

            // a recording page counts 30 s of type 3; leaving it deducts at once, reports, and the
            // backend's answer wins (another device used 20 s meanwhile)
            TestAccounts.setPaid(support.backend(), "13900000001", false, 80);
            helper.setTransTime(3, 29);
            helper.setTransTime(3, 30);
            helper.updateTransTime();
            assertEquals(70, helper.getTransRestTime());
            assertFalse(helper.isCanTrans(70));
            waitUntil(() -> helper.getTransRestTime() == 50);

            // unreachable backend: the used time stays deducted
            support.stop();
            System.setProperty(RetrofitClient.BACKEND_URL_PROPERTY, "http://127.0.0.1:9/");
            helper.setTransTime(2, 5);
            helper.updateTransTime();
            assertEquals(45, helper.getTransRestTime());
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(45, helper.getTransRestTime());
        } finally {
            support.stop();
        }
    }
}
