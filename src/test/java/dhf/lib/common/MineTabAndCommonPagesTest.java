/*
 * Robolectric tests that drive the app's common pages, the Mine tab and the white noise tab
 * against the backend run by BackendTestSupport. Each test builds a MainActivity or LoginActivity
 * and triggers navigation through DhfApp.mCommonFunction or a click. It then passes the recorded
 * intent to opened, which builds the target ContainerActivity or ContentActivity and returns its
 * first fragment. Backend answers arrive asynchronously, so the tests wait on
 * BackendTestSupport.waitUntil and idle the main looper before asserting. setUp creates the
 * backend support and installs AppHost providers before any activity is built, and tearDown undoes
 * the login state a test leaves behind.
 */
package dhf.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.fragment.NotificationFragment;
import dhf.lib.common.fragment.PopupWindowFragment;
import dhf.lib.common.fragment.TabMineFragment;
import dhf.lib.common.fragment.ToolsFragment;
import dhf.lib.common.fragment.UserInfoFragment;
import dhf.lib.common.fragment.WallpaperDetailFragment;
import dhf.lib.common.fragment.WhiteNoiseFragment;
import dhf.lib.common.fragment.WhiteNoiseFreeFragment;

/** The other common pages opened through mCommonFunction, and the "Mine" tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineTabAndCommonPagesTest {
    /**
     * A fresh instance for each test, stopped in tearDown; tests that need server-side data post
     * it through support.backend().
     */
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
    }

    @After
    public void tearDown() throws Exception {
        // The backend is stopped first, then its late callbacks are drained, and only then is the
        // cache cleared, so a late answer cannot write user data back after the reset.
        support.stop();
        // the other tabs' own fetches still under way land here, not in the next test
        Thread.sleep(300);
        // Runs the callbacks that those late fetches posted to the main looper, so they finish in
        // this test.
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the cached token, the cached user, the SP_UID entry and the repository's user
        // LiveData, so no login from this test carries into the next one.
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
    }

    /**
     * Runs every task queued on the main looper, such as the work that clicks, dialog commits and
     * rebinds post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a TextView in the page's view; requireView throws if the fragment has no
     * view yet.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** The main screen on the given tab. */
    private static ActivityController<MainActivity> mainOn(int tab) {
        // setup() takes the activity through create, start and resume; selecting the navigation
        // item afterwards switches to the wanted tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.navigationView)).setSelectedItemId(tab);
        return main;
    }

    /**
     * Returns the first fragment of the given type that the activity's fragment manager holds;
     * Optional.get throws NoSuchElementException if that tab has not been added.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The cloud-storage switch as the backend keeps it. */
    private static int cloudSwitchAtBackend() throws Exception {
        // -1 means no answer yet, because the switch values read here are 0 or greater; if the
        // backend answers 1, onNext sets kept to 1, the wait ends and 1 is returned.
        AtomicInteger kept = new AtomicInteger(-1);
        Injection.provideMyRepository().getUserConfig().subscribe(new MyDisposableObserver<UserCloudInfoBean>() {
            @Override
            public void onNext(UserCloudInfoBean bean) {
                kept.set(bean.getCloudStorageSwitch());
            }
        });
        BackendTestSupport.waitUntil(() -> kept.get() >= 0);
        return kept.get();
    }

    /** The page the started intent opens, with the arguments it gets. */
    private static Fragment opened(Intent intent) {
        // Any component other than ContainerActivity is built as ContentActivity, so this helper
        // only handles intents aimed at one of those two hosts.
        Class<? extends FragmentActivity> page = ContainerActivity.class.getName().equals(intent.getComponent().getClassName())
                ? ContainerActivity.class : ContentActivity.class;
        // Takes the fragment at index 0, so it relies on the host adding the requested page as its
        // first fragment.
        return Robolectric.buildActivity(page, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void commonFunctionsOpenTheirPagesWithTheirExtras() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each skip call records one started intent on this shadow, and getNextStartedActivity
        // hands them back in order, one per call.
        ShadowActivity shadow = shadowOf(host);
        Bundle noise = new Bundle();
        // The same Bundle goes to both white noise pages; the page must receive position 2 in its
        // arguments.
        noise.putInt("position", 2);

        DhfApp.mCommonFunction.skipToPop(host);
        Fragment pop = opened(shadow.getNextStartedActivity());
        assertTrue(pop instanceof PopupWindowFragment);
        assertEquals(host.getString(R.string.popup_window_title), text(pop, R.id.tv_title));
        assertEquals(View.VISIBLE, pop.requireView().findViewById(R.id.tv_back).getVisibility());

        // the flags: Back, and the watermark only when asked for
        DhfApp.mCommonFunction.skipToTools(host, true);
        Fragment tools = opened(shadow.getNextStartedActivity());
        assertTrue(tools instanceof ToolsFragment);
        assertEquals(host.getString(R.string.tools_title), text(tools, R.id.tv_title));
        assertEquals(View.VISIBLE, tools.requireView().findViewById(R.id.tv_back).getVisibility());
        assertEquals(View.VISIBLE, tools.requireView().findViewById(R.id.tv_water).getVisibility());
        DhfApp.mCommonFunction.skipToTools(host, false);
        // With false the watermark view is GONE, while the same call with true above leaves it
        // VISIBLE.
        assertEquals(View.GONE, opened(shadow.getNextStartedActivity()).requireView().findViewById(R.id.tv_water).getVisibility());

        DhfApp.mCommonFunction.skipToWhiteNoise(host, noise);
        Fragment white = opened(shadow.getNextStartedActivity());
        assertTrue(white instanceof WhiteNoiseFragment);
        assertEquals(2, white.requireArguments().getInt("position"));
        DhfApp.mCommonFunction.skipToWhiteNoiseFree(host, noise);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof WhiteNoiseFreeFragment);
        DhfApp.mCommonFunction.skipUserInfo(host);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof UserInfoFragment);
        DhfApp.mCommonFunction.skipNotificationFragment(host);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof NotificationFragment);

        // the wallpaper detail shows the one it is given and hands it back when chosen
        File picture = new File(host.getCacheDir(), "w1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 20×30 PNG into the cache folder so the detail page has a file it can
            // decode.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle wallpaper = new Bundle();
        wallpaper.putString("imageUrl", picture.getPath());
        wallpaper.putString("imageName", "Sea");
        DhfApp.mCommonFunction.skipWallpaperDetailFragment(host, wallpaper);
        // The detail page is started for a result, so its intent is read with
        // getNextStartedActivityForResult; the test expects request code 26214.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(26214, forResult.requestCode);
        Fragment detail = opened(forResult.intent);
        assertTrue(detail instanceof WallpaperDetailFragment);
        assertEquals("Sea", text(detail, R.id.tv_title));
        ImageView shown = detail.requireView().findViewById(R.id.iv_wallpaper);
        detail.requireView().getViewTreeObserver().dispatchOnPreDraw();   // lets Glide see the view's size, as drawing would
        // The image counts as loaded once the ImageView holds a BitmapDrawable.
        BackendTestSupport.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        // Choosing must finish the page with RESULT_OK and return the same path in the imageUrl
        // extra.
        detail.requireView().findViewById(R.id.btn_wallpaper_choose).performClick();
        Activity page = detail.requireActivity();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(picture.getPath(), shadowOf(page).getResultIntent().getStringExtra("imageUrl"));

        // the main screen's deep link opens its page once
        while (shadow.getNextStartedActivity() != null) {
            // the pages started above
        }
        Bundle data = new Bundle();
        // The FRAGMENT_DATA bundle names the page by its class name under FRAGMENT_TAG.
        data.putString(ContentActivity.FRAGMENT_TAG, NotificationFragment.class.getName());
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, data)).setup().get();
        int pages = 0;
        // Counts only the ContentActivity starts among everything the linked activity started;
        // exactly one means the deep link is handled once and not repeated.
        for (Intent started; (started = shadowOf(linked).getNextStartedActivity()) != null; ) {
            pages += ContentActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    @Test
    public void mineTabShowsTheUserUnreadMessagesVipEntryStorageAndChecksTheVersion() throws Exception {
        AtomicBoolean in = new AtomicBoolean();
        // Logs in through the repository instead of the UI, and the flag turns true when onNext
        // delivers the user.
        Injection.provideMyRepository().loginByAccount("13800000010", "123456").subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                in.set(true);
            }
        });
        BackendTestSupport.waitUntil(in::get);
        // One notification for this user, so the tab's unread dot has something to show.
        support.backend().notify("13800000010", "Welcome", "Hello");
        CacheUtil.clearCacheUserInfoToSpFromSp();   // the name then shows only once the tab has fetched the user

        // the backend has a newer version than this one: opening the tab offers its download
        int own = DhfApp.versionCode;
        // Lowering the app's own version by one makes the backend's version newer (for example 5
        // becomes 4), which makes the update dialog appear; the finally block restores it for
        // later tests.
        DhfApp.versionCode = own - 1;
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The update dialog is found through its fragment tag, CustomDialog's simple class
            // name.
            BackendTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName()) != null);
        } finally {
            DhfApp.versionCode = own;
        }
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_mine);
        TabMineFragment mine = (TabMineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabMineFragment).findFirst().get();
        View root = mine.requireView();
        // Waits for all four views together, because each one is filled by its own fetch.
        BackendTestSupport.waitUntil(() -> root.findViewById(R.id.iv_message_dot).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.tv_vip_entrance).getVisibility() == View.VISIBLE
                && ((TextView) root.findViewById(R.id.tv_cloud_storage)).length() > 0
                && ((TextView) root.findViewById(R.id.tv_user_name)).length() > 0);
        assertEquals("13800000010", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(main.getString(R.string.member_state_normal), ((TextView) root.findViewById(R.id.tv_member_state)).getText().toString());
        assertEquals(main.getString(R.string.logout), ((TextView) root.findViewById(R.id.tv_logout)).getText().toString());

        // the config comes with the tab (record upload reads it); its switch turns cloud storage on at the backend
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().UserCloudInfoBeanMLD.getValue() != null);
        Switch cloud = root.findViewById(R.id.sw_cloud_storage);
        // The switch starts unchecked; after the click the test waits for the backend to report 1
        // before checking the switch's state.
        assertFalse(cloud.isChecked());
        cloud.performClick();
        BackendTestSupport.waitUntil(() -> cloudSwitchAtBackend() == 1);
        assertTrue(cloud.isChecked());

        CustomDialog update = (CustomDialog) main.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName());
        // The dialog's right button accepts the update, and the test expects an ACTION_VIEW intent
        // whose URL ends in app/download.
        update.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("app/download"));
    }

    @Test
    public void profileFromTheNameRenamesTheUser() throws Exception {
        BackendTestSupport.login("13800000011", "123456");
        MainActivity main = mainOn(R.id.tab_mine).get();
        TabMineFragment mine = tab(main, TabMineFragment.class);
        // Waits for the name so the user has been fetched before the profile is opened.
        BackendTestSupport.waitUntil(() -> text(mine, R.id.tv_user_name).length() > 0);
        mine.requireView().findViewById(R.id.ll_user).performClick();
        Fragment profile = opened(shadowOf(main).getNextStartedActivity());
        assertTrue(profile instanceof UserInfoFragment);
        // Until the user is renamed, the profile shows the login number as the nickname.
        BackendTestSupport.waitUntil(() -> "13800000011".equals(text(profile, R.id.tv_nickname)));
        assertEquals(main.getString(R.string.member_state_normal), text(profile, R.id.tv_member_state));

        // A name made only of spaces is refused with the nickname-empty toast and is not sent to
        // the backend.
        rename(profile, "  ");
        assertEquals(main.getString(R.string.user_nickname_empty), ShadowToast.getTextOfLatestToast());
        rename(profile, "Alice");
        // the name comes back from the backend, on the page and on the Mine tab
        BackendTestSupport.waitUntil(() -> "Alice".equals(text(profile, R.id.tv_nickname)) && "Alice".equals(text(mine, R.id.tv_user_name)));
    }

    /**
     * Opens the EditTextDialog from the nickname row, types the name and confirms; the first idle
     * commits the dialog before it is looked up, and the second runs what the confirm click posts.
     */
    private static void rename(Fragment profile, String name) {
        profile.requireView().findViewById(R.id.ll_nickname).performClick();
        idle();
        DialogFragment edit = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("EditTextDialog");
        ((EditText) edit.requireView().findViewById(dhf.lib.base.R.id.et_input_base)).setText(name);
        edit.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        idle();
    }

    @Test
    public void messagesFromTheDotTurnReadWhenOpened() throws Exception {
        BackendTestSupport.login("13800000012", "123456");
        // Two notifications, both unread when they arrive.
        support.backend().notify("13800000012", "Welcome", "Hello");
        support.backend().notify("13800000012", "Update", "Version 2");
        ActivityController<MainActivity> main = mainOn(R.id.tab_mine);
        TabMineFragment mine = tab(main.get(), TabMineFragment.class);
        View dot = mine.requireView().findViewById(R.id.iv_message_dot);
        BackendTestSupport.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        mine.requireView().findViewById(R.id.ll_messages).performClick();
        Fragment messages = opened(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(messages instanceof NotificationFragment);
        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        BackendTestSupport.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(main.get().getString(R.string.message_state_unread), state(list, 0));
        // A row's content stays hidden until the row is opened.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_message_content).getVisibility());

        // Opening the first row marks it read and shows its content, while the second row stays
        // unread.
        list.getChildAt(0).performClick();
        String read = main.get().getString(R.string.message_state_read);
        BackendTestSupport.waitUntil(() -> read.equals(state(list, 0)));
        TextView content = list.getChildAt(0).findViewById(R.id.tv_message_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Hello", content.getText().toString());
        assertEquals(main.get().getString(R.string.message_state_unread), state(list, 1));
        // Reads the messages back from the backend: status 1 for the opened one and 0 for the
        // other, in the same order as the list.
        AtomicReference<List<NotificationBean>> atBackend = new AtomicReference<>();
        Injection.provideMyRepository().getMyMsgNotification().subscribe(new MyDisposableObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> beans) {
                atBackend.set(beans);
            }
        });
        BackendTestSupport.waitUntil(() -> atBackend.get() != null);
        assertEquals(1, atBackend.get().get(0).getMessageStatus());
        assertEquals(0, atBackend.get().get(1).getMessageStatus());

        // back on the Mine tab the dot stays while one is unread, and goes once both are read
        main.pause().resume();
        Thread.sleep(300);
        idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        list.getChildAt(1).performClick();
        BackendTestSupport.waitUntil(() -> read.equals(state(list, 1)));
        main.pause().resume();
        BackendTestSupport.waitUntil(() -> dot.getVisibility() == View.GONE);
    }

    /**
     * Idles first so the rebinds that clicks trigger are applied before the row is read.
     */
    private static String state(RecyclerView list, int row) {
        idle();
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_message_state)).getText().toString();
    }

    @Test
    public void whiteNoiseTabPlaysAndStopsANoiseMadeOnThePhone() throws Exception {
        // A CopyOnWriteArrayList, so the test can read it while audio writes keep appending
        // chunks.
        List<byte[]> written = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> written.add(data);
        ShadowAudioTrack.addAudioDataListener(listener);
        MainActivity main = mainOn(R.id.tab_noise).get();
        try {
            WhiteNoiseFragment noise = tab(main, WhiteNoiseFragment.class);
            View root = noise.requireView();
            // As a tab, the page has no Back button.
            assertEquals(View.GONE, root.findViewById(R.id.tv_back).getVisibility());
            TextView pink = root.findViewById(R.id.tv_noise_pink);
            pink.performClick();
            assertTrue(pink.isSelected());
            assertEquals(main.getString(R.string.white_noise_playing, pink.getText()), text(noise, R.id.tv_noise_state));
            // Waits for at least three chunks and inspects the third, leaving out the first two.
            BackendTestSupport.waitUntil(() -> written.size() >= 3);
            // 16-bit samples that vary: a noise, not silence
            byte[] chunk = written.get(2);
            Set<Integer> samples = new HashSet<>();
            for (int i = 0; i + 1 < chunk.length; i += 2) {
                // Builds little-endian 16-bit samples: the low byte is masked to 0–255 and the
                // signed high byte is shifted, so the bytes 0x34, 0x12 give 4660. The loop bound
                // drops a trailing odd byte.
                samples.add((chunk[i] & 0xff) | (chunk[i + 1] << 8));
            }
            // More than 100 distinct sample values rules out silence or a steady tone.
            assertTrue(samples.size() > 100);

            root.findViewById(R.id.btn_noise_stop).performClick();
            assertFalse(pink.isSelected());
            assertEquals(main.getString(R.string.white_noise_stopped), text(noise, R.id.tv_noise_state));
            assertFalse(root.findViewById(R.id.btn_noise_stop).isEnabled());
            int count = written.size();
            Thread.sleep(300);
            // No new chunks during 300 ms after Stop shows that playback has stopped writing.
            assertEquals(count, written.size());

            // tapping the playing noise again stops it as well
            TextView white = root.findViewById(R.id.tv_noise_white);
            white.performClick();
            assertTrue(white.isSelected());
            white.performClick();
            assertFalse(white.isSelected());
        } finally {
            // The listener is registered statically, so it is removed in finally to keep it from
            // collecting data in other tests.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }

        // the free page opened by name: white noise only, with Back
        DhfApp.mCommonFunction.skipToWhiteNoiseFree(main, null);
        Fragment free = opened(shadowOf(main).getNextStartedActivity());
        assertTrue(free instanceof WhiteNoiseFreeFragment);
        assertEquals(main.getString(R.string.white_noise_free_title), text(free, R.id.tv_title));
        assertEquals(View.VISIBLE, free.requireView().findViewById(R.id.tv_back).getVisibility());
        assertEquals(View.GONE, free.requireView().findViewById(R.id.tv_noise_pink).getVisibility());
        free.requireView().findViewById(R.id.tv_noise_white).performClick();
        assertEquals(main.getString(R.string.white_noise_playing, main.getString(R.string.white_noise_white)), text(free, R.id.tv_noise_state));
        // Stops the playback so it does not keep running after the test.
        free.requireView().findViewById(R.id.btn_noise_stop).performClick();
    }
}
