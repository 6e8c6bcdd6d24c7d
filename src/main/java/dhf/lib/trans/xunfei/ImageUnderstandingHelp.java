/*
 * Wraps a SparkChain image-understanding LLM in one lazily created instance and passes its
 * streamed replies, events and errors to one registered ImageUnderstandCallback. setLLMConfig must
 * run before startChat or stop; otherwise both only log and return. startChat sends either text
 * alone or text with the bytes of an image file, and tags each request with a new token. The
 * shared mLLMCallbacksListener drops results whose tag is not the latest token and forwards the
 * rest. Local failures (an unreadable image or a non-zero return from arun) go through the same
 * onImageUnderstandError path as errors from the LLM.
 */
package dhf.lib.trans.xunfei;

import android.util.Log;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;

import dhf.lib.base.utils.KLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUnderstandingHelp {


    private static final String TAG = "ImageUnderstandingHelp";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ImageUnderstandingHelp INSTANCE;
    /**
     * Only one listener is held, and setting a new one replaces the old one; every forwarding site
     * checks it for null, so a callback is optional.
     */
    private ImageUnderstandCallback imageUnderstandCallback;
    private ImageUnderstandingHelp (){

    }
    public static ImageUnderstandingHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageUnderstandingHelp.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new ImageUnderstandingHelp();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * Null until setLLMConfig runs; startChat and stop check this field to decide whether they may
     * go on.
     */
    LLM llm;

    /**
     * Request counter passed to arun as the user context; the result callback compares against it
     * so that only replies to the latest request are forwarded.
     */
    private int token = 0;

    /**
     * Builds the model with a 2048 token cap and a five-entry memory window, then registers the
     * shared listener so replies reach imageUnderstandCallback.
     */
    private void setLLMConfig() {
        // 创建 LLMConfig 对象
        LLMConfig llmConfig = LLMConfig.builder().maxToken(2048);
        // 设置memory窗口
        Memory window = Memory.windowMemory(5);
        // 创建 LLM对象
        llm = LLMFactory.imageUnderstanding(llmConfig, window);
        //注册回调
        llm.registerLLMCallbacks(mLLMCallbacksListener);
    }


    /**
     * @param imagePath 输入图片文件地址
     * @param input 输入文字
     **/
    private void startChat(String imagePath,String input) {
        if (llm == null) {
            Log.e(TAG, "startChat failed,please setLLMConfig before!");
            return;
        }
        Log.d(TAG, "用户输入：" + input);
        // Incrementing before the call means a reply still arriving for an earlier request carries
        // an older token, e.g. 3 while this request is 4, and is ignored.
        token += 1;
        int ret;
        Log.e(TAG,"SparkChain imagePath:\n"+imagePath);
        // A null path sends a text-only turn that keeps the conversation history.
        if (imagePath == null){
            ret = llm.arun(input, token);
        }else {
            byte[] imageBytes = readFileByBytes(imagePath);
            if (imageBytes == null) {
                Log.e(TAG,"SparkChain image read failed:\n"+imagePath);
                if (imageUnderstandCallback != null){
                    imageUnderstandCallback.onImageUnderstandError(-1,"image read failed: "+imagePath);
                }
                return;
            }
            // History is cleared before each image request so the new picture is not mixed with
            // earlier turns.
            llm.clearHistory();
            ret = llm.arun(input, imageBytes,token);
        }
        // A non-zero return is logged and reported to the callback.
        if ( 0 != ret) {
            Log.e(TAG,"SparkChain failed:\n"+ret);
            if (imageUnderstandCallback != null){
                imageUnderstandCallback.onImageUnderstandError(ret,"SparkChain failed:"+ret);
            }
        }
    }
    private LLMCallbacks mLLMCallbacksListener = new LLMCallbacks() {
        @Override
        public void onLLMResult(LLMResult result, Object usrContext) {
            // usrContext is the token given to arun; the cast to int expects every request to pass
            // an int.
            if (token != (int) usrContext) {
                return;
            }
            Log.d(TAG, "onLLMResult\n");
            String content = result.getContent();
            int status = result.getStatus();
            String role = result.getRole();
            String sid = result.getSid();
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            Log.e(TAG,"onLLMResult:"+content);
            // Token usage is logged only when the status is 2; results with any status are still
            // forwarded below.
            if (status == 2) {
                KLog.d(TAG,"completionTokens:" + completionTokens + "promptTokens:" + promptTokens + "totalTokens:" + totalTokens);
            }

            if (imageUnderstandCallback != null){
                imageUnderstandCallback.onImageUnderstandResult(status,content);
            }
        }

        @Override
        public void onLLMEvent(LLMEvent event, Object usrContext) {
            // Events are forwarded without the token check that results get.
            int eventID = event.getEventID();
            String eventMsg =  event.getEventMsg();
            String sid = event.getSid();
            if(imageUnderstandCallback != null){
                imageUnderstandCallback.onImageUnderstandEvent(eventID,eventMsg);
            }
        }

        @Override
        public void onLLMError(LLMError error, Object usrContext) {
            // Errors also skip the token check, so an error from an older request still reaches
            // the callback.
            int errCode = error.getErrCode();
            String errMsg = error.getErrMsg();
            String sid = error.getSid();
            KLog.d(TAG,"onLLMError:"+errCode+":"+errMsg);
            if(imageUnderstandCallback != null){
                imageUnderstandCallback.onImageUnderstandError(errCode,errMsg);
            }
        }
    };

    private void stop() {
        if (llm == null) {
            Log.e(TAG, "startChat failed,please setLLMConfig before!");
            return;
        }
        llm.stop();
    }
    /**
     * Returns the whole file as bytes, or null when it cannot be opened or read: if opening fails,
     * input stays null, the read throws, and the catch leaves buffer null; startChat treats null
     * as a read failure.
     */
    private byte[] readFileByBytes(String fileName) {
        FileInputStream input = null;
        try {
            input = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            Log.e("AEE","readFileByBytes:"+e.toString());
        }
        byte[] buffer = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((n = input.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            input.close();
            buffer = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers a read that threw before the close inside the try
            // block.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    public void setImageUnderstandCallback(ImageUnderstandCallback callback){
        this.imageUnderstandCallback = callback;
    }
    /**
     * For replies the code is the LLM result status; errors carry the LLM error code, -1 for an
     * unreadable image, or the non-zero return of arun.
     */
    public interface ImageUnderstandCallback{
        void onImageUnderstandEvent(int eventId,String msg);
        void onImageUnderstandError(int errCode,String errMsg);
        void onImageUnderstandResult(int code,String result);
    }


}
