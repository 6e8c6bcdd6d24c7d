/*
 * Provides a chat input bar that switches between a typed-text mode and a voice-recording mode and
 * reports every user action to one AiChatListener. The state lives in three fields: text,
 * isRecording and isInputText. User clicks, the text watcher, the focus listener and the public
 * refresh methods change these fields, and refreshUi pushes them into the data-binding layout.
 * refreshUi also decides whether the EditText is shown and focused, and changeInputFocusable then
 * opens the keyboard. The listener is optional, because every callback is null-checked, but a
 * listener must return true from onRecording before recording mode is entered.
 */
package dhf.lib.trans.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Priority;

import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.ViewAiChatBinding;

/**
 * Ai对话输入框
 */
public class AiChatView extends ConstraintLayout {
    private static final String TAG = "AiChatView";

    private Context context;
    private ViewAiChatBinding mBinding;
    /**
     * Current content of the bar. init sets it to "" and later assignments never store null, so
     * refreshText can call length() without a check.
     */
    private String text;
    /**
     * Set only when the microphone click is accepted by the listener. The keyboard button and
     * reset clear it.
     */
    private boolean isRecording;
    /**
     * True while the typed-input mode is active. It is set by focus changes, by tapping the hint,
     * and by refreshUi whenever text is non-empty.
     */
    private boolean isInputText;
    private boolean showCall = true;
    private InputMethodManager imm;

