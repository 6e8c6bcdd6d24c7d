/*
 * Turns streaming speech recognition JSON frames into text, joining each frame's "w" words and
 * keeping, in static state shared by all callers, the longest text since the last frame with sn 1.
 */
package dhf.lib.trans.xunfei;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 语音识别 的功能类
 */
public class StreamingAsrUtil {

    private static String asrResult = "";
    private static StringBuilder iatText = new StringBuilder();

    /**
     * 处理识别结果
     *
     * @param jsObj 识别结果
     * @return 返回识别后的文本
     * @throws JSONException json解析异常
     */
    public static synchronized String processIATResult(JSONObject jsObj) throws JSONException {
        JSONArray wsArray = jsObj.getJSONArray("ws");
        if (jsObj.getInteger("sn") == 1) {
            asrResult = "";
        }
        for (int i = 0; i < wsArray.size(); i++) {
            JSONArray cwArray = wsArray.getJSONObject(i).getJSONArray("cw");
            for (int j = 0; j < cwArray.size(); j++) {
                iatText.append(cwArray.getJSONObject(j).getString("w"));
            }
        }
        // A shorter frame keeps the stored text: with 5 characters stored and 3 new ones, the 5
        // are returned.
        if (iatText.toString().length() >= asrResult.length()) {
            asrResult = iatText.toString();
        }
        // Empties the buffer so the next frame starts fresh.
        iatText.delete(0, iatText.length());
        return asrResult;
    }


}
