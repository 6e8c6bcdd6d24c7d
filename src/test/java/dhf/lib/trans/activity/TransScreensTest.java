/*
 * Renders the translation screens under Robolectric's native graphics at w360dp-h640dp-xhdpi
 * (720x1280 px), saves each as a PNG and lists, per screen, every clickable view that overlaps no
 * visible text. Screens open through open, which keeps each controller so tearDown can destroy
 * them all. page hosts a fragment in ContentActivity, mode opens a recording activity by record
 * type, and result opens a saved record in a result fragment. show lays out, draws and writes a
 * window, then appends its problems to the shared faults list, which each test asserts empty only
 * at its end, so a failing test reports every screen's problems at once.
 */
package dhf.lib.trans.activity;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.trans.R;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.ui.WordImageView;

/**
 * The translation screens a user reads on a 720x1280 phone: the translate tab, each mode while it
 * records, the records list, a result page and their dialogs. Each control a user taps carries its
 * word and the main text lies on screen; target/screens/trans-*.png shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransScreensTest {
    private BackendTestSupport support;
    private RecordPageState state;
    /**
     * Controllers of every activity the test opened, in opening order; tearDown destroys each of
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Entries of the form "name: fault" gathered by show across the whole test.
     */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        // The snapshot is taken before login, and its constructor clears the language list so each
        // test starts without a list fetched by an earlier one.
        state = new RecordPageState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        BackendTestSupport.login("13500000021", "pw");
    }

    @After
    public void tearDown() {
        try {
            for (ActivityController<?> controller : opened) {
                // Screens are destroyed before recording is stopped, so no open screen reacts to
                // the stop.
                controller.destroy();
            }
            TranslateHelp.getInstance().stopRecord(1);
        } finally {
            // In the finally block, so the language choices and live data are put back even when
            // destroying a screen throws; the idle then delivers what restore posted before the
            // backend stops.
            state.restore();
            shadowOf(Looper.getMainLooper()).idle();
            support.stop();
        }
    }

    /**
     * setup() takes the activity to resumed; the idle runs what it posted, and the controller is
     * recorded before returning so tearDown can destroy it.
     */
    private <A extends FragmentActivity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * ContentActivity picks the fragment to host by its canonical class name under "fragment_tag"
     * and passes the bundle on as "fragment_data".
     */
    private ContentActivity page(Class<? extends Fragment> fragment, Bundle data) {
        return open(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", fragment.getCanonicalName()).putExtra("fragment_data", data));
    }

    private <A extends RecordBaseActivity<?, ?>> A mode(Class<A> screen, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RECORD_TYPE", type);
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fragment_data", bundle));
    }

    /** Lays the window out on a 720x1280 screen, writes target/screens/trans-NAME.png and checks what a user reads there. */
    private View show(String name, View root) throws Exception {
        // Width is always exactly 720 px; height is exactly 1280 px unless the root's layout
        // params ask WRAP_CONTENT, then at most 1280, so a dialog window that wraps its content
        // keeps its own height.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, root.getLayoutParams() != null && root.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // The bitmap is always 720x1280 and filled white, so the area below a window shorter than
        // the screen shows as white in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bitmap));
        // A relative path, so the PNGs land under the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "trans-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> found = new ArrayList<>();
        List<Rect> words = new ArrayList<>();
        // All words are gathered over the whole tree first, because checkControls compares each
        // control with every word on the screen, not only with its own children.
        collectWords(root, words);
        checkControls(root, words, found);
        System.out.println("== trans-" + name + ": " + texts(root));
        // Each of this screen's problems is prefixed with the screen name before joining the
        // shared list.
        for (String fault : found) {
            faults.add(name + ": " + fault);
        }
        return root;
    }

    /**
     * Window coordinates, so rectangles of views in different branches of the same window can be
     * compared; a 100x40 view at (10, 20) gives Rect(10, 20, 110, 60).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * A view hidden through any ancestor, or of zero width or height, counts as absent, and
     * callers then skip its whole subtree as well.
     */
    private static boolean shown(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static void collectWords(View view, List<Rect> words) {
        if (!shown(view)) {
            return;
        }
        // A word is a TextView with non-blank text, a TextView whose text is empty and whose hint
        // is not, or a WordImageView with a content description; a TextView holding only spaces
        // counts as no word, since its trimmed text is empty and its text is not empty enough for
        // the hint to count.
        if (view instanceof TextView && (((TextView) view).getText().toString().trim().length() > 0
                || ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)
                || view instanceof WordImageView && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            words.add(onScreen(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    /** A control a user taps is a word, holds one, or has one on it. */
    private static void checkControls(View view, List<Rect> words, List<String> faults) {
        if (!shown(view)) {
            return;
        }
        // Every shown view with a click listener is a control except a RecyclerView; a control is
        // worded when it overlaps any word rectangle.
        if (view.hasOnClickListeners() && !(view instanceof RecyclerView)) {
            Rect control = onScreen(view);
            boolean worded = false;
            for (Rect word : words) {
                // Rect.intersects needs a positive overlap: a control (0, 0, 100, 50) beside a
                // word (100, 0, 150, 50) shares only an edge and stays unworded.
                worded |= Rect.intersects(control, word);
            }
            if (!worded) {
                // The fault names the control by its resource entry name, so every clickable
                // control checked here must carry a resource id.
                faults.add(view.getResources().getResourceEntryName(view.getId()) + " has no word");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i), words, faults);
            }
        }
    }

    /**
     * Shown texts joined with " | ", with newlines replaced by spaces, so each screen prints on
     * one line.
     */
    private static String texts(View view) {
        List<String> all = new ArrayList<>();
        collectTexts(view, all);
        return String.join(" | ", all);
    }

    private static void collectTexts(View view, List<String> all) {
        if (!shown(view)) {
            return;
        }
        // Unlike collectWords, texts of spaces only are kept here; only empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * The idle first commits a pending show transaction; the DialogFragment is looked up in the
     * fragment's child fragment manager, and a tag that is not found ends in a
     * NullPointerException.
     */
    private static View dialog(Fragment host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * Same lookup for dialogs shown through the activity's own fragment manager.
     */
    private static View dialog(FragmentActivity host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static RecordBean saved(int type, String title, String contentAll) {
        RecordBean record = new RecordBean();
        // createdAt is a fixed base plus the type, so records of different types saved in one test
        // get different times.
        record.setCreatedAt(String.valueOf(1700000000000L + type));
        record.setTitle(title);
        record.setType(type);
        record.setDuration(75);
        // The preview is the first 20 characters plus "..." when longer: "Buy milk and bread on
        // the way home." (35 characters) becomes "Buy milk and bread o...".
        record.setContent(contentAll.length() > 20 ? contentAll.substring(0, 20) + "..." : contentAll);
        record.setContentAll(contentAll);
        record.setAddress("Harbour Road 5");
        DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
        return record;
    }

    /**
     * Opens a result fragment for a saved record, passing its created time, id -1, its type under
     * the title key and the record itself as a serializable.
     */
    private ContentActivity result(Class<? extends Fragment> fragment, RecordBean record) {
        Bundle data = new Bundle();
        data.putLong("key_record_time", record.getCreatedAtTime());
        data.putInt("key_record_id", -1);
        data.putInt("key_record_type_title", record.getType());
        data.putSerializable("key_record_DATA", record);
        return page(fragment, data);
    }

    @Test
    public void theTranslateTabAndTheRecordsList() throws Exception {
        ContentActivity tab = page(dhf.lib.trans.fragment.TabAiTransFragment.class, new Bundle());
        show("tab", tab.getWindow().getDecorView());

        saved(3, "12-16 Live recording", "Good morning everyone, the meeting starts now.");
        saved(5, "12-16 Voice note", "Buy milk and bread on the way home.");
        Bundle data = new Bundle();
        data.putBoolean("RECORD_PAGE_SHOW_BACK", true);
        ContentActivity records = page(dhf.lib.trans.fragment.EarphoneRecordFragment.class, data);
        Fragment list = records.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        RecyclerView rows = records.findViewById(R.id.rv_record);
        // The list loads its rows after the page opens, so the test waits until both saved records
        // are in the adapter.
        waitUntil(() -> rows.getAdapter().getItemCount() >= 2);
        show("records", records.getWindow().getDecorView());
        // a long press chooses records to move or delete
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_record_container).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("records-choose", records.getWindow().getDecorView());
        records.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewById(R.id.iv_recording).performClick();
        // The record page's dialogs live in its fragment's child fragment manager, not the
        // activity's.
        show("records-choose-mode", dialog(list, "ChooseTranslateTypeDialog"));
        ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("ChooseTranslateTypeDialog")).dismiss();
        records.findViewById(R.id.layout_store).findViewById(R.id.iv_filtrate).performClick();
        show("records-groups", dialog(list, "ChooseListDialog"));
        dialog(list, "ChooseListDialog").findViewById(R.id.cl_create_group).performClick();
        show("records-new-group", dialog(list, "EditSingleLineContentDialog"));
        // The group list is opened as a screen of its own.
        show("groups", page(dhf.lib.trans.fragment.RecordGroupListFragment.class, new Bundle()).getWindow().getDecorView());
        dhf.lib.trans.utils.VipUtils.showVipDialog(records, true, list.getChildFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // Only a VipActivateDialog that is actually present gets a screenshot; the loop asserts
        // nothing if none is shown.
        for (Fragment shownDialog : list.getChildFragmentManager().getFragments()) {
            if (shownDialog instanceof dhf.lib.trans.dialog.VipActivateDialog) {
                show("vip", ((DialogFragment) shownDialog).getDialog().getWindow().getDecorView());
            }
        }
        // One assertion for all screens, with every fault on its own line in the message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void eachModeWhileRecording() throws Exception {
        // Each row holds the screen class, the record type passed as KEY_RECORD_TYPE, and the name
        // used for the PNG.
        Object[][] modes = {{RecordCallActivity.class, 1, "call"}, {RecordTapeActivity.class, 2, "audio-video"},
                {RecordLiveActivity.class, 3, "live"}, {SimultaneousInterpretationActivity.class, 4, "dialogue"},
                {RecordVoiceActivity.class, 5, "voice-note"}, {RecordSimultaneousNewActivity.class, 6, "simultaneous"}};
        // the languages are known, as the translate tab or the records page fetched them
        Injection.provideMyRepository().getTransLanguagesList().subscribe(new MyDisposableObserver<List<TransLanguagesBean>>() {
            @Override
            public void onNext(List<TransLanguagesBean> list) {
                Injection.provideMyRepository().transLanguagesMLD.setValue(list);
            }
        });
        // setUp cleared this list, so the test waits for the backend's languages before any mode
        // opens.
        waitUntil(() -> Injection.provideMyRepository().transLanguagesMLD.getValue() != null);
        for (Object[] mode : modes) {
            @SuppressWarnings("unchecked")
            RecordBaseActivity<?, ?> screen = mode((Class<RecordBaseActivity<?, ?>>) mode[0], (Integer) mode[1]);
            // Dialogs a mode shows on opening are photographed and dismissed first, so the mode's
            // own screen is drawn without them.
            for (Fragment shownDialog : screen.getSupportFragmentManager().getFragments()) {
                if (shownDialog instanceof DialogFragment && ((DialogFragment) shownDialog).getDialog() != null) {
                    show(mode[2] + "-" + shownDialog.getClass().getSimpleName(), ((DialogFragment) shownDialog).getDialog().getWindow().getDecorView());
                    ((DialogFragment) shownDialog).dismiss();
                }
            }
            RecordModesTest.hear((Integer) mode[1]);
            if ((Integer) mode[1] == 1) {
                // and the user's own line, on the right
                TranslateHelp.getInstance().getContent("{\"src\":\"Thank you\",\"dst\":\"谢谢\",\"rl\":0,\"type\":0}", 0);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(mode[2] + "", screen.getWindow().getDecorView());
            // without earbuds the phone alone translates the dialogue, with its one-key button
            assertTrue(mode[2] + "", (Integer) mode[1] != 4 || screen.findViewById(R.id.one_bt_rel).isShown());
            if ((Integer) mode[1] == 3) {
                screen.findViewById(R.id.ll_record_trans).performClick();
                show("languages", dialog(screen, "SelectTranslateLanguageDialog"));
                ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectTranslateLanguageDialog")).dismiss();
                // Back is pressed while recording; the screen shows RecordClickDialog, which is
                // photographed as "leave".
                screen.onBackPressed();
                show("leave", dialog(screen, "RecordClickDialog"));
            }
            if ((Integer) mode[1] == 1) {
                screen.findViewById(R.id.tv_source_language).performClick();
                show("call-my-language", dialog(screen, "SelectCallMyselfLanguageDialog"));
                ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectCallMyselfLanguageDialog")).dismiss();
            }
            // Both recordings are stopped after each mode, before the next mode's screen opens.
            TranslateHelp.getInstance().stopRecord(1);
            TranslateHelp.getInstance().stopEarRecord(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void resultPages() throws Exception {
        // Content lines are separated by <br/>, with an empty line between entries.
        ContentActivity scene = result(dhf.lib.trans.fragment.RecordResultFragment.class,
                saved(3, "12-16 Live recording", "Good morning everyone.<br/>[en] Good morning everyone.<br/><br/>The budget meeting starts now.<br/>"));
        show("result", scene.getWindow().getDecorView());
        Fragment page = scene.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        scene.findViewById(R.id.tv_topbar_right).performClick();
        show("result-more", dialog(page, "RecordMoreDialog"));
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("RecordMoreDialog")).dismiss();
        // the speed dialog as the page shows it (Robolectric's player has no playback params to change)
        dhf.lib.trans.dialog.SpeedDialog speed = new dhf.lib.trans.dialog.SpeedDialog();
        speed.setOnOptionChooseListener(new dhf.lib.trans.listener.OnOptionChooseAdpter() {
        });
        speed.show(page.getChildFragmentManager(), "SpeedDialog");
        show("result-speed", dialog(page, "SpeedDialog"));
        speed.dismiss();
        scene.findViewById(R.id.tv_set_size).performClick();
        show("result-text-size", dialog(page, "TextSizeDialog"));
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("TextSizeDialog")).dismiss();
        scene.findViewById(R.id.iv_edit_title).performClick();
        show("result-rename", dialog(page, "EditNicknameDialog"));
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("EditNicknameDialog")).dismiss();
        scene.findViewById(R.id.search_icon).performClick();
        // The search tap only records an intent on the shadow activity; opening that intent here
        // shows the search page.
        show("result-search", open(ContentActivity.class, shadowOf(scene).getNextStartedActivity()).getWindow().getDecorView());
        Bundle edit = new Bundle();
        // The created time of the type-3 record saved above: the base plus 3.
        edit.putLong("key_record_time", 1700000000003L);
        edit.putString("key_record_content", "Good morning everyone.");
        show("result-edit", page(dhf.lib.trans.fragment.EditContentFragment.class, edit).getWindow().getDecorView());
        ContentActivity call = result(dhf.lib.trans.fragment.RecordResultCallFragment.class,
                saved(1, "12-16 Call recording", "Hello<br/>你好<br/><br/>How are you<br/>"));
        show("result-call", call.getWindow().getDecorView());
        // A dialogue record keeps its content as a JSON array of entries, each with source and
        // translated text, both languages and a position.
        ContentActivity dialogue = result(dhf.lib.trans.fragment.RecordResultSimulFragment.class,
                saved(4, "12-16 Dialogue translation", "[{\"srcString\":\"Hello\",\"transString\":\"你好\",\"srcLauge\":\"en\",\"transLauge\":\"cn\",\"position\":2},"
                        + "{\"srcString\":\"谢谢\",\"transString\":\"Thanks\",\"srcLauge\":\"cn\",\"transLauge\":\"en\",\"position\":1}]"));
        show("result-dialogue", dialogue.getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
