package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ai_assistant.bean.DialogueBean;
import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.trans.douBao.ArkAi;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.viewModel.RecordResultViewModel;
import dhf.lib.trans.xunfei.RTASRTest;
import dhf.lib.trans.xunfei.TranslateResoultHelp;
import dhf.lib.trans.xunfei.TranslateXfHelp;
import dhf.lib.trans.xunfei.WebTtsWs;
import standin.cloud.CloudStandIn;

/** The app's own cloud clients against the cloud stand-in (stubs/standin/cloud) on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CloudClientsTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudStandIn.start();
    }

    /** 0.5 s of a loud tone and 0.8 s of silence, 16 kHz mono PCM. */
    private static byte[] speech() {
        byte[] pcm = new byte[16000 * 2 * 13 / 10];
        for (int i = 0; i < 8000; i++) {
            int s = (int) (8000 * Math.sin(2 * Math.PI * 300 * i / 16000));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    @Test
    public void itsTranslation() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RecordResultViewModel model = new RecordResultViewModel(RuntimeEnvironment.getApplication(), Injection.provideMyRepository());
        model.setFromString("zh");
        assertEquals("[en] 你好世界", model.translationXfTO("你好世界"));
        assertEquals("[cn] good morning", TranslateResoultHelp.getInstance().getMixTranslate("good morning", "en", "zh"));
    }

    @Test
    public void ttsSpeech() throws Exception {
        try (ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WebTtsWs.setServerSocket(local);
            try (Socket listener = new Socket(InetAddress.getLoopbackAddress(), local.getLocalPort())) {
                listener.setSoTimeout(10000);
                Thread.sleep(200);
                WebTtsWs.setXunFeiData("cn");
                WebTtsWs.startVoice("你好", "xiaoyan");
                // two characters of 80 ms each, 16 kHz 16-bit
                byte[] pcm = new byte[2 * 1280 * 2];
                InputStream in = listener.getInputStream();
                for (int n = 0, r = 0; n < pcm.length && r >= 0; n += r) {
                    r = in.read(pcm, n, pcm.length - n);
                }
                boolean sounding = false;
                for (byte b : pcm) {
                    sounding |= b != 0;
                }
                assertTrue(sounding);
            }
        }
    }

    @Test
    public void rtasrRecognition() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TranslateHelp help = TranslateHelp.getInstance();
        help.init();
        help.setCurrentRecordType(5);
        help.setIsTranslate(true);
        RTASRTest.setTarget("cn", "en");
        TranslateHelp.sentenceResultMLD.setValue(null);
        TranslateXfHelp.getInstance().startRTASRTest();
        byte[] pcm = speech();
        for (int off = 0; off < pcm.length; off += 1280) {
            RTASRTest.send(Arrays.copyOfRange(pcm, off, off + 1280));
        }
        BackendTestSupport.waitUntil(() -> TranslateHelp.sentenceResultMLD.getValue() != null);
        String text = TranslateHelp.sentenceResultMLD.getValue().toString();
        assertTrue(text, text.contains("voice 0.5 s]") && text.contains("en] [voice 0.5 s]"));
        TranslateXfHelp.getInstance().onDestroy();
        RTASRTest.cancel();
    }

    @Test
    public void mixRecognition() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TranslateHelp help = TranslateHelp.getInstance();
        help.init();
        help.setCurrentRecordType(5);
        help.setIsTranslate(true);
        RTASRTest.setTarget("cn", "en");
        TranslateHelp.sentenceResultMLD.setValue(null);
        TranslateXfHelp.getInstance().startMix();
        byte[] pcm = speech();
        for (int off = 0; off < pcm.length; off += 1280) {
            RTASRTest.sendMixMessage(Arrays.copyOfRange(pcm, off, off + 1280));
        }
        BackendTestSupport.waitUntil(() -> TranslateHelp.sentenceResultMLD.getValue() != null);
        String text = TranslateHelp.sentenceResultMLD.getValue().toString();
        assertTrue(text, text.endsWith("\n[voice 0.5 s]\n[en] [voice 0.5 s]\n"));
        RTASRTest.cancel();
    }

    @Test
    public void arkChat() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder answer = new StringBuilder();
        boolean[] done = {false};
        List<DialogueBean> records = new ArrayList<>();
        ArkAi.getInstance().startAiChat(activity, "You are a helper.", "What time is it?", null, records,
                new ArkAi.RequestListener() {
                    @Override
                    public void onSuccess(String type, String content) {
                        answer.append(content);
                    }

                    @Override
                    public void onFailure() {
                        done[0] = true;
                    }

                    @Override
                    public void onComplete() {
                        done[0] = true;
                    }
                });
        BackendTestSupport.waitUntil(() -> done[0]);
        assertEquals(Answers.answer("What time is it?", null), answer.toString());
    }
}
