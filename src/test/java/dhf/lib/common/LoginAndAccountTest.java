/*
 * Drives the login, register, forgot-password, logout and VIP screens in Robolectric against a
 * fresh test backend per test. Screens are built with Robolectric.buildActivity, fields filled and
 * buttons clicked, then the test waits through BackendTestSupport.waitUntil for the asynchronous
 * answer to show as a toast, a finishing activity, a stored token or a cached user. CacheUtil's
 * token and the repository's cached user are the shared state the checks read; the helpers clear
 * the token and the toast history before a login attempt so stale values cannot satisfy a wait.
 */
package dhf.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.dialog.PayChooseDialog;
import dhf.lib.common.fragment.ForgetPasswordFragment;
import dhf.lib.common.fragment.RegisterFragment;
import dhf.lib.common.fragment.VipMemberFragment;

/** Logging in with its checks, registering, a new password, logging out, and the VIP purchase answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndAccountTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        // Stops the backend after every test, passed or failed.
        support.stop();
    }

    private static void idle() {
        // Runs queued main-thread work such as text watchers, posted callbacks and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity typeIn(String account, String password, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(agree);
        // Idling lets the screen react to the typed text, which sets the password field's error
        // checked in the first test.
        idle();
        return login;
    }

    @Test
    public void loginChecksThePasswordAndTheAgreement() throws Exception {
        LoginActivity login = typeIn("13800000001", "12345", true);
        // Five characters are rejected and thirteen too, while six pass, so the accepted length
        // lies between them.
        assertEquals(login.getString(R.string.password_tips_format_err), ((EditText) login.findViewById(R.id.et_password)).getError());
        ((EditText) login.findViewById(R.id.et_password)).setText("1234567890123");
        assertEquals(login.getString(R.string.password_tips_format_err), ((EditText) login.findViewById(R.id.et_password)).getError());
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        assertNull(((EditText) login.findViewById(R.id.et_password)).getError());

        LoginActivity unticked = typeIn("13800000001", "123456", false);
        unticked.findViewById(R.id.btn_login).performClick();
        idle();
        // With the agreement unticked, the tap only shows the privacy toast.
        assertEquals(unticked.getString(R.string.check_user_privacy), ShadowToast.getTextOfLatestToast());
        // The sleep and a second idle give any asynchronous login a chance to run; neither a
        // started activity nor a token may appear.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(unticked).getNextStartedActivity());
        assertEquals("", CacheUtil.getToken());

        LoginActivity ticked = typeIn("13800000001", "123456", true);
        ticked.findViewById(R.id.btn_login).performClick();
        // Success means both a stored token and the login screen finishing; it then opens
        // DhfApp.homeActivity.
        BackendTestSupport.waitUntil(() -> !CacheUtil.getToken().isEmpty() && ticked.isFinishing());
        assertEquals(DhfApp.homeActivity.getName(), shadowOf(ticked).getNextStartedActivity().getComponent().getClassName());

        // the same account with another password is refused and stays on the login screen
        CacheUtil.setToken("");
        // The token was cleared just before, so an empty token afterwards proves this attempt
        // stored nothing.
        LoginActivity wrong = typeIn("13800000001", "654321", true);
        wrong.findViewById(R.id.btn_login).performClick();
        // The backend's error text "wrong password" is shown as the toast.
        BackendTestSupport.waitUntil(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", CacheUtil.getToken());
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    /** The page a login-page link opens in ContainerActivity, with the account typed in and a code asked for. */
    private ContainerActivity openFromLogin(int link, Class<?> page, String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        // The link starts ContainerActivity with the page's canonical class name in the FRAGMENT
        // extra.
        assertEquals(page.getCanonicalName(), open.getStringExtra(ContainerActivity.FRAGMENT));
        // Launching ContainerActivity with that same intent makes it host the named fragment as
        // its first fragment.
        ContainerActivity host = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        assertTrue(page.isInstance(host.getSupportFragmentManager().getFragments().get(0)));
        ((EditText) host.findViewById(R.id.et_account)).setText(account);
        // Tapping send code asks for a code for the typed account; the answer shows as a toast or
        // as the countdown on the button.
        host.findViewById(R.id.tv_send_code).performClick();
        return host;
    }

    /** Types the code and password and taps the page's button. */
    private static void submit(ContainerActivity host, String code, String password) {
        ((EditText) host.findViewById(R.id.et_sms_code)).setText(code);
        ((EditText) host.findViewById(R.id.et_password)).setText(password);
        host.findViewById(R.id.btn_submit).performClick();
        // Idles so a toast from the page's own checks is already shown when the caller reads it.
        idle();
    }

    private boolean loginWorks(String account, String password) throws Exception {
        // Clears the token and the toasts so leftovers from earlier attempts cannot end the wait.
        CacheUtil.setToken("");
        ShadowToast.reset();
        LoginActivity login = typeIn(account, password, true);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for either outcome: the screen finishing on success, or a toast containing
        // "password" on refusal.
        BackendTestSupport.waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().toString().contains("password"));
        return login.isFinishing();
    }

    @Test
    public void registerCreatesTheAccountWithItsSmsCode() throws Exception {
        ContainerActivity register = openFromLogin(R.id.tv_account_register, RegisterFragment.class, "13800000020");
        TextView send = register.findViewById(R.id.tv_send_code);
        // After a code is sent, the send button is disabled and its label changes away from the
        // sms_code_send text.
        BackendTestSupport.waitUntil(() -> !send.isEnabled());
        assertTrue(!send.getText().toString().equals(register.getString(R.string.sms_code_send)));
        // Reads the code the test backend issued for this number.
        String code = support.backend().smsCode("13800000020");

        // Both checks are read right after the tap: an empty password gives the empty toast, five
        // characters the format toast.
        submit(register, code, "");
        assertEquals(register.getString(R.string.password_tips_empty), ShadowToast.getTextOfLatestToast());
        submit(register, code, "12345");
        assertEquals(register.getString(R.string.password_tips_format_err), ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        submit(register, code.equals("000000") ? "111111" : "000000", "123456");
        BackendTestSupport.waitUntil(() -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong code keeps the register page open.
        assertTrue(!register.isFinishing());

        submit(register, code, "123456");
        BackendTestSupport.waitUntil(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // The new account logs in with the password it was registered with.
        assertTrue(loginWorks("13800000020", "123456"));

        // a registered account gets no second registration code
        ShadowToast.reset();
        openFromLogin(R.id.tv_account_register, RegisterFragment.class, "13800000020");
        // Asking for a code for a registered number gives the "account already registered" toast.
        BackendTestSupport.waitUntil(() -> "account already registered".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        // The account logs in with 123456 first, so the later refusal of that password shows the
        // reset replaced it.
        assertTrue(loginWorks("13800000021", "123456"));
        ShadowToast.reset();
        openFromLogin(R.id.tv_forgot_password, ForgetPasswordFragment.class, "13800000099");
        // An unknown number gets "account not registered" when it asks for a reset code.
        BackendTestSupport.waitUntil(() -> "account not registered".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ContainerActivity reset = openFromLogin(R.id.tv_forgot_password, ForgetPasswordFragment.class, "13800000021");
        // Waits until the backend holds a code for the number before submitting it.
        BackendTestSupport.waitUntil(() -> support.backend().smsCode("13800000021") != null);
        submit(reset, support.backend().smsCode("13800000021"), "654321");
        BackendTestSupport.waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.modify_pwd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!loginWorks("13800000021", "123456"));
        assertTrue(loginWorks("13800000021", "654321"));
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        LoginActivity login = typeIn("13800000002", "123456", true);
        login.findViewById(R.id.btn_login).performClick();
        // The repository's cached user appears once the login has finished.
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().getCacheUserInfoToSpFromSp() != null);

        // The started LoginActivity is read from the application's shadow below, since logout
        // starts it from the application context.
        DhfApp.mCommonFunction.logout();
        assertEquals("", CacheUtil.getToken());
        assertNull(Injection.provideMyRepository().getCacheUserInfoToSpFromSp());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyingVipAnswersUnpaid() throws Exception {
        LoginActivity login = typeIn("13800000003", "123456", true);
        login.findViewById(R.id.btn_login).performClick();
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().getCacheUserInfoToSpFromSp() != null);

        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // Starts ContentActivity from the host; that intent is then launched to build the VIP
        // page.
        DhfApp.mCommonFunction.skipToVipMember(host, 100);
        Intent open = shadowOf(host).getNextStartedActivity();
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, open).setup().get();
        Fragment vip = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(vip instanceof VipMemberFragment);
        // The page fills its list asynchronously; more than one child means the item at index 1
        // exists.
        BackendTestSupport.waitUntil(() -> ((android.view.ViewGroup) vip.requireView()).getChildCount() > 1);
        ((android.view.ViewGroup) vip.requireView()).getChildAt(1).performClick();
        idle();
        // Tapping the package opens PayChooseDialog in the fragment's child manager under the tag
        // "PayChooseDialog".
        PayChooseDialog choose = (PayChooseDialog) vip.getChildFragmentManager().findFragmentByTag("PayChooseDialog");
        choose.requireView().findViewById(R.id.tv_pay_wechat).performClick();
        // With WeChat not installed, paying stops at the wechat_not_installed toast.
        BackendTestSupport.waitUntil(() -> page.getString(R.string.wechat_not_installed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The user stays non-VIP and the page stays open.
        assertTrue(!Injection.provideMyRepository().getCacheUserInfoToSpFromSp().isVip());
        assertTrue(!page.isFinishing());
        // The item text is the vip_package_item format filled with "Monthly", "18" and "2.99".
        assertEquals(page.getString(R.string.vip_package_item, "Monthly", "18", "2.99"),
                ((TextView) ((android.view.ViewGroup) vip.requireView()).getChildAt(1)).getText().toString());
    }
}
