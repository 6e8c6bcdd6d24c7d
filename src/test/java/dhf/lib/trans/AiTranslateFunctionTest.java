/*
 * Calls the navigation entry points exposed on DhfApp.mAiTranslateFunction from a real
 * MainActivity and inspects the intent each one starts. setUp installs the app's providers, logs
 * in through the backend support and waits for the user's info; tearDown stops the backend. Each
 * step takes the started intent it checks off the queue, so a following assertNull sees only what
 * the next call started.
 */
package dhf.lib.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.trans.fragment.AiAssistantHomeFragment;
import dhf.lib.trans.fragment.AiMusicFragment;
import dhf.lib.trans.fragment.AiMusicPlayFragment;

/** What the AI-translate module offers the other modules through DhfApp.mAiTranslateFunction. */
@RunWith(RobolectricTestRunner.class)
public class AiTranslateFunctionTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        BackendTestSupport.login("13800000039", "pw");
        // Login completes asynchronously, so the test polls until the repository holds the user's
        // info.
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().userInfoLiveData.getValue() != null);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void theAssistantTheVoiceCallAndMusicPlayOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity the main screen started on its own, so the queue holds only
        // intents from the calls below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen itself started
        }

        // the assistant asks for location first; with GPS on it opens
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, skipToAi starts nothing.
        DhfApp.mAiTranslateFunction.skipToAi(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DhfApp.mAiTranslateFunction.skipToAi(main);
        // The fragment to open travels by its canonical class name in the "fragment" extra.
        assertEquals(AiAssistantHomeFragment.class.getCanonicalName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));

        // AI music (type 8) opens the music page as the assistant opens
        DhfApp.mAiTranslateFunction.skipToMusic(main);
        // skipToMusic uses the same "fragment" extra, naming AiMusicFragment.
        assertEquals(AiMusicFragment.class.getCanonicalName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));

        // the voice call opens the assistant in voice mode; a second tap within a second is dropped
        DhfApp.mAiTranslateFunction.skipToAiSpeak(main);
        Intent speak = shadowOf(main).getNextStartedActivity();
        // The voice entry uses other keys: "fragment_tag" holds the class, and a "fragment_data"
        // bundle has music_assistant set to true.
        assertEquals(AiAssistantHomeFragment.class.getCanonicalName(), speak.getStringExtra("fragment_tag"));
        assertTrue(speak.getBundleExtra("fragment_data").getBoolean("music_assistant"));
        // Called again at once, well within a second, so nothing is started.
        DhfApp.mAiTranslateFunction.skipToAiSpeak(main);
        assertNull(shadowOf(main).getNextStartedActivity());

        // a song opens the player with it
        AiMusicBean song = new AiMusicBean();
        // An empty bean is enough; only its type is checked once the intent is built.
        DhfApp.mAiTranslateFunction.skipToMusicPlay(main, song);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(AiMusicPlayFragment.class.getCanonicalName(), play.getStringExtra("fragment"));
        // The song rides under "music_assistant" inside the "bundle" extra.
        assertTrue(play.getBundleExtra("bundle").getSerializable("music_assistant") instanceof AiMusicBean);
    }
}
