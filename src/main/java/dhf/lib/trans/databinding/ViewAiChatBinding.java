/*
 * Abstract binding base for the view_ai_chat layout. It exposes eighteen view references (seven
 * ConstraintLayouts, one TextInputEditText, six ImageViews and four TextViews) and seven bindable
 * inputs, each with an abstract setter and a plain getter. It also offers static factories that
 * inflate view_ai_chat or bind an existing view through ViewDataBinding. The inputs are stored
 * here but never read by this class's own code; applying them to the views is left to a concrete
 * subclass.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import dhf.lib.trans.R;

public abstract class ViewAiChatBinding extends ViewDataBinding {
    /**
     * Seven container layouts; the constructor assigns each final reference once.
     */
    @NonNull
    public final ConstraintLayout clBottomContainer;
    @NonNull
    public final ConstraintLayout clInputSend;
    @NonNull
    public final ConstraintLayout clParentContainer;
    @NonNull
    public final ConstraintLayout clRecordBottomContainer;
    @NonNull
    public final ConstraintLayout clRecordContainer;
    @NonNull
    public final ConstraintLayout clRecordTopContainer;
    @NonNull
    public final ConstraintLayout clTextContainer;
    /**
     * The text entry field, a Material TextInputEditText.
     */
    @NonNull
    public final TextInputEditText edInput;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivExit;
    @NonNull
    public final ImageView ivKeyboard;
    @NonNull
    public final ImageView ivMicrophone;
    @NonNull
    public final ImageView ivRecordSend;
    @NonNull
    public final ImageView ivRecording;
    @NonNull
    public final TextView tvAiListening;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvInputSend;
    @NonNull
    public final TextView tvRecord;
    @Bindable
    protected Boolean mShowCall;
    @Bindable
    protected Boolean mShowSendBtn;
    /**
     * The only Integer input; the other six are Boolean.
     */
    @Bindable
    protected Integer mTextLength;
    @Bindable
    protected Boolean mIsRecording;
    @Bindable
    protected Boolean mIsInputText;
    @Bindable
    protected Boolean mIsAiChat;
    @Bindable
    protected Boolean mEnableClick;

    /**
     * Views arrive in this parameter order; the subclass must pass them in the same order, since
     * several share a type and a swap would not fail at compile time.
     */
    protected ViewAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBottomContainer
        , ConstraintLayout clInputSend
        , ConstraintLayout clParentContainer
        , ConstraintLayout clRecordBottomContainer
        , ConstraintLayout clRecordContainer
        , ConstraintLayout clRecordTopContainer
        , ConstraintLayout clTextContainer
        , TextInputEditText edInput
        , ImageView ivCall
        , ImageView ivExit
        , ImageView ivKeyboard
        , ImageView ivMicrophone
        , ImageView ivRecordSend
        , ImageView ivRecording
        , TextView tvAiListening
        , TextView tvHint
        , TextView tvInputSend
        , TextView tvRecord
    ) {
        // Passes on the component, root view and count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottomContainer = clBottomContainer;
        this.clInputSend = clInputSend;
        this.clParentContainer = clParentContainer;
        this.clRecordBottomContainer = clRecordBottomContainer;
        this.clRecordContainer = clRecordContainer;
        this.clRecordTopContainer = clRecordTopContainer;
        this.clTextContainer = clTextContainer;
        this.edInput = edInput;
        this.ivCall = ivCall;
        this.ivExit = ivExit;
        this.ivKeyboard = ivKeyboard;
        this.ivMicrophone = ivMicrophone;
        this.ivRecordSend = ivRecordSend;
        this.ivRecording = ivRecording;
        this.tvAiListening = tvAiListening;
        this.tvHint = tvHint;
        this.tvInputSend = tvInputSend;
        this.tvRecord = tvRecord;
    }
    /**
     * Setters are abstract; this class only holds the values the getters return.
     */
    public abstract void setShowCall(@Nullable Boolean ShowCall);
    @Nullable
    public Boolean getShowCall() {
        return mShowCall;
    }
    public abstract void setShowSendBtn(@Nullable Boolean ShowSendBtn);
    @Nullable
    public Boolean getShowSendBtn() {
        return mShowSendBtn;
    }
    public abstract void setTextLength(@Nullable Integer TextLength);
    @Nullable
    public Integer getTextLength() {
        return mTextLength;
    }
    public abstract void setIsRecording(@Nullable Boolean IsRecording);
    @Nullable
    public Boolean getIsRecording() {
        return mIsRecording;
    }
    public abstract void setIsInputText(@Nullable Boolean IsInputText);
    @Nullable
    public Boolean getIsInputText() {
        return mIsInputText;
    }
    public abstract void setIsAiChat(@Nullable Boolean IsAiChat);
    @Nullable
    public Boolean getIsAiChat() {
        return mIsAiChat;
    }
    public abstract void setEnableClick(@Nullable Boolean EnableClick);
    @Nullable
    public Boolean getEnableClick() {
        return mEnableClick;
    }
    @NonNull
    public static ViewAiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default one from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_ai_chat; root and attachToRoot act as they do for LayoutInflater.
        return ViewDataBinding.<ViewAiChatBinding>inflateInternal(inflater, R.layout.view_ai_chat, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the result.
        return ViewDataBinding.<ViewAiChatBinding>inflateInternal(inflater, R.layout.view_ai_chat, null, false, component);
    }
    public static ViewAiChatBinding bind(@NonNull View view) {
        // Binds a view already inflated from view_ai_chat using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAiChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding for a view inflated from view_ai_chat to this type.
        return (ViewAiChatBinding)bind(component, view, R.layout.view_ai_chat);
    }
}
