/*
 * Binds seven nullable state values to a panel of chat-input views: the visibility of the send and
 * call controls, whether the text area or the record area shows, the hint, the send button's
 * background and enabled state, and whether nine controls accept clicks. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later copies and
 * clears those bits under the lock, works out the derived states, and writes only to views whose
 * inputs changed. safeUnbox turns a null value into false or 0, so an unset variable acts as false
 * or empty.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

/**
 * The variable bits are 0x1 showSendBtn, 0x2 showCall, 0x4 isAiChat, 0x8 textLength, 0x10
 * isInputText, 0x20 enableClick and 0x40 isRecording, and 0x80 means rebind everything. Bits from
 * 0x100 upward are set only on the local copy inside executeBindings, where they record which
 * branch of a condition was taken.
 */
public class ViewAiChatBindingImpl extends ViewAiChatBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 to 18 of the bindings array. These views are only handed to
        // the base class; executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_input, 14);
        sViewsWithIds.put(R.id.cl_bottom_container, 15);
        sViewsWithIds.put(R.id.cl_record_top_container, 16);
        sViewsWithIds.put(R.id.iv_recording, 17);
        sViewsWithIds.put(R.id.cl_record_bottom_container, 18);
    }
    /**
     * Slot 13 has no id. executeBindings shows it only when not recording, in text input, and when
     * isAiChat is true.
     */
    @NonNull
    private final View mboundView13;

    public ViewAiChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array (indexes 0 to 18) from root, and the private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewAiChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. Each cast expects the layout to put a view of that type at
        // that slot; any other type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views. mboundView13 is stored from
        // its slot first and then cleared the same way.
        this.clInputSend.setTag(null);
        this.clParentContainer.setTag(null);
        this.clRecordContainer.setTag(null);
        this.clTextContainer.setTag(null);
        this.ivCall.setTag(null);
        this.ivExit.setTag(null);
        this.ivKeyboard.setTag(null);
        this.ivMicrophone.setTag(null);
        this.ivRecordSend.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.tvAiListening.setTag(null);
        this.tvHint.setTag(null);
        this.tvInputSend.setTag(null);
        this.tvRecord.setTag(null);
        // Ties this binding to root, so a later lookup of the binding for that view can find it.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes every bound view whatever
        // variables were set before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask tested by executeBindings, so one pass refreshes every
                // bound view. Assigning instead of OR-ing drops the single-variable bits, which
                // 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as a pending binding, including the 0x80 left by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a BR id to its typed setter. A value of the wrong type throws ClassCastException
        // from the cast. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.showSendBtn == variableId) {
            setShowSendBtn((Boolean) variable);
        }
        else if (BR.showCall == variableId) {
            setShowCall((Boolean) variable);
        }
        else if (BR.isAiChat == variableId) {
            setIsAiChat((Boolean) variable);
        }
        else if (BR.textLength == variableId) {
            setTextLength((Integer) variable);
        }
        else if (BR.isInputText == variableId) {
            setIsInputText((Boolean) variable);
        }
        else if (BR.enableClick == variableId) {
            setEnableClick((Boolean) variable);
        }
        else if (BR.isRecording == variableId) {
            setIsRecording((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSendBtn(@Nullable Boolean ShowSendBtn) {
        // Each setter works in the same order: store the field, set its own bit under the lock,
        // notify observers of that property, then schedule a rebind. The views themselves change
        // only later, when executeBindings runs.
        this.mShowSendBtn = ShowSendBtn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showSendBtn);
        super.requestRebind();
    }
    @Override
    public void setShowCall(@Nullable Boolean ShowCall) {
        // Bit 0x2 drives only ivCall's visibility.
        this.mShowCall = ShowCall;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showCall);
        super.requestRebind();
    }
    @Override
    public void setIsAiChat(@Nullable Boolean IsAiChat) {
        // Bit 0x4 reaches only mboundView13's visibility, through the 0xd4 mask.
        this.mIsAiChat = IsAiChat;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAiChat);
        super.requestRebind();
    }
    @Override
    public void setTextLength(@Nullable Integer TextLength) {
        // Bit 0x8 drives the enabled state of tvInputSend and ivRecordSend and the background of
        // tvInputSend.
        this.mTextLength = TextLength;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.textLength);
        super.requestRebind();
    }
    @Override
    public void setIsInputText(@Nullable Boolean IsInputText) {
        // Bit 0x10 affects clInputSend, tvHint and mboundView13.
        this.mIsInputText = IsInputText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isInputText);
        super.requestRebind();
    }
    @Override
    public void setEnableClick(@Nullable Boolean EnableClick) {
        // Bit 0x20 switches clickable and focusable on nine views at once.
        this.mEnableClick = EnableClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enableClick);
        super.requestRebind();
    }
    @Override
    public void setIsRecording(@Nullable Boolean IsRecording) {
        // Bit 0x40 swaps clRecordContainer with clTextContainer and also feeds mboundView13.
        this.mIsRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isRecording);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock. A setter that runs during this pass
        // sets new bits and causes another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so every condition in this pass sees the same value for it.
        java.lang.Boolean showSendBtn = mShowSendBtn;
        java.lang.Boolean showCall = mShowCall;
        java.lang.Boolean isAiChat = mIsAiChat;
        java.lang.Integer textLength = mTextLength;
        java.lang.Boolean isInputText = mIsInputText;
        java.lang.Boolean enableClick = mEnableClick;
        java.lang.Boolean isRecording = mIsRecording;
        // These defaults stay in place when a block is skipped. Each value reaches a view only
        // under the same mask that computed it.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowSendBtn = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowCall = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowCallViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTextLength0 = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableTvInputSendContextAndroidxDatabindingViewDataBindingSafeUnboxTextLength0R_drawableShape_btn_baseR_drawableShape_btn_base_transparent_30 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsInputText = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsInputTextViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableClick = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRecording = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewGONEViewVISIBLE = 0;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxIsRecording = false;
        boolean notSafeUnboxIsRecordingSafeUnboxIsInputTextBooleanFalse = false;
        boolean safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputText = false;
        int safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputTextViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAiChat = false;
        boolean notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalse = false;
        int notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalseViewVISIBLEViewGONE = 0;

        // 0x91 covers showSendBtn, isInputText and full rebind, the inputs to clInputSend's
        // visibility. The 0x10000 (false) branch bit later forces isInputText to be read.
        if ((dirtyFlags & 0x91L) != 0) {
            // read safeUnbox(showSendBtn)
            androidxDatabindingViewDataBindingSafeUnboxShowSendBtn = androidx.databinding.ViewDataBinding.safeUnbox(showSendBtn);
            if (androidxDatabindingViewDataBindingSafeUnboxShowSendBtn) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // read safeUnbox(showCall)
            androidxDatabindingViewDataBindingSafeUnboxShowCall = androidx.databinding.ViewDataBinding.safeUnbox(showCall);
            if (androidxDatabindingViewDataBindingSafeUnboxShowCall) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            // read safeUnbox(showCall) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxShowCallViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowCall) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // read safeUnbox(textLength) > 0
            androidxDatabindingViewDataBindingSafeUnboxTextLength0 = (androidx.databinding.ViewDataBinding.safeUnbox(textLength)) > (0);
            if (androidxDatabindingViewDataBindingSafeUnboxTextLength0) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
            // The drawable is loaded through tvInputSend's context only when bit 0x8 or 0x80 is
            // set, so a change to another variable does not reload it.
            androidxAppcompatContentResAppCompatResourcesGetDrawableTvInputSendContextAndroidxDatabindingViewDataBindingSafeUnboxTextLength0R_drawableShape_btn_baseR_drawableShape_btn_base_transparent_30 = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvInputSend.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxTextLength0) ? (R.drawable.shape_btn_base) : (R.drawable.shape_btn_base_transparent_30)));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // read safeUnbox(isInputText)
            androidxDatabindingViewDataBindingSafeUnboxIsInputText = androidx.databinding.ViewDataBinding.safeUnbox(isInputText);
            if (androidxDatabindingViewDataBindingSafeUnboxIsInputText) {
                dirtyFlags |= 0x2000000L;
            }
            else {
                dirtyFlags |= 0x1000000L;
            }
            // read safeUnbox(isInputText) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIsInputTextViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsInputText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read safeUnbox(enableClick)
            androidxDatabindingViewDataBindingSafeUnboxEnableClick = androidx.databinding.ViewDataBinding.safeUnbox(enableClick);
        }
        // 0xd4 covers isAiChat, isInputText, isRecording and full rebind, which are all inputs to
        // mboundView13. Because of this, isRecording is read even when only isAiChat changed.
        if ((dirtyFlags & 0xd4L) != 0) {
            // read safeUnbox(isRecording)
            androidxDatabindingViewDataBindingSafeUnboxIsRecording = androidx.databinding.ViewDataBinding.safeUnbox(isRecording);
            // The two container visibilities depend only on isRecording, so they are worked out
            // only for 0xc0. Recording true shows clRecordContainer and hides clTextContainer;
            // false or null does the reverse.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsRecording) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                }
                // read safeUnbox(isRecording) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsRecording) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(isRecording) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsRecording) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // read !safeUnbox(isRecording)
            notAndroidxDatabindingViewDataBindingSafeUnboxIsRecording = !androidxDatabindingViewDataBindingSafeUnboxIsRecording;
            // 0x800 marks "not recording". The next block uses it to decide whether isInputText
            // must be read.
            if (notAndroidxDatabindingViewDataBindingSafeUnboxIsRecording) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        // isInputText is also needed when not recording or when showSendBtn is false
        if ((dirtyFlags & 0x10800L) != 0) {
            // read safeUnbox(isInputText)
            androidxDatabindingViewDataBindingSafeUnboxIsInputText = androidx.databinding.ViewDataBinding.safeUnbox(isInputText);
            // isInputText is read again because later conditions need it even when only
            // isRecording or showSendBtn changed. Its branch bits are set again only when its own
            // bits are dirty.
            if ((dirtyFlags & 0x90L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsInputText) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // read !safeUnbox(isRecording) ? safeUnbox(isInputText) : false
            notSafeUnboxIsRecordingSafeUnboxIsInputTextBooleanFalse = ((notAndroidxDatabindingViewDataBindingSafeUnboxIsRecording) ? (androidxDatabindingViewDataBindingSafeUnboxIsInputText) : (false));
            if (notSafeUnboxIsRecordingSafeUnboxIsInputTextBooleanFalse) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // read safeUnbox(showSendBtn) ? true : safeUnbox(isInputText)
            safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputText = ((androidxDatabindingViewDataBindingSafeUnboxShowSendBtn) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxIsInputText));
            if (safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputText) {
                dirtyFlags |= 0x8000000L;
            }
            else {
                dirtyFlags |= 0x4000000L;
            }
            // read (safeUnbox(showSendBtn) ? true : safeUnbox(isInputText)) ? View.VISIBLE : View.GONE
            safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputTextViewVISIBLEViewGONE = ((safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isAiChat is read only when the previous condition came out true (0x8000). Otherwise the
        // local stays false, which matches the result of the conditional below anyway.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read safeUnbox(isAiChat)
            androidxDatabindingViewDataBindingSafeUnboxIsAiChat = androidx.databinding.ViewDataBinding.safeUnbox(isAiChat);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // read (!safeUnbox(isRecording) ? safeUnbox(isInputText) : false) ? safeUnbox(isAiChat) : false
            notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalse = ((notSafeUnboxIsRecordingSafeUnboxIsInputTextBooleanFalse) ? (androidxDatabindingViewDataBindingSafeUnboxIsAiChat) : (false));
            if (notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalse) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
            notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalseViewVISIBLEViewGONE = ((notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // From here the views are written. Each write sits under the same mask as the block that
        // computed its value, so a skipped default never reaches a view.
        if ((dirtyFlags & 0x91L) != 0) {
            this.clInputSend.setVisibility(safeUnboxShowSendBtnBooleanTrueSafeUnboxIsInputTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.clRecordContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewVISIBLEViewGONE);
            this.clTextContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRecordingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The same unboxed flag sets both clickable and focusable on every control, so the two
            // always match.
            this.ivCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivCall.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivExit.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivExit.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivKeyboard.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivKeyboard.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivMicrophone.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivMicrophone.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivRecordSend.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.ivRecordSend.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvAiListening.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvAiListening.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvHint.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvHint.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvInputSend.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvInputSend.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvRecord.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
            this.tvRecord.setFocusable(androidxDatabindingViewDataBindingSafeUnboxEnableClick);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.ivCall.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowCallViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // ivRecordSend follows the same rule as tvInputSend: it is enabled only when the text
            // length is positive.
            this.ivRecordSend.setEnabled(androidxDatabindingViewDataBindingSafeUnboxTextLength0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvInputSend, androidxAppcompatContentResAppCompatResourcesGetDrawableTvInputSendContextAndroidxDatabindingViewDataBindingSafeUnboxTextLength0R_drawableShape_btn_baseR_drawableShape_btn_base_transparent_30);
            this.tvInputSend.setEnabled(androidxDatabindingViewDataBindingSafeUnboxTextLength0);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // This uses the combined value from the 0xd4 blocks above.
            this.mboundView13.setVisibility(notSafeUnboxIsRecordingIsInputTextSafeUnboxIsAiChatBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Shown only under 0x90, so a change in isRecording alone leaves tvHint as it was.
            this.tvHint.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsInputTextViewGONEViewVISIBLE);
        }
    }
    /**
     * The starting value is all ones. The constructor's invalidateAll replaces it with 0x80 before
     * the constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
