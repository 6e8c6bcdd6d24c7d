/*
 * Walks the app's first start under Robolectric. Robolectric records the activities an activity
 * starts instead of launching them, so each step builds the next activity from the intent the one
 * before it started: welcome to login, login to MainActivity, and, with start.fragment set,
 * MainActivity to ContentActivity. The login uses fixed credentials with the agreement box ticked,
 * and its result is polled because the login answer arrives asynchronously. show renders each
 * screen into a PNG and prints its visible texts, so one run leaves a picture of each step.
 */
package com.ixnevo.earbuds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;



import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.activity.WelcomeActivity;
import standin.cloud.CloudStandIn;

/**
 * The start (README): the launcher under Robolectric against the backend and cloud stand-ins, log in with
 * account and password, and the main screen. Prints the texts on each screen and writes
 * target/screens/*.png. With -Dstart.fragment=CLASS it also opens that fragment through
 * MainActivity's own "fragment_data" deep link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private BackendTestSupport support;

    /**
     * The providers are installed last and before any activity is built, so the modules have
     * registered their functions before the first screen needs them.
     */
    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        CloudStandIn.start();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void launcherLogsInAndShowsTheMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("1-welcome", welcome);
        // The main looper's clock moves 2 seconds ahead, so any step the welcome screen posts with
        // a delay of up to 2 seconds runs and the start of the next activity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login is built from the recorded intent, so it gets the same extras the welcome
        // screen passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(dhf.lib.common.R.id.et_phone_number)).setText("13800000000");
        ((EditText) login.findViewById(dhf.lib.common.R.id.et_password)).setText("secret12");
        ((CheckBox) login.findViewById(dhf.lib.common.R.id.cb_agree)).setChecked(true);
        show("2-login", login);
        // A lambda cannot assign a local variable, so the one-element array carries the started
        // intent out of the polling condition; waitUntil repeats the condition until login has
        // started something.
        login.findViewById(dhf.lib.common.R.id.btn_login).performClick();
        Intent[] home = new Intent[1];
        BackendTestSupport.waitUntil(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        // The fragments are attached asynchronously; once at least one exists, idle runs the rest
        // of the posted main-thread work before the tabs are checked.
        BackendTestSupport.waitUntil(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // a new account is unpaid with navType 2 and no QR id: all five tabs, each tapped and shown
        BottomNavigationView navigation = main.findViewById(R.id.navigationView);
        // tabs and names are parallel: index 2 selects tab_record and writes
        // "3-main-3-translate.png".
        int[] tabs = {R.id.tab_home, R.id.tab_square, R.id.tab_record, R.id.tab_noise, R.id.tab_mine};
        String[] names = {"device", "square", "translate", "noise", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            // A hidden tab fails the run before it is tapped, so each screenshot shows a tab that
            // a user could reach.
            assertTrue(navigation.getMenu().findItem(tabs[i]).isVisible());
            navigation.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            show("3-main-" + (i + 1) + "-" + names[i], main);
        }

        // The value is a fragment class name; the screenshot takes the part after its last dot, so
        // "a.b.FooFragment" gives "4-FooFragment", and a name with no dot is used whole because
        // lastIndexOf gives -1 and the substring starts at 0.
        String fragment = System.getProperty("start.fragment");
        if (fragment != null && !fragment.isEmpty()) {
            Bundle data = new Bundle();
            data.putString(ContentActivity.FRAGMENT_TAG, fragment);
            // The deep link nests the fragment's name in a Bundle under FRAGMENT_DATA; the
            // assertion below requires MainActivity to pass it on by starting ContentActivity.
            Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra(ContentActivity.FRAGMENT_DATA, data);
            MainActivity linked = Robolectric.buildActivity(MainActivity.class, deepLink).setup().get();
            Intent content = shadowOf(linked).getNextStartedActivity();
            assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
            ContentActivity page = Robolectric.buildActivity(ContentActivity.class, content).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show("4-" + fragment.substring(fragment.lastIndexOf('.') + 1), page);
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Prints the visible texts of the screen and writes it to target/screens/NAME.png. */
    public static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360dp by 640dp screen at xhdpi's density of 2, so
        // the layout matches what the qualifiers describe.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Prints one line per screen, such as "== 2-login (LoginActivity): text | text".
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // only what is on screen (a tab's neighbours in the pager lie beside it)
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so an empty EditText still reports what it
            // asks for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        // Children are visited depth-first in drawing order, so the printed texts follow the view
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
