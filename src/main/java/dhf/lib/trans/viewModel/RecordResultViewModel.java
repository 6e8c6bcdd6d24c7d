/*
 * Backs a recording's result screen: it loads a stored recording, translates text, requests and
 * regenerates summaries, and starts or stops speech playback. Translation is a blocking HTTP POST.
 * buildRequetUrl signs the endpoint URL with HMAC-SHA256 and buildParam builds the JSON body from
 * FROM and TO. doRequest sends it and readAllBytes reads the reply, whose Base64 text field is
 * decoded into the translated string. Results reach the UI through LiveData fields, some of which
 * are the repository's own instances shared with the model.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.LanguageBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.request.SummaryTextRequest;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.xunfei.WebOTS;
import dhf.lib.trans.xunfei.WebTtsWs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 翻译结果展示
 */
public class RecordResultViewModel extends EarphoneRecordViewModel {
    /**
     * APPID goes into the request body header, APIKey into the signed authorization value, and
     * APISecret is the HMAC key in buildRequetUrl.
     */
    private static String APPID = "YOUR_APP_ID";
    private static String APIKey = "YOUR_API_KEY";
    private static String APISecret = "YOUR_API_SECRET";
    // 请求url
    private static String requestUrl = "https://itrans.xf-yun.com/v1/its";

    private static final String RES_ID = "its_en_cn_word";

    /**
     * querySoundRecord replaces this reference, so observers must subscribe after that call or
     * they keep watching the old instance.
     */
    public LiveData<RecordBean> soundRecordMLD = new MutableLiveData<>();
    public MutableLiveData<String> transResultMLD = new MutableLiveData<>();
    private static final Gson gson = new Gson();
    public MutableLiveData<String> summaryMLD = new MutableLiveData<>();
    public MutableLiveData<String> summaryTextMLD = new MutableLiveData<>();
    public List<LanguageBean> languageList = new ArrayList<>();
    /**
     * Same instance as the repository's field, so values the model posts there appear here without
     * copying.
     */
    public MutableLiveData<UserInfo> userInfoLiveData = model.userInfoLiveData;
    public MutableLiveData<RecordBean> recordBeanMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<TransLanguagesBean>> transLanguagesMLD = model.transLanguagesMLD;


    public RecordResultViewModel(Application application, MyRepository repository) {
        super(application, repository);
        initLanguageList();
    }

    /**
     * 通过时间戳搜索当条录音数据
     *
     * @param createdAt 时间戳
     */
    public void querySoundRecord(String createdAt) {
        // Assigns a new LiveData from the DAO rather than posting a value into the existing one.
        soundRecordMLD = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAtLivedate(createdAt);
    }

