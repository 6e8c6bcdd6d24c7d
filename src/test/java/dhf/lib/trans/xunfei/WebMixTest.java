package dhf.lib.trans.xunfei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The mixed-language recognition protocol that simultaneous interpretation rests on. */
@RunWith(RobolectricTestRunner.class)
public class WebMixTest {
    @Test
    public void framesAndAnswers() throws Exception {
        byte[] pcm = {1, 2, 3, 4};
        JSONObject first = JSON.parseObject(WebMix.getFrameData("en", pcm, 0));
        assertEquals(0, first.getJSONObject("header").getIntValue("status"));
        assertEquals("en", first.getJSONObject("parameter").getJSONObject("iat").getString("ln"));
        JSONObject audio = first.getJSONObject("payload").getJSONObject("audio");
        assertArrayEquals(pcm, Base64.decode(audio.getString("audio"), Base64.DEFAULT));
        JSONObject next = JSON.parseObject(WebMix.getFrameData("en", pcm, 3));
        assertEquals(1, next.getJSONObject("header").getIntValue("status"));
        assertEquals(3, next.getJSONObject("payload").getJSONObject("audio").getIntValue("seq"));
        assertNull(next.getJSONObject("parameter"));

        String url = WebMix.getAuthUrl();
        assertTrue(url.startsWith("https://iat.cn-huabei-1.xf-yun.com/v1?authorization="));
        assertTrue(url.contains("&host=iat.cn-huabei-1.xf-yun.com"));

        String words = "{\"ws\":[{\"cw\":[{\"w\":\"你好\",\"lg\":\"zh\"}]},{\"cw\":[{\"w\":\"world\",\"lg\":\"en\"}]}]}";
        String answer = "{\"header\":{\"code\":0,\"sid\":\"s1\"},\"payload\":{\"result\":{\"status\":2,\"text\":\""
                + Base64.encodeToString(words.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}}}";
        Gson gson = new Gson();
        WebMix.JsonParse parse = gson.fromJson(answer, WebMix.JsonParse.class);
        assertEquals(2, parse.payload.result.status);
        WebMix.JsonParseText text = gson.fromJson(new String(Base64.decode(parse.payload.result.text, Base64.DEFAULT), StandardCharsets.UTF_8), WebMix.JsonParseText.class);
        assertEquals("你好", text.ws.get(0).cw.get(0).w);
        assertEquals("en", text.ws.get(1).cw.get(0).lg);
    }
}
