/*
 * Walks the AI music flow through ContainerActivity pages that are opened from the intents each
 * page starts. The flow runs from the translate tab's entry, to the music page, to the make page
 * with its one-sentence and custom-lyrics dialogs, then my songs, the player and the share dialog.
 * Backend state is driven through BackendTestSupport and TestAccounts: a pay dialog appears until
 * the account is given a music quota. Each started intent is consumed with getNextStartedActivity
 * and fed to open, so each step asserts on the page the previous one launched. MusicPlayer is a
 * singleton and is stopped at the end.
 */
package dhf.lib.trans.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.AppStartTest;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.TestAccounts;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.common.dialog.PayChooseDialog;
import dhf.lib.common.dialog.ShareDialog;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicMineAdapter;
import dhf.lib.trans.dialog.AiMusicMakeCustomDialog;
import dhf.lib.trans.dialog.AiMusicMakeOneWordsDialog;

/** AI music: from the translate tab to making songs from one sentence and from custom lyrics (paid unless the account has creations left), my songs, the player and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AiMusicScreensTest {
    /**
     * One account number is used both for login and for the quota change made through
     * TestAccounts.
     */
    private static final String ACCOUNT = "13800000038";
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        BackendTestSupport.login(ACCOUNT, "pw");
    }

    @After
    public void tearDown() throws Exception {
        // Observers are dropped before the backend support is stopped.
        AiPageObservers.drop();
        support.stop();
    }

    /**
     * setup runs the activity to resumed, and idling the main looper runs work the page posted
     * while starting.
     */
    private static ActivityController<ContainerActivity> open(Intent intent) {
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The page shown by a ContainerActivity is taken as the first fragment in its manager.
     */
    private static Fragment shown(ContainerActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Dialogs are shown on the page's child fragment manager. This waits until one of the wanted
     * type is there, then returns the first match.
     */
    private static <T extends Fragment> T dialog(Fragment page, Class<T> type) throws Exception {
        BackendTestSupport.waitUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(page.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Confirming the dialog and idling sends the request; the caller decides what outcome to
     * expect from the account's quota.
     */
    private static void makeFromOneSentence(Fragment make) throws Exception {
        make.requireView().findViewById(R.id.music_word).performClick();
        AiMusicMakeOneWordsDialog words = dialog(make, AiMusicMakeOneWordsDialog.class);
        ((EditText) words.requireDialog().findViewById(R.id.name_content_edit)).setText("一首关于夏天海边的轻快歌曲");
        words.requireDialog().findViewById(R.id.custom_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the music page opened is not opened again when the screen turns. */
    @Test
    public void aTurnedMusicPageOpensNothingAgain() throws Exception {
        ActivityController<ContainerActivity> music = open(new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", AiMusicFragment.class.getCanonicalName()));
        music.get().findViewById(R.id.music_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the started intent, so the check after recreate sees
        // only intents started by the rebuilt page.
        assertEquals(AiMusicMakeFragment.class.getCanonicalName(), shadowOf(music.get()).getNextStartedActivity().getStringExtra("fragment"));
        music.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the rebuilt page started no activity on its own.
        assertNull(shadowOf(music.get()).getNextStartedActivity());
    }

    @Test
    public void fromTheTranslateTabSongsFromOneSentenceAndFromCustomLyricsArePlayed() throws Exception {
        // the translate tab's AI-music entry opens the music page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The repository's chip value is set before the tab's music entry is looked up and checked
        // for visibility.
        Injection.provideMyRepository().connectEarbudsChip.setValue(-1);
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabAiTransFragment).findFirst().get();
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.ai_music_rel).getVisibility());
        tab.requireView().findViewById(R.id.ai_music_rel).performClick();
        // The music page's intent is kept in browse and reused at the end to open the music page a
        // second time.
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(AiMusicFragment.class.getCanonicalName(), browse.getStringExtra("fragment"));
        ContainerActivity music = open(browse).get();
        // Sleeping lets background work finish; the idle that follows delivers its results, posted
        // to the main thread, to the page.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewById(R.id.music_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The make page's controller is kept so its lifecycle can be paused and resumed after the
        // quota change.
        ActivityController<ContainerActivity> makeController = open(shadowOf(music).getNextStartedActivity());
        ContainerActivity makeActivity = makeController.get();
        Fragment make = shown(makeActivity);
        RecyclerView examples = makeActivity.findViewById(R.id.recycler);
        BackendTestSupport.waitUntil(() -> examples.getAdapter().getItemCount() == 2);
        AppStartTest.show("ai-music-make", makeActivity);

        // an unpaid account with no creations left is asked to pay; nothing is made
        makeFromOneSentence(make);
        assertTrue(dialog(make, PayChooseDialog.class).isAdded());
        ((DialogFragment) dialog(make, PayChooseDialog.class)).dismiss();
        // Null means no page was started, so nothing was made while the pay dialog showed.
        assertEquals(null, shadowOf(makeActivity).getNextStartedActivity());

        // with creations left (as after a purchase), the song is made at once and my songs open with it
        TestAccounts.setMusicQuota(support.backend(), ACCOUNT, 2);
        // A pause and resume of the make page, then the wait and idle, runs its resume path after
        // the backend quota changed and before the second attempt.
        makeController.pause().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        makeFromOneSentence(make);
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity on
        // the next line still gets it.
        BackendTestSupport.waitUntil(() -> shadowOf(makeActivity).peekNextStartedActivity() != null);
        assertEquals(AiMusicMineFragment.class.getCanonicalName(), shadowOf(makeActivity).getNextStartedActivity().getStringExtra("fragment"));

        // a song from custom lyrics, genre, mood and a male voice
        make.requireView().findViewById(R.id.music_custom).performClick();
        AiMusicMakeCustomDialog custom = dialog(make, AiMusicMakeCustomDialog.class);
        ((EditText) custom.requireDialog().findViewById(R.id.name_content_edit)).setText("Waves are calling me home");
        List<String> words = new ArrayList<>();
        // For the genre list and then the mood list, the first row is clicked to choose it. Every
        // visible row's word is then collected, and a word repeated across or within the lists
        // fails the assertion.
        for (int list : new int[]{R.id.recycler, R.id.recycler_mood}) {
            RecyclerView choices = custom.requireDialog().findViewById(list);
            choices.measure(0, 0);
            choices.layout(0, 0, 1000, 1000);
            choices.getChildAt(0).performClick();
            // (each genre and mood has its own word)
            for (int i = 0; i < choices.getChildCount(); i++) {
                String word = ((TextView) choices.getChildAt(i).findViewById(R.id.item_content)).getText().toString();
                assertFalse(word, words.contains(word));
                words.add(word);
            }
        }
        // Both lists together show 20 words after the 1000x1000 layout pass.
        assertEquals(20, words.size());
        custom.requireDialog().findViewById(R.id.voice_male).performClick();
        custom.requireDialog().findViewById(R.id.custom_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackendTestSupport.waitUntil(() -> shadowOf(makeActivity).peekNextStartedActivity() != null);
        ContainerActivity mineActivity = open(shadowOf(makeActivity).getNextStartedActivity()).get();
        RecyclerView songs = mineActivity.findViewById(R.id.recycler);
        BackendTestSupport.waitUntil(() -> songs.getAdapter().getItemCount() == 2);
        AppStartTest.show("ai-music-mine", mineActivity);

        // both are done; the custom song is named from its lyrics, sung by a male voice
        AiMusicMineAdapter mine = (AiMusicMineAdapter) songs.getAdapter();
        // The custom-lyrics song is the one whose isCustom is true; the other is the one-sentence
        // song.
        AiMusicBean sung = mine.getData().stream().filter(AiMusicBean::isCustom).findFirst().get();
        assertEquals("Waves are calling me home", sung.getSongName());
        assertEquals("Waves are calling me home", sung.getLyricText());
        assertTrue(sung.getTags(), sung.getTags().endsWith("Male"));
        // (the one-sentence song is sung by the dialog's preset female voice)
        assertEquals("Female", mine.getData().stream().filter(s -> !s.isCustom()).findFirst().get().getTags());
        for (AiMusicBean song : mine.getData()) {
            assertEquals(1, song.getIsDownloadSuccess());
        }

        // its audio is downloaded from where the backend stored it and plays in the player page,
        // which offers to share it (Robolectric has no decoder: the WAV's length gives the duration)
        byte[] audio;
        try (InputStream in = new URL(sung.getMp3Url()).openStream()) {
            audio = in.readAllBytes();
        }
        // The 44-byte WAV header is dropped and the rest is divided by 32000 bytes per second with
        // integer division. For example, a 100,044-byte file gives 100,000 / 32000 = 3 seconds.
        int seconds = (audio.length - 44) / 32000;
        assertTrue(seconds > 1);
        // The shadow player reports seconds*1000+500 ms with no preparation delay, so 3 seconds
        // becomes 3500 ms, half a second inside the whole second that end_time is expected to
        // show.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sung.getMp3Url()), new ShadowMediaPlayer.MediaInfo(seconds * 1000 + 500, 0));
        // The player is opened the app's own way; the intent it starts is consumed and opened on
        // the next line.
        DhfApp.mAiTranslateFunction.skipToMusicPlay(mineActivity, sung);
        ContainerActivity player = open(shadowOf(mineActivity).getNextStartedActivity()).get();
        assertEquals(sung.getSongName(), ((TextView) player.findViewById(R.id.name)).getText().toString());
        // Playback is asynchronous, so the test polls the shared MusicPlayer until it reports
        // playing.
        BackendTestSupport.waitUntil(() -> MusicPlayer.getInstance().isPlaying());
        AppStartTest.show("ai-music-play", player);
        assertEquals(AiMusicPlayFragment.formatSecondsToMMSS(seconds), ((TextView) player.findViewById(R.id.end_time)).getText().toString());
        player.findViewById(R.id.share).performClick();
        assertTrue(dialog(shown(player), ShareDialog.class).isAdded());

        // the music page lists the songs made, with the one playing in its player bar
        ContainerActivity musicAgain = open(browse).get();
        // Idling a second of looper time lets the reopened page's delayed work run before its list
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView hot = musicAgain.findViewById(R.id.recycler_hot);
        BackendTestSupport.waitUntil(() -> hot.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStartTest.show("ai-music", musicAgain);
        // The player is a singleton that outlives this test, so playback is stopped here.
        MusicPlayer.getInstance().stopPlay();
    }
}