    /**
     * 根据id获取录音详情
     *
     * @param id
     */
    public void getRecordeDetails(int id) {
        // postValue is used, so delivery works whatever thread the observable emits on; on error
        // nothing is posted and the previous value stays.
        model.getRecording(id)
                .subscribe(new MyDisposableObserver<RecordBean>() {
                    @Override
                    public void onNext(RecordBean o) {
                        super.onNext(o);
                        recordBeanMutableLiveData.postValue(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Display names come from string resources; codes are short codes such as "cn" and "ko", kept
     * in this order starting with Mandarin.
     */
    private void initLanguageList() {
        languageList.add(new LanguageBean(getApplication().getString(R.string.mandarin_text), "cn"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_english), "en"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_korean), "ko"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_japanese), "ja"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_spanish), "es"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_german), "de"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.text_french), "fr"));
        languageList.add(new LanguageBean(getApplication().getString(R.string.language_thai), "th"));
    }

    /**
     * 机翻
     *
     * @param text
     */
    public void translation(String text) {
        long t = System.currentTimeMillis();
        try {
            // Any exception from the helper is caught below and turns into an empty string, so
            // observers see "" rather than no update on failure.
            transResultMLD.postValue(WebOTS.tranSlate(text));
            KLog.d("zzxxcc", "text字段Base64解码后=>" + transResultMLD.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            transResultMLD.postValue("");
        }
        KLog.d("zzxxcc", "本次调用耗时: " + (System.currentTimeMillis() - t) + " ms");
    }


    /**
     * 链接讯飞平台=>机翻
     *
     * @param word 原字句
     * @return 翻译结果
     */
    public String translationXfTO(String word) {
        // Runs a blocking HTTP request on the calling thread, so on Android it must not be called
        // from the main thread. Any failure, including a missing payload, result or text field
        // that leaves a null, is caught and returns "".
        long t = System.currentTimeMillis();
        try {
            String resp = doRequest(word);
            KLog.d("zzxxcc", "resp=>" + resp);
            JsonParse myJsonParse = gson.fromJson(resp, JsonParse.class);
            // The service returns the translation as Base64 of a JSON document; it is decoded and
            // read as UTF-8 before the trans_result.dst field is taken.
            byte[] textBase64Decode = Base64.getDecoder().decode(myJsonParse.payload.result.text);
            JSONObject resultJson = JSON.parseObject(new String(textBase64Decode, "UTF-8"));
            KLog.d("zzxxcc", "text字段Base64解码后=>" + resultJson);
            String dst = resultJson.getJSONObject("trans_result").getString("dst");
            return dst;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 链接讯飞平台=>机翻
     *
     * @param word 原字句
     */
    public void translationXf(String word) {
        // Same pipeline as translationXfTO, but it posts the result or "" to transResultMLD
        // instead of returning it and logs the elapsed milliseconds.
        long t = System.currentTimeMillis();
        try {
            String resp = doRequest(word);
            KLog.d("zzxxcc", "resp=>" + resp);
            JsonParse myJsonParse = gson.fromJson(resp, JsonParse.class);
            byte[] textBase64Decode = Base64.getDecoder().decode(myJsonParse.payload.result.text);
            JSONObject resultJson = JSON.parseObject(new String(textBase64Decode, "UTF-8"));
            transResultMLD.postValue(resultJson.getJSONObject("trans_result").getString("dst"));
            KLog.d("zzxxcc", "text字段Base64解码后=>" + resultJson);
        } catch (Exception e) {
            e.printStackTrace();
            transResultMLD.postValue("");
        }
        KLog.d("zzxxcc", "本次调用耗时: " + (System.currentTimeMillis() - t) + " ms");
    }

    // 来源语言
    public String FROM = "cn";
    // 目标语言
    public String TO = "en";

    /**
     * Maps "zh" to "cn" for both this view model and WebOTS, e.g. "zh" gives "cn" while "en" stays
     * "en"; a null argument throws NullPointerException.
     */
    public void setFromString(String s) {
        FROM = s.equals("zh") ? "cn" : s;
        WebOTS.setFromString(s.equals("zh") ? "cn" : s);
    }

    /**
     * Gson mapping for the reply path payload.result.text; fields absent from the reply stay null.
     */
    class JsonParse {
        Payload payload;
    }

    class Payload {
        Result result;
    }

    class Result {
        String text;
    }

    /**
     * Needs network access and a valid signed URL; the body is written before the response is
     * read. The body is sent as platform-default bytes, which is plain ASCII here because the text
     * is Base64.
     */
    public String doRequest(String originalText) throws Exception {
        URL realUrl = new URL(buildRequetUrl());  // 请求地址
        HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-type", "application/json");

        OutputStream out = conn.getOutputStream();
        String biz = buildParam(originalText);
        KLog.d("zzxxcc", "params=>" + biz.replaceAll(" ", ""));
        out.write(biz.getBytes());
        out.flush();
        // 不输出带鉴权参数的完整地址
        KLog.e("zzxxcc", "doRequest: " + conn.getURL().getHost() + conn.getURL().getPath());
        InputStream in;
        try {
            in = conn.getInputStream();
        } catch (Exception e) {
            InputStream err = conn.getErrorStream();
            // A non-success status makes getInputStream throw, so the error stream is read into
            // the exception message together with the response message.
            throw new Exception("zzxxcc make request error:code is " + conn.getResponseMessage() + readAllBytes(err));
        }
        return readAllBytes(in);
    }

    /**
     * Returns true as soon as one char lies in the unified, compatibility or extension-A ideograph
     * block, e.g. "abc中" gives true. An empty string gives false and null throws.
     */
    public static boolean isCJK(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(str.charAt(i));
            if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(block) ||
                    Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(block) ||
                    Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(block)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 组装请求URL。
     * 对请求的URL进行安全认证，组装带有鉴权信息的URL。
     */
    public String buildRequetUrl() {
        // A ws or wss scheme is switched to http or https only so URL can parse host and path; the
        // returned string still starts from requestUrl.
        String requestUrlTmp = requestUrl.replace("ws://", "http://").replace("wss://", "https://");
        try {
            URL url = new URL(requestUrlTmp);
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // RFC sign date (like 'Wed, 08 Nov 2017 07:13:42 GMT')
            String date = format.format(new Date());
            String host = url.getHost();
            String path = url.getPath();

            Charset utf8 = Charset.forName("UTF-8");

            Mac mac = Mac.getInstance("hmacsha256");
            SecretKeySpec spec = new SecretKeySpec(APISecret.getBytes(utf8), "hmacsha256");
            mac.init(spec);

            // The signed text is three lines of host, date and request line, matching the header
            // list "host date request-line" declared in the authorization value.
            String signatureOriginStr = "host: " + host + "\n" +
                    "date: " + date + "\n" +
                    "POST " + path + " HTTP/1.1";
            byte[] hexDigits = mac.doFinal(signatureOriginStr.getBytes(utf8));
            String signatureStr = Base64.getEncoder().encodeToString(hexDigits);
            String authorizationKVSource = String.format("api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"",
                    APIKey, "hmac-sha256", "host date request-line", signatureStr);
            // The key-value string is Base64-encoded and then, like host and date, URL-encoded,
            // because it contains quotes, commas and spaces.
            String authorizationSource = Base64.getEncoder().encodeToString(authorizationKVSource.getBytes(utf8));
            return String.format("%s?authorization=%s&host=%s&date=%s", requestUrl,
                    java.net.URLEncoder.encode(authorizationSource), java.net.URLEncoder.encode(host), java.net.URLEncoder.encode(date));
        } catch (Exception e) {
            // Any failure, such as a missing HMAC algorithm or a bad key, is rethrown unchecked,
            // and doRequest propagates it.
            throw new RuntimeException("assemble requestUrl error:" + e.getMessage());
        }
    }

    /**
     * 组装请求参数
     */
    private String buildParam(String text) {
        String status = "3";
        // java.util.Base64 exists only from API 26 (O), so below that both the text and the whole
        // body become the literal "null".
        String texts = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new String(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))) : "null";
        // The text is Base64 (for example "hi" becomes "aGk="), so it needs no JSON escaping. FROM
        // and TO are inserted raw. Status 3 in both header and payload sends everything as one
        // complete request.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "{" +
                "    \"header\": {" +
                "        \"app_id\": \"" + APPID + "\"," +
                "        \"status\": 3" +
                "    }," +
                "    \"parameter\": {" +
                "        \"its\": {" +
                "            \"from\": \"" + FROM + "\"," +
                "            \"to\": \"" + TO + "\"," +
                "            \"result\": {}" +
                "        }" +
                "    }," +
                "    \"payload\": {" +
                "        \"input_data\": {" +
                "            \"encoding\": \"utf8\"," +
                "            \"status\": " + status + "," +
                "            \"text\": \"" + texts + "\"" +
                "        }" +
                "    }" +
                "}" : "null";
    }

    //java 8 read stream
    private String readAllBytes(InputStream in) throws IOException {
        // Reads 1024-byte chunks until read returns -1 and decodes each chunk as UTF-8; the stream
        // is not closed here.
        int bufferSize = 1024;
        byte[] result = new byte[bufferSize];
        String sss;
        int count;
        StringBuilder stringBuilder = new StringBuilder();
        while ((count = in.read(result)) != -1) {
            sss = new String(result, 0, count, "utf-8");
            stringBuilder.append(sss);
        }

        return stringBuilder.toString();
    }

    /**
     * 语音播报
     *
     * @param text
     */
    public void startVoiceText(String text) {
        // Playback is delegated to the TranslateHelp singleton; the second overload also passes a
        // language.
        TranslateHelp.getInstance().startVoiceText(text);
    }


    public void startVoiceText(String text, String language) {
        TranslateHelp.getInstance().startVoiceText(text, language);
    }


    /**
     * 设置语音服务使用的 ServerSocket
     *
     * @param serverSocket
     */
    public void setServerSocket(ServerSocket serverSocket) {
        try {
            // Checked exceptions from the socket setup are rethrown unchecked, so a failure
            // surfaces to the caller.
            WebTtsWs.setServerSocket(serverSocket);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 返回请求URL
     */
    public String getHostUrl() {

        try {
            // Any exception is swallowed and reported as an empty string, so callers must treat ""
            // as no URL.
            return WebTtsWs.getHostUrl();
        } catch (Exception e) {

        }
        return "";

    }

    /**
     * 停止语音播报
     */
    public void stopVoiceText() {
        TranslateHelp.getInstance().stopVoiceText();

    }

    /**
     * 获取摘要
     *
     * @param sourceContent 原文本
     */
    public void getSummaryText(String sourceContent) {
        SummaryTextRequest summaryTextRequest = new SummaryTextRequest(sourceContent);
        // The stream is bound to the lifecycle provider so it is disposed with the screen.
        // setValue is only allowed on the main thread, so this relies on the stream emitting
        // there.
        model.getSummaryText(summaryTextRequest)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        summaryTextMLD.setValue(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                    }
                });
    }

    /**
     * 重新生成摘要
     */
    public void againSummary() {
        // Works only after getRecordeDetails has delivered a record; otherwise nothing is sent.
        // The record's creation time, form and source text identify what to regenerate.
        RecordBean recordBean = recordBeanMutableLiveData.getValue();
        if (recordBean != null) {
            model.againSummary(new SummaryTextRequest(recordBean.getCreatedAt(),  recordBean.getForm(),recordBean.getSourceContent()))
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new MyDisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer s) {
                            // The returned integer is not used, so nothing on screen is refreshed
                            // directly by this call.
                            super.onNext(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNullData() {
                            super.onNullData();
                        }
                    });
        }
    }


}
