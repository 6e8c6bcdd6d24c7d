/*
 * Connects two speech back ends to the shared translation state in TranslateHelp. One is an AIUI
 * agent whose listener turns recognition and translation events into sentence text. The others are
 * WebSocket sessions started through RTASRTest, whose listeners pass messages on to TranslateHelp.
 * The singleton creates the agent only when the logged-in member's aiui value is 1. The right
 * socket is reopened by a delayed Runnable that stops on pause, success, destroy or
 * recording-stopped, while the mix socket reopens itself from its own callbacks until onDestroy
 * sets isDestroyed.
 */
package dhf.lib.trans.xunfei;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIListener;

import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.help.TranslateHelp;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class TranslateXfHelp {

    /**
     * Stays null when there is no member info, when aiui is not 1, or when AiuiEngine returns
     * null; onDestroy also clears it.
     */
    private AIUIAgent mAIUIAgent;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile TranslateXfHelp INSTANCE = null;

    /**
     * Set by onDestroy and cleared by startMix and by the reconnect runnable once it has seen it;
     * the mix listener stops reopening while it is true.
     */
    private boolean isDestroyed;
    /**
     * Set true when the right socket opens or delivers any text; reconnect resets it before
     * scheduling, and the runnable quits as soon as it sees true.
     */
    private boolean isReconnected;

    private boolean isPaused;

    private boolean isAiReconnected;

    public static TranslateXfHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateXfHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateXfHelp();
                }
            }
        }
        return INSTANCE;
    }

    private TranslateXfHelp() {
        // Runs only once, on the first getInstance, so the membership check and agent creation
        // happen only at that point.
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo != null && userInfo.getMemberInfo() != null) {
            UserInfo.MemberInfoDTO memberInfo = userInfo.getMemberInfo();

            if (memberInfo.getAiui() == 1) {
                // Field initializers, including mAIUIListener below, run before this constructor
                // body, so the listener handed to AiuiEngine is already set.
                EngineConstants.serialNumber = memberInfo.getXunFeiKey();

                mAIUIAgent = AiuiEngine.getInstance(mAIUIListener);
                if (mAIUIAgent != null) {
                    KLog.d("zzc_record vip", "AIUI初始化成功" + EngineConstants.serialNumber);
                } else {
                    KLog.d("zzc_record vip", "AIUI初始化失败");
                }
            }
        }
    }

    private AIUIListener mAIUIListener = event -> {
        switch (event.eventType) {
            case 3:    // 状态事件
                EngineConstants.mAIUIState = event.arg1;
                break;

            case 1:     //结果事件
                // The payload sits under key "0" of the event bundle and is decoded as UTF-8; each
                // branch below parses these same bytes again.
                String result = new String(event.data.getByteArray("0"), StandardCharsets.UTF_8);
                KLog.d("zzc_record", "实时识别结果info：" + result);

                // Routing depends on the sub value inside event.info: iat results are recognised
                // text and itrans results are translations.
                if (event.info.contains("\"sub\":\"iat")) {
                    JSONObject jsonObject = JSON.parseObject(new String(event.data.getByteArray("0"), StandardCharsets.UTF_8)).getJSONObject("text");
                    String text = StreamingAsrUtil.processIATResult(jsonObject);
                    KLog.d("zzc_record", "实时识别结果：" + text);
                    // Only when the ls flag is true does the text reach the record status,
                    // appended to the current sentenceResultMLD value. For example, "Hello " plus
                    // "world" gives "Hello world". Otherwise the text is only logged.
                    if (jsonObject.getBoolean("ls")) {
                        String sentence = TranslateHelp.getInstance().sentenceResultMLD.getValue() + text;
                        TranslateHelp.getInstance().getCurrentRecordStatus().setContentText(sentence);

                        KLog.d("zzc_record", "完整句子识别结果：" + text);
                    }
                } else if (event.info.contains("\"sub\":\"itrans")) {
                    JSONObject jsonObject = JSON.parseObject(new String(event.data.getByteArray("0"), StandardCharsets.UTF_8));
                    String trans = jsonObject.getJSONObject("trans_result").getString("dst");
                    KLog.d("zzc_record", "实时识别结果itrans：" + trans);

                    // Each itrans result appends its dst text to the translation value already
                    // held, so the translation grows one piece at a time.
                    TranslateHelp.getInstance().sentenceResultTranMLD.postValue(TranslateHelp.getInstance().sentenceResultTranMLD.getValue() + trans);
                }
                break;

            case 2:    // 错误事件
                KLog.d("zzc_record", "错误码: " + event.arg1);
                KLog.d("zzc_record", "错误信息:" + event.info);
                // ErrorCode.getError maps arg1 to a hint that is written next to the raw code.
                KLog.d("zzc_record", "解决方案:" + ErrorCode.getError(event.arg1) + "\n"
                        + "  错误解决详情参考：https://www.yuque.com/iflyaiui/zzoolv/igbuol");
                break;

            case 6:     //vad事件
                // arg1 0 marks speech start, 2 marks speech end, and 3 marks a front-end timeout;
                // any other value is ignored.
                if (event.arg1 == 0) {
                    KLog.d("zzc_record", "vad_bos,开始说话");
                } else if (3 == event.arg1) {
                    KLog.d("zzc_record", "vad timeout,不说话,前端点超时");
                } else if (2 == event.arg1) {
                    KLog.d("zzc_record", "vad eos,结束说话");
                }
                break;

            case 15:   //TTS事件，arg1 为播放状态
                // Each TTS event posts arg1 on the AIUIState bus before the switch, so observers
                // get states 1 to 5 as well as any other value.
                LiveDataBus.get("AIUIState").post(event.arg1);
                switch (event.arg1) {
                    case 1:
                        KLog.e("mAIUIListener", ": 开始播放");
                        break;
                    case 2:
                        KLog.e("mAIUIListener", "暂停播放");
                        break;
                    case 3:
                        KLog.e("mAIUIListener", "恢复播放");
                        break;
                    case 4:
                        KLog.e("mAIUIListener", "播放进度为" + event.data.getInt("percent"));
                        break;
                    case 5:
                        KLog.e("mAIUIListener", "播放完成");
                        break;
                }
                break;
        }
    };

    public void startRTASRTest() {
        int temRole;
        // Record types 1, 2, 7 and 9 start with role 2 and every other type with role 1. For
        // example, type 7 gives 2 and type 3 gives 1.
        int recordType = TranslateHelp.getInstance().getCurrentRecordType();
        if (recordType == 1 || recordType == 2 || recordType == 7 || recordType == 9) {
            temRole = 2;
        } else {
            temRole = 1;
        }
        RTASRTest.start(WebSocketListenerRight, temRole);
    }

    public void startRTASRTestAi() {
        startRTASRTest();
    }

    public void startMix() {
        // Cleared so that, after an earlier onDestroy, the mix listener's onClosing and onFailure
        // may reopen the socket again.
        isDestroyed = false;
        RTASRTest.startMix(webSocketListenerMix);
    }

    /**
     * Opens either the mix socket or the right socket, then always opens the left socket as well.
     */
    public void startRecordRTASRTest() {
        if (TranslateHelp.getInstance().isMix()) {
            startMix();
        } else {
            startRTASRTest();
        }
        RTASRTest.startLeft(webSocketListenerLeft);
    }

    /**
     * Unpausing schedules a reconnect at once; pausing only makes the runnable quit on its next
     * run.
     */
    public void setPaused(boolean paused) {
        isPaused = paused;
        if (!isPaused) reconnect();
    }

    /**
     * The checks run in order: mix mode, paused, already reconnected, destroyed, recording
     * stopped. When none applies, record type 1 restarts both sockets and other types restart only
     * the right one. The runnable does not post itself again; later retries come from reconnect.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            //混合录音不需要处理
            if (TranslateHelp.getInstance().isMix()) {
                return;
            }

            // 暂停时不持续重连
            if (isPaused) {
                KLog.i("Socket连接 ", "暂停");
                HandlerHelper.removeCallbacks(this);
                return;
            }

            if (isReconnected) {
                KLog.i("Socket连接 ", "连接成功，清除重连机制");
                HandlerHelper.removeCallbacks(this);
                return;
            }

            if (isDestroyed) {
                // Clearing the flag here uses up the destroy signal, so the mix listeners no
                // longer see the page as destroyed.
                isDestroyed = false;
                KLog.i("Socket连接 ", "已销毁");
                HandlerHelper.removeCallbacks(this);
                return;
            }

            //录音停止也不用管
            if (TranslateHelp.getInstance().getCurrentRecordStatus() == null) {
                KLog.i("Socket连接 ", "已销毁");
                HandlerHelper.removeCallbacks(this);
                return;
            }

            KLog.i("Socket连接 =", "开始重连");

            if (TranslateHelp.getInstance().getCurrentRecordType() == 1) {
                startRecordRTASRTest();
            } else {
                startRTASRTest();
            }


        }
    };

    /**
     * 当前socket重连
     */
    private void reconnect() {
        // Removing the pending run first folds repeated close or failure callbacks into a single
        // scheduled attempt.
        HandlerHelper.removeCallbacks(reconnectRunnable);
        isReconnected = false;
        KLog.e("Socket连接 =", "开始重连");
        // 200 / 10 gives a 20 ms delay.
        HandlerHelper.postDelayed(reconnectRunnable, 200 / 10);
    }

    /**
     * Marks the connection alive on any text. A started reply is posted on the
     * webSocketListenerLeft bus key, and result data goes to getContent with the string "1".
     */
    WebSocketListener WebSocketListenerRight = new WebSocketListener() {
        private final static String TAG = "MyWebSocketClient";

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            isReconnected = true;
            JSONObject msgObj = JSON.parseObject(text);
            String action = msgObj.getString("action");
            if (Objects.equals("started", action)) {
                // 握手成功
                LiveDataBus.get("webSocketListenerLeft").post("started");
                KLog.e(TAG, "onMessage: \t握手成功！sid: " + msgObj.getString("sid"));
            } else if (Objects.equals("result", action)) {
                // 转写结果
                KLog.e(TAG, "onMessage: \tresult原本: " + msgObj);
                KLog.e(TAG, "onMessage: \tresult: " + TranslateHelp.getInstance().getContent(msgObj.getString("data"),
                        "1"));
            } else if (Objects.equals("error", action)) {
                // 连接发生错误
                KLog.e(TAG, "onMessage: Error: " + text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            KLog.e(TAG, "onMessage: webSocket: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            KLog.e(TAG, "onMessage: onClosing: " + code + ":" + reason);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            KLog.e(TAG, "onOpen: Socket连接成功");

            isReconnected = true;

        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            KLog.e("Socket连接 ", "onClosed: \t链接关闭！");
            // Both onClosed and onFailure schedule a reconnect; onClosing only logs.
            reconnect();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            KLog.e("Socket连接 ", "onFailure: \t连接发生错误：" + t.toString() + ", " + new Date());
            reconnect();
        }
    };

    /**
     * Only logs, apart from passing result data to getContent with the int 2. It never reconnects
     * on its own and is reopened only through startRecordRTASRTest.
     */
    WebSocketListener webSocketListenerLeft = new WebSocketListener() {
        private final static String TAG = "MyWebSocketClientLeft";

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject msgObj = JSON.parseObject(text);
            String action = msgObj.getString("action");
            if (Objects.equals("started", action)) {
                // 握手成功
                KLog.e(TAG, "onMessage: \t握手成功！sid: " + msgObj.getString("sid"));
            } else if (Objects.equals("result", action)) {
                // 转写结果
                KLog.e(TAG, "onMessage: \tresult: "
                        + TranslateHelp.getInstance().getContent(msgObj.getString("data"), 2));
            } else if (Objects.equals("error", action)) {
                // 连接发生错误
                KLog.e(TAG, "onMessage: Error: " + text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            KLog.e(TAG, "onMessage: webSocket: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            KLog.e(TAG, "onMessage: onClosing: " + code + ":" + reason);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            KLog.e(TAG, "onOpen: \t连接建立成功！");
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            KLog.e(TAG, "onClosed: \t链接关闭！");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            KLog.e(TAG, "onFailure: \t连接发生错误：" + t.toString() + ", " + new Date());
        }
    };

    WebSocketListener webSocketListenerMix = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            KLog.e("webSocketListenerMix: text: " + text);
            // Each text frame goes to getMixContent together with its socket.
            TranslateHelp.getInstance().getMixContent(webSocket, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            KLog.e("webSocketListenerMix: webSocket: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            KLog.e("webSocketListenerMix: isDestroyed: " + isDestroyed + " ，onClosing: " + code + ":" + reason);
            // Reopens with this same listener unless the page is destroyed or the mode has left
            // mix; onClosed below does not reopen.
            if (isDestroyed || !TranslateHelp.getInstance().isMix()) {
                return;
            }
            RTASRTest.startMix(this);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            KLog.e("webSocketListenerMix: isDestroyed: " + isDestroyed + " ，onClosing: " + code + ":" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            KLog.e("webSocketListenerMix", "isDestroyed: " + isDestroyed + " ，onFailure: " + t.toString() + ", " + new Date());
            if (isDestroyed || !TranslateHelp.getInstance().isMix()) {
                return;
            }
            RTASRTest.startMix(this);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            KLog.e("webSocketListenerMix", "onOpen: \t连接建立成功！");

            // Posts "started" on the same bus key as the right socket's handshake, so observers of
            // that key react to both in the same way.
            LiveDataBus.get("webSocketListenerLeft").post("started");

        }
    };

    /**
     * 页面销毁
     */
    public void onDestroy() {
        // Set first, so close or failure callbacks from mix sockets stop reopening; no socket is
        // closed here.
        isDestroyed = true;
        if (mAIUIAgent != null) {
            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
        if (mAIUIListener != null) {
            // The agent has already been destroyed above; clearing the listener means a later
            // getInstance returns this instance without any listener.
            mAIUIListener = null;
        }
    }

}
