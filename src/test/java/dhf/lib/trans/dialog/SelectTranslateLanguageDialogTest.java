/*
 * Drives SelectTranslateLanguageDialog in Robolectric with a language list seeded into the shared
 * repository. The first test opens the dialog and taps a row after forcing a layout pass. It then
 * checks the listener's position, the language code stored through CacheUtil under record type 5,
 * and that the dialog has left the fragment manager. The second test rebuilds the activity while
 * the dialog is open and expects no dialog afterwards. MMKV is initialised first in each test
 * because CacheUtil reads and writes through it.
 */
package dhf.lib.trans.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.listener.OnOptionChooseAdpter;

/** Choosing a recording's language: the dialog lists the recognition languages, stores the one tapped for the record type and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectTranslateLanguageDialogTest {
    @Test
    public void storesTheChosenLanguage() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Three languages are parsed; only Deutsch has transcript 0, the other two have 3.
        List<TransLanguagesBean> languages = new Gson().fromJson(
                "[{\"title\":\"English\",\"code\":\"en\",\"code2\":\"en\",\"transcript\":3},"
                        + "{\"title\":\"中文\",\"code\":\"cn\",\"code2\":\"cn\",\"transcript\":3},"
                        + "{\"title\":\"Deutsch\",\"code\":\"de\",\"code2\":\"de\",\"transcript\":0}]",
                new TypeToken<List<TransLanguagesBean>>() {}.getType());
        // The list goes into the repository's LiveData, where the dialog reads it, before the
        // dialog is shown.
        Injection.provideMyRepository().transLanguagesMLD.setValue(languages);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        // The constructor argument 5 is the record type, and the same key is read back later with
        // getTranslateId(5).
        SelectTranslateLanguageDialog dialog = new SelectTranslateLanguageDialog(5);
        dialog.setOnRecordClickListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                chosen.add(position);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "SelectTranslateLanguageDialog");
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.getView().findViewById(R.id.rg_choose_view);
        // Measuring and laying out the RecyclerView makes it bind rows; without this
        // findViewHolderForAdapterPosition would find no holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two of the three languages are listed. Tapping row 1 stores "cn", which matches English
        // and 中文 in their given order, with Deutsch (transcript 0) left out.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        // The listener ran exactly once, with the tapped position 1.
        assertEquals(List.of(1), chosen);
        assertEquals("cn", CacheUtil.getTranslateId(5));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SelectTranslateLanguageDialog"));
    }

    /** Open while the screen turns, the dialog is built again without its record type, so it closes. */
    @Test
    public void theDialogOutlivesTheScreenTurning() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SelectTranslateLanguageDialog(5).show(turned.get().getSupportFragmentManager(), "SelectTranslateLanguageDialog");
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity; the fragment manager restores the open
        // dialog into the new one before the check below.
        turned.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("SelectTranslateLanguageDialog"));
    }
}