    private AiChatListener mListener;
    /**
     * Copies the focus state into isInputText and the binding, then notifies the listener.
     * changeInputFocusable also calls it directly, so the state is updated even when the EditText
     * does not actually take focus.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                isInputText = true;
            } else {
                isInputText = false;
            }
            mBinding.setIsInputText(isInputText);
            if (mListener != null) mListener.onInputFocusChange(hasFocus);
        }
    };
    /**
     * 输入框文本监听
     */
    private final TextWatcher textWatcher = new CustomTextWatcher() {
        // Keeps text in step with the EditText, updates the character count and reports the new
        // value; deleting everything yields "" rather than a stale value.
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (s.length() > 0) {
                text = s.toString();
            } else {
                text = "";
            }
            refreshText();
            if (mListener != null) mListener.onInputText(text);
        }
    };

    public AiChatView(Context context) {
        super(context);
        init(context, null);
    }

    public AiChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 输入框事件回调
     */
    public interface AiChatListener {
        /**
         * 输入框获取焦点
         *
         * @param hasFocus
         */
        void onInputFocusChange(boolean hasFocus);

        /**
         * 输入的文本内容
         *
         * @param text
         */
        void onInputText(String text);

        /**
         * 打开语音录制
         *
         * @param text
         * @return 是否开启成功
         */
        boolean onRecording(String text);

        /**
         * 监听语音返回结果
         *
         * @param result      语音识别的文本
         * @param text        当前文本
         */
        void onListeningTxt(String result, String text);

        /**
         * 退出语音录制
         *
         * @param text
         */
        void onExitRecording(String text);

        /**
         * @param text 点击拨打电话
         */
        void onCall(String text);

        /**
         * 点击键盘
         *
         * @param text
         */
        void onKeyboard(String text);

        /**
         * 发送回调 - 输入框
         *
         * @param text
         */
        void onSendByInput(String text);

        /**
         * 发送回调 - 语音
         *
         * @param text
         */
        void onSendByListening(String text);

    }

    /**
     * No-op listener meant to be subclassed. Its onRecording returns false, so the microphone
     * button does nothing until that method is overridden to return true.
     */
    public static class AiChatListenerImpl implements AiChatListener {
        @Override
        public void onInputFocusChange(boolean hasFocus) {

        }

        @Override
        public void onInputText(String text) {

        }

        @Override
        public boolean onRecording(String text) {
            return false;
        }

        @Override
        public void onCall(String text) {

        }

        @Override
        public void onSendByInput(String text) {

        }

        @Override
        public void onSendByListening(String text) {

        }

        @Override
        public void onListeningTxt(String result, String text) {

        }

        @Override
        public void onExitRecording(String text) {

        }

        @Override
        public void onKeyboard(String text) {

        }
    }

    /**
     * Replaces any previous listener; passing null silences all callbacks.
     */
    public void setListener(AiChatListenerImpl listener) {
        mListener = listener;
    }

    /**
     * 开关点击事件
     *
     * @param isEnable
     */
    public void enableClick(boolean isEnable) {
        KLog.d(TAG, "是否允许子Item点击事件 : " + isEnable);
        mBinding.setEnableClick(isEnable);
    }

    /**
     * 是否显示电话语音视频
     *
     * @param isShow
     */
    public void showCall(boolean isShow) {
        this.showCall = isShow;
        mBinding.setShowCall(isShow);
    }

    /**
     * 显示Ai对话样式, 只需要麦克风
     */
    public void setIsAiChat(boolean isAiChat) {
        mBinding.setIsAiChat(isAiChat);
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 键盘输入是否打开
     *
     * @return
     */
    public boolean isOpenInput() {
        return isInputText;
    }

    /**
     * Clears the flags before refreshUi so that, with empty text, input mode is not forced on and
     * changeInputFocusable(false) hides the EditText. Setting the EditText to "" also runs
     * textWatcher.
     */
    public void reset() {
        text = "";
        isRecording = false;
        isInputText = false;
        enableClick(true);
        refreshUi();
        mBinding.edInput.setText(text);
        mBinding.tvRecord.setText(text);
        mBinding.setShowSendBtn(false);
    }

    /**
     * 更新语音监听文本
     *
     * @param text
     */
    public void refreshListenerText(String text) {
        // Voice results are ignored when empty or when not recording. refreshUi then marks input
        // mode because text is non-empty, but it leaves the EditText alone while recording.
        if (TextUtils.isEmpty(text)) return;
        if (!isRecording) return;

        this.text = text;
        refreshUi();
        mBinding.tvRecord.setText(this.text);
        if (mListener != null) mListener.onListeningTxt(text, this.text);
    }

    /**
     * 更新输入框文本
     *
     * @param inputText
     */
    public void refreshInputText(String inputText) {
        // Empty values are ignored. With non-empty text refreshUi forces input mode and, when not
        // recording, shows and focuses the EditText and opens the keyboard before the text is
        // written.
        if (TextUtils.isEmpty(inputText)) return;
        text = inputText;
        refreshUi();
        mBinding.edInput.setText(text);
        // Puts the cursor after the last character, e.g. "hello" leaves it at index 5.
        mBinding.edInput.setSelection(text.length());
        refreshText();
        if (mListener != null) mListener.onInputText(text);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ai_chat, this, true);
        text = "";
        mBinding.edInput.setClickable(true);
        loadImg();
        refreshUi();
        mBinding.setShowCall(showCall);
        enableClick(true);
        // If the service lookup fails, imm stays null and showKeyboard/hideKeyboard return without
        // doing anything.
        try {
            imm = (InputMethodManager) mBinding.edInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBinding.edInput.addTextChangedListener(textWatcher);
        mBinding.ivCall.setOnClickListener(v -> {
            if (mListener != null) mListener.onCall(text);
        });
        // Recording starts only when the listener exists and returns true from onRecording.
        mBinding.ivMicrophone.setOnClickListener(v -> {
            if (mListener != null && (mListener.onRecording(text))) {
                isRecording = true;
                refreshUi();
            }
        });
        mBinding.tvInputSend.setOnClickListener(v -> {
            if (mListener != null) mListener.onSendByInput(text);
        });
        // A second tap while already in input mode is ignored; the first one also shows the send
        // button.
        mBinding.tvHint.setOnClickListener(v -> {
            if (isInputText) return;
            isInputText = true;
            mBinding.setShowSendBtn(true);
            mBinding.setIsInputText(isInputText);
            changeInputFocusable(isInputText);
        });
        // Only notifies the listener; isRecording stays set until reset or the keyboard button
        // clears it.
        mBinding.ivExit.setOnClickListener(v -> {
            if (mListener != null) mListener.onExitRecording(text);
        });
        // Leaves recording mode; refreshUi then shows the EditText if there is text or input mode
        // was active.
        mBinding.ivKeyboard.setOnClickListener(v -> {
            isRecording = false;
            refreshUi();
            if (mListener != null) mListener.onKeyboard(text);
        });
        mBinding.ivRecordSend.setOnClickListener(v -> {
            if (mListener != null) mListener.onSendByListening(text);
        });

        mBinding.edInput.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * 改变输入状态,获取焦点,或取消获取焦点
     */
    private void changeInputFocusable(boolean isFocusable) {
        // Hides the EditText when leaving input mode, reports the new state through the focus
        // listener, and only on entry requests focus and shows the keyboard.
        mBinding.edInput.setVisibility(isFocusable ? VISIBLE : GONE);
        focusChangeListener.onFocusChange(mBinding.edInput, isFocusable);
        if (isFocusable) {
            mBinding.edInput.requestFocus();
            showKeyboard();
        }
    }

    /**
     * 加载图片
     */
    private void loadImg() {
        GlideUtils.loadPriority(mBinding.ivRecording.getContext(),
                R.drawable.gif_15_ai_the_input,
                mBinding.ivRecording, Priority.IMMEDIATE);
    }

    /**
     * 根据是否正在录音,刷新UI
     */
    private void refreshUi() {
        // Any non-empty text forces input mode; while recording, the EditText's visibility and
        // focus are not touched.
        if (!TextUtils.isEmpty(text)) isInputText = true;
        mBinding.setIsRecording(isRecording);
        mBinding.setIsInputText(isInputText);
        if (!isRecording) changeInputFocusable(isInputText);
        refreshText();
    }

    /**
     * 刷新并显示输入文字个数
     */
    private void refreshText() {
        mBinding.setTextLength(text.length());
    }

    public View getSpeakView() {
        return mBinding.ivMicrophone;
    }

    public View getSendView() {
        return mBinding.ivRecordSend;
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Uses SHOW_IMPLICIT, so the system may decline to show the keyboard.
        if (imm == null) return;
        if (mBinding == null) return;
        imm.showSoftInput(mBinding.edInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the EditText's window token; flag 0 hides the keyboard regardless of how it was
        // opened.
        if (imm == null) return;
        if (mBinding == null) return;
        imm.hideSoftInputFromWindow(mBinding.edInput.getWindowToken(), 0);
    }
}
