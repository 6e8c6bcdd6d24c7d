package dhf.lib.trans.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.AppStartTest;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ai_assistant.AiConstant;
import backend.TestAccounts;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiChatMessageAdapter;
import dhf.lib.trans.adapter.AiCheckSpeakAdapter;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.utils.AiErrorMsgUtils;
import standin.cloud.CloudStandIn;

/** The AI assistant: the default assistant's chat (Doubao; Spark when the account is set to it), the Discover roles, the drawer, and the reply voice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AiAssistantScreensTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        AiPageObservers.drop();
        support = new BackendTestSupport();
        CloudStandIn.start();
        AppHost.installProviders();
        BackendTestSupport.login("13800000031", "pw");
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().userInfoLiveData.getValue() != null);
    }

    @After
    public void tearDown() throws Exception {
        AiPageObservers.drop();
        support.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<ContainerActivity> open(Class<? extends Fragment> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra("fragment", page.getCanonicalName());
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(ContainerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type);
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.rv_item);
    }

    @Test
    public void chatWithTheAssistantItsDrawerAndARole() throws Exception {
        ActivityController<ContainerActivity> first = open(AiAssistantHomeFragment.class);
        ContainerActivity activity = first.get();
        AiDialogueFragment dialogue = page(activity, AiDialogueFragment.class);
        // a new account chats with the Doubao model: its roles (serviceId 101), the assistant apart
        RecyclerView roles = list(page(activity, AiDiscoverFragment.class));
        BackendTestSupport.waitUntil(() -> roles.getAdapter().getItemCount() == 1);

        // Discover (the drawer's entry): a role opens its own chat page
        activity.findViewById(R.id.role_rel).performClick();
        idle();
        AppStartTest.show("ai-discover", activity);
        roles.measure(0, 0);
        roles.layout(0, 0, 1000, 1000);
        roles.getChildAt(0).performClick();
        Intent role = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiDialogueFragment.class.getCanonicalName(), role.getStringExtra("fragment_tag"));
        ContentActivity rolePage = Robolectric.buildActivity(ContentActivity.class, role).setup().get();
        idle();
        AiRoleBean picked = rolePage.getSupportFragmentManager().getFragments().get(0).requireArguments().getParcelable("AI_DIALOGUE_PAGE_AI_ROLE");
        assertEquals("英语老师", picked.getName());
        assertTrue(picked.isDouBaoService());
        assertEquals(View.VISIBLE, rolePage.findViewById(R.id.layout_ai_role_topbar).getVisibility());
        activity.findViewById(R.id.back).performClick(); // (back from Discover to the chat)

        // auto-play switched on in the drawer is kept
        ((CompoundButton) activity.findViewById(R.id.sb_status)).setChecked(true);
        assertTrue(CacheUtil.getAutoPlayReply());

        // a typed question: shown at once, then answered through the Ark chat service
        ((EditText) activity.findViewById(R.id.ed_input)).setText("你好");
        activity.findViewById(R.id.tv_input_send).performClick();
        idle();
        AiChatMessageAdapter adapter = (AiChatMessageAdapter) list(dialogue).getAdapter();
        // (the list ends with a placeholder row)
        assertEquals("你好", adapter.getData().get(adapter.getItemCount() - 3).getContent());
        BackendTestSupport.waitUntil(() -> adapter.getLastItem().getContent().contains("你说的是“你好”"));
        AppStartTest.show("ai-chat", activity);

        // on the next visit the drawer lists the conversation and the page shows it; deleting it
        // empties the backend's copy, the drawer and the page
        first.pause().stop().destroy();
        ContainerActivity again = open(AiAssistantHomeFragment.class).get();
        RecyclerView drawer = again.findViewById(R.id.rv_items);
        AiChatMessageAdapter shown = (AiChatMessageAdapter) list(page(again, AiDialogueFragment.class)).getAdapter();
        BackendTestSupport.waitUntil(() -> shown.getItemCount() == 2);
        BackendTestSupport.waitUntil(() -> drawer.getAdapter().getItemCount() == 1);
        again.findViewById(R.id.iv_sideslip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.show("ai-drawer", again);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 1000);
        drawer.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        BackendTestSupport.waitUntil(() -> drawer.getAdapter().getItemCount() == 0);
        assertTrue(shown.getData().isEmpty());

        // the call button posts "open_ai_assistant": the page turns to voice mode; its close
        // button posts "close_ai_assistant" and the page turns back
        again.findViewById(R.id.iv_call_ai).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rel_speak).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rel_title).getVisibility());
        again.findViewById(R.id.speak_close).performClick();
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.rel_speak).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rel_title).getVisibility());

        CacheUtil.putAutoPlayReply(false);
    }


    @Test
    public void aSecondChatAfterAClosedVoiceModePageAnswersTheVoice() throws Exception {
        ActivityController<ContainerActivity> first = open(AiAssistantHomeFragment.class);
        first.get().findViewById(R.id.iv_call_ai).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.rel_speak).getVisibility());
        first.pause().stop().destroy();

        // a new chat in voice mode: the sentence heard is asked and answered (the closed page takes no part)
        ContainerActivity again = open(AiAssistantHomeFragment.class).get();
        again.findViewById(R.id.iv_call_ai).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SimultaneousBean heard = new SimultaneousBean();
        heard.setSrcString("今天天气怎么样");
        TranslateHelp.sentenceTypeResul.setValue(heard);
        TranslateHelp.sentenceType.setValue(null);
        idle();
        AiChatMessageAdapter adapter = (AiChatMessageAdapter) list(page(again, AiDialogueFragment.class)).getAdapter();
        BackendTestSupport.waitUntil(() -> adapter.getLastItem() != null && adapter.getLastItem().getContent().contains("你说的是“今天天气怎么样”"));
        TranslateHelp.sentenceTypeResul.setValue(null);
    }
    @Test
    public void theReplyVoiceListOffersEachLanguagesSpeakers() throws Exception {
        ContainerActivity activity = open(AiCheckSpeakFragment.class).get();
        RecyclerView speakers = activity.findViewById(R.id.ai_check_listview);
        BackendTestSupport.waitUntil(() -> speakers.getAdapter().getItemCount() == 4);
        speakers.measure(0, 0);
        speakers.layout(0, 0, 1000, 2000);
        // a group row, then its iFlytek speakers; with none chosen yet, the first shown becomes the language's voice
        AiCheckSpeakAdapter adapter = (AiCheckSpeakAdapter) speakers.getAdapter();
        assertEquals(0, adapter.getData().get(0).getItemType());
        assertEquals("Catherine", adapter.getData().get(3).getSpeakerName());
        assertTrue(CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAKCN").contains("xiaoyan"));
        assertTrue(CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAKUS").contains("catherine"));

        // a tap keeps the choice (the sample is played through the speech service) and the drawer names it
        speakers.getChildAt(3).findViewById(R.id.cl_item_history_device_main).performClick();
        idle();
        // (two assistant pages at once, as when the earbuds' AI key opens one over the tab's)
        open(AiAssistantHomeFragment.class);
        ContainerActivity assistant = open(AiAssistantHomeFragment.class).get();
        assertEquals("Catherine", ((TextView) assistant.findViewById(R.id.layout_ai_speaker).findViewById(R.id.tv_content)).getText().toString());
        CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAK", "");
        CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAKCN", "");
        CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAKUS", "");
    }

    @Test
    public void theSparkModelIsAskedWhenTheAccountIsSetToIt() throws Exception {
        TestAccounts.setMember(support.backend(), "13800000031", "aiType", 0);
        Injection.provideMyRepository().getUserInfo();
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().userInfoLiveData.getValue().getMemberInfo().getAiType() == 0);
        ActivityController<ContainerActivity> turned = open(AiAssistantHomeFragment.class);
        // the page is rebuilt, as when the phone turns; the answers below reach only the new one
        turned.recreate();
        idle();
        ContainerActivity activity = turned.get();
        // the Spark keys come hidden and DesUtils has no decoder: the page says the model could not start
        BackendTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("decryptOss"));
        RecyclerView roles = list(page(activity, AiDiscoverFragment.class));
        BackendTestSupport.waitUntil(() -> roles.getAdapter().getItemCount() == 1);

        // a typed question is shown and marked failed, with the model's refusal
        ((EditText) activity.findViewById(R.id.ed_input)).setText("你好");
        activity.findViewById(R.id.tv_input_send).performClick();
        idle();
        AiChatMessageAdapter adapter = (AiChatMessageAdapter) list(page(activity, AiDialogueFragment.class)).getAdapter();
        AiHistoryMessageByRoleBean.MessagesBean asked = adapter.getData().get(adapter.getItemCount() - 2);
        assertEquals("你好", asked.getContent());
        assertTrue(asked.isSendFailed());
        assertEquals(AiErrorMsgUtils.getAiErrorMsg(activity, AiConstant.SPARK_SDK_ERROR_304), ShadowToast.getTextOfLatestToast());
    }
}
