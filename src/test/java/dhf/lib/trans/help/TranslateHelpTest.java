package dhf.lib.trans.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/** How recognized text becomes the transcript: transcription words, translated sentences, and the mixed-language stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TranslateHelpTest {

    @Test
    public void sentencesReachTheTranscript() {
        TranslateHelp help = TranslateHelp.getInstance();
        help.init();
        help.setCurrentRecordType(5);

        // A transcription result: the words of all segments, in order.
        String words = "{\"cn\":{\"st\":{\"rt\":[{\"ws\":[{\"cw\":[{\"w\":\"你好\"}]},{\"cw\":[{\"w\":\"世界\"}]}]}],\"type\":\"0\"}}}";
        assertEquals("你好世界", help.getContent(words, "0"));

        // A translated sentence: an interim one (type 1) shows only on the live line, a final one
        // (type 0) joins the transcript with its translation.
        help.setIsTranslate(true);
        help.getContent("{\"src\":\"Hello\",\"dst\":\"你好\",\"rl\":0,\"type\":1}", "0");
        ShadowLooper.idleMainLooper();
        assertNull(TranslateHelp.sentenceResultMLD.getValue());
        assertEquals("Hello\n你好\n\n", TranslateHelp.realTimeResultMLDSpannable.getValue().toString());
        help.getContent("{\"src\":\"Hello\",\"dst\":\"你好\",\"rl\":0,\"type\":0}", "0");
        ShadowLooper.idleMainLooper();
        assertEquals("Hello\n你好\n\n", TranslateHelp.sentenceResultMLD.getValue().toString());
        // Two final sentences that come before the main thread runs both join it.
        help.getContent("{\"src\":\"One\",\"dst\":\"一\",\"rl\":0,\"type\":0}", "0");
        help.getContent("{\"src\":\"Two\",\"dst\":\"二\",\"rl\":0,\"type\":0}", "0");
        ShadowLooper.idleMainLooper();
        assertEquals("Hello\n你好\n\nOne\n一\n\nTwo\n二\n\n", TranslateHelp.sentenceResultMLD.getValue().toString());

        // The mixed-language stream without translation: a sentence in the source language is
        // appended and the last answer (status 2) closes the socket; a word in another language
        // drops the whole answer.
        help.setIsTranslate(false);
        help.setTargetLanguage("en", "cn");
        FakeSocket socket = new FakeSocket();
        help.getMixContent(socket, mixAnswer("{\"ws\":[{\"cw\":[{\"w\":\"Good\",\"lg\":\"en\"}]},{\"cw\":[{\"w\":\" morning\",\"lg\":\"en\"}]}]}", 2));
        ShadowLooper.idleMainLooper();
        assertTrue(TranslateHelp.sentenceResultMLD.getValue().toString().endsWith("\nGood morning\n"));
        assertEquals(List.of(1000), socket.closes);
        String before = TranslateHelp.sentenceResultMLD.getValue().toString();
        help.getMixContent(socket, mixAnswer("{\"ws\":[{\"cw\":[{\"w\":\"早上好\",\"lg\":\"zh\"}]}]}", 2));
        ShadowLooper.idleMainLooper();
        assertEquals(before, TranslateHelp.sentenceResultMLD.getValue().toString());
        assertEquals(1, socket.closes.size());
    }

    private static String mixAnswer(String words, int status) {
        String text = Base64.encodeToString(words.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "{\"header\":{\"code\":0,\"sid\":\"s\"},\"payload\":{\"result\":{\"status\":" + status + ",\"text\":\"" + text + "\"}}}";
    }

    private static class FakeSocket implements WebSocket {
        final List<Integer> closes = new ArrayList<>();

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/").build();
        }

        @Override
        public long queueSize() {
            return 0;
        }

        @Override
        public boolean send(String text) {
            return true;
        }

        @Override
        public boolean send(ByteString bytes) {
            return true;
        }

        @Override
        public boolean close(int code, String reason) {
            closes.add(code);
            return true;
        }

        @Override
        public void cancel() {
        }
    }
}
