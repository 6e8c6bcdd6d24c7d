/*
 * Bottom-anchored dialog for a one-line music prompt, with a voice choice and a speech-input mode
 * that the host drives. The host calls setStartAudio, setAudioText and setStopAudio to move the
 * edit field in and out of recording. The dialog itself asks the host, through the listener, to
 * check permission or leave recording. Confirm passes the trimmed text, 3 to 200 characters,
 * together with the voice. All the public audio methods need onCreateView to have run first.
 */
package dhf.lib.trans.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Priority;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogMusicMakeOneWordsBinding;

public class AiMusicMakeOneWordsDialog extends BaseDialogFragment {

    private String promptStr;
    private String priceDescription;

    /**
     * Leaves prompt, price and voice null, so the edit field starts empty and no voice button is
     * selected.
     */
    public AiMusicMakeOneWordsDialog() {
    }

    public AiMusicMakeOneWordsDialog(String prompt,String price,String voiceType) {
        this.promptStr = prompt;
        this.priceDescription = price;
        this.voice = voiceType;
    }

    private DialogMusicMakeOneWordsBinding mBinding;

    private OnItemCompleteListener onItemCompleteListener;

    /**
     * Obtained in onCreateView; it stays null before then, and the keyboard helpers check for
     * that.
     */
    private InputMethodManager imm;

    private String voice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(STYLE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_music_make_one_words, container, false));
        imm = (InputMethodManager) mBinding.ivKeyboard.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        setCancelable(true);
        return mBinding.getRoot();
    }



    private void initView() {
        mBinding.voiceFemale.setSelected(TextUtils.equals("Female",voice));
        mBinding.voiceMale.setSelected(TextUtils.equals("Male",voice));

        mBinding.voiceMale.setOnClickListener(view -> {
            voice = "Male";
            mBinding.voiceMale.setSelected(true);
            mBinding.voiceFemale.setSelected(false);
        });

        mBinding.voiceFemale.setOnClickListener(view -> {
            voice = "Female";
            mBinding.voiceMale.setSelected(false);
            mBinding.voiceFemale.setSelected(true);
        });

        // Prefills the prompt passed to the constructor.
        mBinding.nameContentEdit.setText(promptStr);

        mBinding.customConfirm.setText(priceDescription);

        mBinding.musicDelete.setOnClickListener(v -> dismiss());

        // Loads the animated drawable into ivRecording at immediate priority.
        GlideUtils.loadPriority(mBinding.ivRecording.getContext(),R.drawable.gif_15_ai_the_input,mBinding.ivRecording,Priority.IMMEDIATE);

        // Checks run in order: null text, empty after trim, under 3 characters, over 200
        // characters. For example a 201-character prompt shows the music_error_3556 toast and
        // nothing is sent. A valid prompt does not dismiss the dialog.
        mBinding.customConfirm.setOnClickListener(v -> {
            if (mBinding.nameContentEdit.getText() == null) {
                ToastUtils.showShort(R.string.music_19);
                return;
            }
            String content = mBinding.nameContentEdit.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.showShort(R.string.music_19);
                return;
            }

            if(content.length() < 3){
                ToastUtils.showShort(R.string.music_error_108_3555_3559);
                return;
            }

            if(content.length() > 200){
                ToastUtils.showShort(R.string.music_error_3556);
                return;
            }

            if(onItemCompleteListener != null){
                onItemCompleteListener.onCompleteClick(content,voice);
            }
        });

        // This dialog does not start recording itself; the host checks permission and later calls
        // setStartAudio.
        mBinding.recordIcon.setOnClickListener(v -> {
            if(onItemCompleteListener != null){
                onItemCompleteListener.checkPermission();
            }
        });

        mBinding.ivExit.setOnClickListener(v -> {
            if(onItemCompleteListener != null){
                onItemCompleteListener.exitSpeakRecord();
            }
        });

        // The keyboard icon sends the same exitSpeakRecord request as the exit icon.
        mBinding.ivKeyboard.setOnClickListener(v -> {
            if(onItemCompleteListener != null){
                onItemCompleteListener.exitSpeakRecord();
            }
        });
    }

    /**
     * Uses the edit field's window token, and does nothing until onCreateView has set both imm and
     * the binding.
     */
    private void hideKeyboardAndClearFocus() {
        if (imm != null && mBinding != null) {
            imm.hideSoftInputFromWindow(mBinding.nameContentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested before the keyboard is asked for, since showSoftInput targets the focused
     * field; SHOW_IMPLICIT marks the request as not forced by the user.
     */
    private void showKeyboardAndRequestFocus() {
        if (imm != null && mBinding != null) {
            mBinding.nameContentEdit.requestFocus();
            imm.showSoftInput(mBinding.nameContentEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private boolean isShow;

    @Override
    public boolean isShow() {
        return isShow;
    }

    /**
     * Replaces the edit text with the recognized speech. mBinding is used unchecked, so this must
     * not be called before onCreateView.
     */
    public void setAudioText(String string){
        KLog.d("setAudioText = " + string);
        mBinding.nameContentEdit.setText(string);
    }

    /**
     * Ends recording mode: the field becomes editable again, the keyboard opens, the cursor moves
     * to the end, and the isRecording binding variable is set to false.
     */
    public void setStopAudio(){
        mBinding.nameContentEdit.setFocusableInTouchMode(true);        // 确保 EditText 可被点击
        mBinding.nameContentEdit.setClickable(true);
        showKeyboardAndRequestFocus();
        // On empty text the selection step is skipped.
        if(!TextUtils.isEmpty(mBinding.nameContentEdit.getText())){
            mBinding.nameContentEdit.setSelection(mBinding.nameContentEdit.getText().length());
        }
        mBinding.setIsRecording(false);
    }

    /**
     * Enters recording mode: the field is cleared and locked against touch, isRecording is set to
     * true and the keyboard is hidden.
     */
    public void setStartAudio(){
        mBinding.nameContentEdit.setText("");
        mBinding.nameContentEdit.setFocusable(false);          // 禁止获取焦点
        mBinding.nameContentEdit.setClickable(false);
        mBinding.setIsRecording(true);
        hideKeyboardAndClearFocus();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same guard as in the custom dialog: the tag gets hashCode appended, an existing fragment
        // is shown rather than added again, and the commit allows state loss.
        if (isShow) {
            return;
        }
        isShow = true;
        tag += hashCode();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;
        // Dismissing during recording also tells the host to leave recording, so a recording in
        // progress does not outlive the dialog.
        if(onItemCompleteListener != null){
            onItemCompleteListener.exitSpeakRecord();
        }
        super.onDismiss(dialog);
    }

    public void setOnCompleteClickListener(OnItemCompleteListener listener) {
        this.onItemCompleteListener = listener;
    }

    /**
     * Confirm calls onCompleteClick with the trimmed text and the voice; the record and exit icons
     * call the other two methods.
     */
    public interface OnItemCompleteListener {

        void onCompleteClick(String words,String voiceType);

        void checkPermission();

        void exitSpeakRecord();
    }
}
