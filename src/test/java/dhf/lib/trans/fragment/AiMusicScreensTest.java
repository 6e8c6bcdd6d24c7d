package dhf.lib.trans.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

import java.util.concurrent.atomic.AtomicReference;

import backend.TestAccounts;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.common.dialog.PayChooseDialog;
import dhf.lib.common.dialog.ShareDialog;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicMineAdapter;
import dhf.lib.trans.dialog.AiMusicMakeOneWordsDialog;

/** AI music: from the browse page to making a song from one sentence (paid unless the account has creations left), my songs, the player and sharing. */
@RunWith(RobolectricTestRunner.class)
public class AiMusicScreensTest {
    private static final String ACCOUNT = "13800000038";
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        AtomicReference<UserInfo> user = new AtomicReference<>();
        Injection.provideMyRepository().loginByAccount(ACCOUNT, "pw").subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo info) {
                user.set(info);
            }
        });
        BackendTestSupport.waitUntil(() -> user.get() != null);
    }

    @After
    public void tearDown() throws Exception {
        AiPageObservers.drop();
        support.stop();
    }

    private static ActivityController<ContainerActivity> open(Intent intent) {
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment shown(ContainerActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static <T extends Fragment> T dialog(Fragment page, Class<T> type) throws Exception {
        BackendTestSupport.waitUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(page.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void makeFromOneSentence(Fragment make) throws Exception {
        make.requireView().findViewById(R.id.music_word).performClick();
        AiMusicMakeOneWordsDialog words = dialog(make, AiMusicMakeOneWordsDialog.class);
        ((EditText) words.requireDialog().findViewById(R.id.name_content_edit)).setText("一首关于夏天海边的轻快歌曲");
        words.requireDialog().findViewById(R.id.custom_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSongFromOneSentenceIsPaidUnlessCreationsAreLeft() throws Exception {
        Intent browse = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        browse.putExtra("fragment", AiMusicFragment.class.getCanonicalName());
        ContainerActivity music = open(browse).get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewById(R.id.music_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ContainerActivity> makeController = open(shadowOf(music).getNextStartedActivity());
        ContainerActivity makeActivity = makeController.get();
        Fragment make = shown(makeActivity);
        RecyclerView examples = makeActivity.findViewById(R.id.recycler);
        BackendTestSupport.waitUntil(() -> examples.getAdapter().getItemCount() == 2);

        // an unpaid account with no creations left is asked to pay; nothing is made
        makeFromOneSentence(make);
        assertTrue(dialog(make, PayChooseDialog.class).isAdded());
        ((DialogFragment) dialog(make, PayChooseDialog.class)).dismiss();
        assertEquals(null, shadowOf(makeActivity).getNextStartedActivity());

        // with a creation left (as after a purchase), the song is made at once and my songs open with it
        TestAccounts.setMusicQuota(support.backend(), ACCOUNT, 1);
        makeController.pause().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        makeFromOneSentence(make);
        BackendTestSupport.waitUntil(() -> shadowOf(makeActivity).peekNextStartedActivity() != null);
        Intent mine = shadowOf(makeActivity).getNextStartedActivity();
        assertEquals(AiMusicMineFragment.class.getCanonicalName(), mine.getStringExtra("fragment"));
        ContainerActivity mineActivity = open(mine).get();
        RecyclerView songs = mineActivity.findViewById(R.id.recycler);
        BackendTestSupport.waitUntil(() -> songs.getAdapter().getItemCount() == 1);

        // the song plays in the player page, which offers to share it
        AiMusicBean song = ((AiMusicMineAdapter) songs.getAdapter()).getItem(0);
        DhfApp.mAiTranslateFunction.skipToMusicPlay(mineActivity, song);
        ContainerActivity player = open(shadowOf(mineActivity).getNextStartedActivity()).get();
        assertEquals(song.getSongName(), ((TextView) player.findViewById(R.id.name)).getText().toString());
        player.findViewById(R.id.share).performClick();
        assertTrue(dialog(shown(player), ShareDialog.class).isAdded());
        MusicPlayer.getInstance().stopPlay();
    }
}
