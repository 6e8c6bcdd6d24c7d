/*
 * Binds values set through nineteen setters to the views of a two-sided translation layout,
 * turning strings into TextView text and Booleans into visibility, text color or background. Most
 * setters store their value, OR one bit into mDirtyFlags under the object's lock and request a
 * rebind. Later, executeBindings takes and clears that mask, works out every derived value, then
 * touches only the views whose input bit or the full-refresh bit 0x80000 is present. Views are
 * located once in the constructor from the slot array that mapBindings builds, and are held either
 * in base-class fields or in the mboundView fields here.
 */
package dhf.lib.trans.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class ViewBilingualTranslationBindingImpl extends ViewBilingualTranslationBinding {

    /**
     * Stays null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 27 of the 28-slot bindings array, so that views with an id but
     * no binding expression still get a known slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * One bit per variable, plus 0x80000 for refresh everything; read and written only inside
     * synchronized(this). The -1 start marks all work pending until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views that the base class does not expose, named by their slot number; they are kept so
     * executeBindings can set their visibility or text.
     */
    private final ImageView mboundView1;
    private final LinearLayoutCompat mboundView10;
    private final TextView mboundView17;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    private final LinearLayoutCompat mboundView4;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    private final ImageView mboundView9;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_click_container, 18);
        sViewsWithIds.put(R.id.ll_left, 19);
        sViewsWithIds.put(R.id.ll_right, 20);
        sViewsWithIds.put(R.id.cl_split_screen_hint, 21);
        sViewsWithIds.put(R.id.iv_split_screen, 22);
        sViewsWithIds.put(R.id.tv_split_screen_hint, 23);
        sViewsWithIds.put(R.id.tv_split_screen_animation, 24);
        sViewsWithIds.put(R.id.iv_split_screen_animation, 25);
        sViewsWithIds.put(R.id.delete_button, 26);
        sViewsWithIds.put(R.id.iv_listening, 27);
    }

    public ViewBilingualTranslationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the bindings array, so valid slots run from 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ViewBilingualTranslationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the order of the base constructor's parameters, and slot 0 is
        // the root ConstraintLayout. The 0 is the count of observed local fields, which agrees
        // with onFieldChange tracking nothing.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.LinearLayoutCompat) bindings[18], (androidx.appcompat.widget.LinearLayoutCompat) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (android.widget.ImageView) bindings[26], (android.widget.ImageView) bindings[27], (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[25], (androidx.appcompat.widget.LinearLayoutCompat) bindings[19], (androidx.appcompat.widget.LinearLayoutCompat) bindings[20], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[23]);
        // Clears the tag each bound view carried from the layout, now that the view is held in a
        // field.
        this.clListening.setTag(null);
        this.clSearchContainer.setTag(null);
        this.clSplitScreenAnimation.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLeft.setTag(null);
        this.tvLeftDec.setTag(null);
        this.tvListening.setTag(null);
        this.tvListeningMoveHint.setTag(null);
        this.tvRight.setTag(null);
        this.tvRightDec.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules a first full pass, so every bound view receives its value even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; the single bit 0x80000 is enough because every mask test
            // in executeBindings includes it.
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.leftText == variableId) {
            setLeftText((java.lang.String) variable);
        } else if (BR.isShowLeftArea == variableId) {
            setIsShowLeftArea((java.lang.Boolean) variable);
        } else if (BR.listeningText == variableId) {
            setListeningText((java.lang.String) variable);
        } else if (BR.showWarnText == variableId) {
            setShowWarnText((java.lang.Boolean) variable);
        } else if (BR.showListeningText == variableId) {
            setShowListeningText((java.lang.Boolean) variable);
        } else if (BR.isListening == variableId) {
            setIsListening((java.lang.Boolean) variable);
        } else if (BR.leftTextDec == variableId) {
            setLeftTextDec((java.lang.String) variable);
        } else if (BR.isShowRightArea == variableId) {
            setIsShowRightArea((java.lang.Boolean) variable);
        } else if (BR.rightTextDec == variableId) {
            setRightTextDec((java.lang.String) variable);
        } else if (BR.changeListeningHint == variableId) {
            setChangeListeningHint((java.lang.Boolean) variable);
        } else if (BR.isDefault == variableId) {
            setIsDefault((java.lang.Boolean) variable);
        } else if (BR.isConnectTransEarRightText == variableId) {
            setIsConnectTransEarRightText((java.lang.String) variable);
        } else if (BR.isConnectTransEarLeftText == variableId) {
            setIsConnectTransEarLeftText((java.lang.String) variable);
        } else if (BR.rightText == variableId) {
            setRightText((java.lang.String) variable);
        } else if (BR.showStoreEar == variableId) {
            setShowStoreEar((java.lang.Boolean) variable);
        } else if (BR.isPulling == variableId) {
            setIsPulling((java.lang.Boolean) variable);
        } else if (BR.listeningMoveHint == variableId) {
            setListeningMoveHint((java.lang.String) variable);
        } else if (BR.showListeningHint == variableId) {
            setShowListeningHint((java.lang.Boolean) variable);
        } else if (BR.isSelectDevice == variableId) {
            setIsSelectDevice((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example of the setter pattern: store the value, set bit 0x1, notify listeners of
     * BR.leftText, request a rebind. On the next pass 0x80001 & 0x1 is nonzero, so tvLeft gets the
     * new text. The other setters that follow this pattern differ only in their bit.
     */
    public void setLeftText(@Nullable String LeftText) {
        this.mLeftText = LeftText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leftText);
        super.requestRebind();
    }

    /**
     * Bit 0x2. Note that true hides tvLeftDec, because the visibility is inverted later.
     */
    public void setIsShowLeftArea(@Nullable Boolean IsShowLeftArea) {
        this.mIsShowLeftArea = IsShowLeftArea;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowLeftArea);
        super.requestRebind();
    }

    public void setListeningText(@Nullable String ListeningText) {
        this.mListeningText = ListeningText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listeningText);
        super.requestRebind();
    }

    public void setShowWarnText(@Nullable Boolean ShowWarnText) {
        this.mShowWarnText = ShowWarnText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showWarnText);
        super.requestRebind();
    }

    public void setShowListeningText(@Nullable Boolean ShowListeningText) {
        this.mShowListeningText = ShowListeningText;
    }

    public void setIsListening(@Nullable Boolean IsListening) {
        this.mIsListening = IsListening;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isListening);
        super.requestRebind();
    }

    public void setLeftTextDec(@Nullable String LeftTextDec) {
        this.mLeftTextDec = LeftTextDec;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.leftTextDec);
        super.requestRebind();
    }

    public void setIsShowRightArea(@Nullable Boolean IsShowRightArea) {
        this.mIsShowRightArea = IsShowRightArea;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isShowRightArea);
        super.requestRebind();
    }

    public void setRightTextDec(@Nullable String RightTextDec) {
        this.mRightTextDec = RightTextDec;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.rightTextDec);
        super.requestRebind();
    }

    /**
     * Bit 0x200; it drives both the text color and the background of tvListeningMoveHint.
     */
    public void setChangeListeningHint(@Nullable Boolean ChangeListeningHint) {
        this.mChangeListeningHint = ChangeListeningHint;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.changeListeningHint);
        super.requestRebind();
    }

    public void setIsDefault(@Nullable Boolean IsDefault) {
        this.mIsDefault = IsDefault;
    }

    public void setIsConnectTransEarRightText(@Nullable String IsConnectTransEarRightText) {
        this.mIsConnectTransEarRightText = IsConnectTransEarRightText;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isConnectTransEarRightText);
        super.requestRebind();
    }

    public void setIsConnectTransEarLeftText(@Nullable String IsConnectTransEarLeftText) {
        this.mIsConnectTransEarLeftText = IsConnectTransEarLeftText;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.isConnectTransEarLeftText);
        super.requestRebind();
    }

    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }

    /**
     * Bit 0x4000; it controls two image views together.
     */
    public void setShowStoreEar(@Nullable Boolean ShowStoreEar) {
        this.mShowStoreEar = ShowStoreEar;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.showStoreEar);
        super.requestRebind();
    }

    public void setIsPulling(@Nullable Boolean IsPulling) {
        this.mIsPulling = IsPulling;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.isPulling);
        super.requestRebind();
    }

    public void setListeningMoveHint(@Nullable String ListeningMoveHint) {
        this.mListeningMoveHint = ListeningMoveHint;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.listeningMoveHint);
        super.requestRebind();
    }

    public void setShowListeningHint(@Nullable Boolean ShowListeningHint) {
        this.mShowListeningHint = ShowListeningHint;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.showListeningHint);
        super.requestRebind();
    }

    /**
     * Bit 0x40000; this one value switches six views, split into two opposite groups.
     */
    public void setIsSelectDevice(@Nullable Boolean IsSelectDevice) {
        this.mIsSelectDevice = IsSelectDevice;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.isSelectDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock. A setter that runs during the rest
        // of this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied to a local, so the whole pass uses one consistent value even if a
        // setter runs meanwhile.
        java.lang.String leftText = mLeftText;
        java.lang.Boolean isShowLeftArea = mIsShowLeftArea;
        java.lang.String listeningText = mListeningText;
        java.lang.Boolean showWarnText = mShowWarnText;
        java.lang.Boolean isListening = mIsListening;
        java.lang.String leftTextDec = mLeftTextDec;
        java.lang.Boolean isShowRightArea = mIsShowRightArea;
        java.lang.String rightTextDec = mRightTextDec;
        java.lang.Boolean changeListeningHint = mChangeListeningHint;
        java.lang.String isConnectTransEarRightText = mIsConnectTransEarRightText;
        java.lang.String isConnectTransEarLeftText = mIsConnectTransEarLeftText;
        java.lang.String rightText = mRightText;
        java.lang.Boolean showStoreEar = mShowStoreEar;
        java.lang.Boolean isPulling = mIsPulling;
        java.lang.String listeningMoveHint = mListeningMoveHint;
        java.lang.Boolean showListeningHint = mShowListeningHint;
        java.lang.Boolean isSelectDevice = mIsSelectDevice;

        // These defaults remain when a value's bit is not dirty. They are never applied in that
        // case, because the apply section tests the same masks.
        boolean isShowLeftAreaBoolean = false;
        int isShowLeftAreaViewGONEViewVISIBLE = 0;
        boolean listeningTextIsEmpty = false;
        boolean showWarnTextBoolean = false;
        int showWarnTextViewVISIBLEViewGONE = 0;
        boolean isListeningBoolean = false;
        int isListeningViewVISIBLEViewGONE = 0;
        boolean isShowRightAreaBoolean = false;
        int isShowRightAreaViewGONEViewVISIBLE = 0;
        boolean changeListeningHintBoolean = false;
        int changeListeningHintTextColor = 0;
        Drawable changeListeningHintBackground = null;
        boolean showStoreEarBoolean = false;
        int showStoreEarViewVISIBLEViewGONE = 0;
        boolean isPullingBoolean = false;
        int isPullingViewVISIBLEViewGONE = 0;
        boolean listeningMoveHintIsEmpty = false;
        boolean showListeningHintBoolean = false;
        int showListeningHintViewVISIBLEViewGONE = 0;
        boolean isSelectDeviceBoolean = false;
        boolean isSelectDeviceNot = false;
        int isSelectDeviceViewVISIBLEViewGONE = 0;
        int isSelectDeviceViewGONEViewVISIBLE = 0;

        // Runs when isShowLeftArea changed or on a full refresh. A null Boolean counts as false,
        // so null or false gives VISIBLE, while true gives GONE.
        if ((dirtyFlags & 0x80002L) != 0) {
            if (isShowLeftArea != null) {
                isShowLeftAreaBoolean = isShowLeftArea;
            }
            if (isShowLeftAreaBoolean) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
            isShowLeftAreaViewGONEViewVISIBLE = ((isShowLeftAreaBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            // True for both null and the empty string; the result selects the fallback text
            // further down.
            listeningTextIsEmpty = TextUtils.isEmpty(listeningText);
            if (listeningTextIsEmpty) {
                dirtyFlags |= 0x800000000L;
            } else {
                dirtyFlags |= 0x400000000L;
            }
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            if (showWarnText != null) {
                showWarnTextBoolean = showWarnText;
            }
            if (showWarnTextBoolean) {
                dirtyFlags |= 0x8000000000L;
            } else {
                dirtyFlags |= 0x4000000000L;
            }
            // Not inverted: true shows the warning text view, while null or false hides it.
            showWarnTextViewVISIBLEViewGONE = ((showWarnTextBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            if (isListening != null) {
                isListeningBoolean = isListening;
            }
            if (isListeningBoolean) {
                dirtyFlags |= 0x80000000000L;
            } else {
                dirtyFlags |= 0x40000000000L;
            }
            isListeningViewVISIBLEViewGONE = ((isListeningBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Inverted like the left side: a null or false isShowRightArea leaves tvRightDec VISIBLE.
        if ((dirtyFlags & 0x80080L) != 0) {
            if (isShowRightArea != null) {
                isShowRightAreaBoolean = isShowRightArea;
            }
            if (isShowRightAreaBoolean) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            isShowRightAreaViewGONEViewVISIBLE = ((isShowRightAreaBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x80200L) != 0) {
            if (changeListeningHint != null) {
                changeListeningHintBoolean = changeListeningHint;
            }
            if (changeListeningHintBoolean) {
                dirtyFlags |= 0x2000000L;
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x1000000L;
                dirtyFlags |= 0x100000000L;
            }
            // The color is resolved through the view's own resources: true gives white, while
            // false or null gives color_text_title_sub2.
            changeListeningHintTextColor = getColorFromResource(tvListeningMoveHint, (changeListeningHintBoolean) ? (R.color.white) : (R.color.color_text_title_sub2));
            // False yields a null drawable, which clears any red background left over from an
            // earlier true.
            changeListeningHintBackground = ((changeListeningHintBoolean) ? (AppCompatResources.getDrawable(tvListeningMoveHint.getContext(), R.drawable.shape_btn_red)) : (null));
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            if (showStoreEar != null) {
                showStoreEarBoolean = showStoreEar;
            }
            if (showStoreEarBoolean) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
            showStoreEarViewVISIBLEViewGONE = ((showStoreEarBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            if (isPulling != null) {
                isPullingBoolean = isPulling;
            }
            if (isPullingBoolean) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
            isPullingViewVISIBLEViewGONE = ((isPullingBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            listeningMoveHintIsEmpty = TextUtils.isEmpty(listeningMoveHint);
            if (listeningMoveHintIsEmpty) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            if (showListeningHint != null) {
                showListeningHintBoolean = showListeningHint;
            }
            if (showListeningHintBoolean) {
                dirtyFlags |= 0x2000000000L;
            } else {
                dirtyFlags |= 0x1000000000L;
            }
            showListeningHintViewVISIBLEViewGONE = ((showListeningHintBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: true makes slots 2 and 8 VISIBLE and slots 10, 3, 4 and 9 GONE; false or null
        // does the reverse, so exactly one group is shown.
        if ((dirtyFlags & 0xc0000L) != 0) {
            if (isSelectDevice != null) {
                isSelectDeviceBoolean = isSelectDevice;
            }
            if (isSelectDeviceBoolean) {
                dirtyFlags |= 0x200000000000L;
            } else {
                dirtyFlags |= 0x100000000000L;
            }
            isSelectDeviceNot = !isSelectDeviceBoolean;
            isSelectDeviceViewVISIBLEViewGONE = ((isSelectDeviceBoolean) ? (View.VISIBLE) : (View.GONE));
            if (isSelectDeviceNot) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
            isSelectDeviceViewGONEViewVISIBLE = ((isSelectDeviceNot) ? (View.VISIBLE) : (View.GONE));
        }

        // Empty texts fall back to the default string resources
        if ((dirtyFlags & 0x90000L) != 0) {
            // An empty or null hint is replaced by the listening_move_hint string, so the view
            // never shows blank text after this pass.
            if (listeningMoveHintIsEmpty) {
                listeningMoveHint = tvListeningMoveHint.getResources().getString(R.string.listening_move_hint);
            }
        } else {
            // When the bit is clean the local is discarded, and the setText below is skipped under
            // the same mask.
            listeningMoveHint = null;
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            if (listeningTextIsEmpty) {
                // The same fallback for listeningText, using the be_listening string; this is
                // applied only when that bit or a full refresh is pending.
                listeningText = tvListening.getResources().getString(R.string.be_listening);
            }
        } else {
            listeningText = null;
        }

        // Apply phase: each view update sits under the same mask used to compute its value, so
        // clean inputs leave their views untouched.
        if ((dirtyFlags & 0x80020L) != 0) {
            this.clListening.setVisibility(isListeningViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            this.clSplitScreenAnimation.setVisibility(isPullingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            // Both image views share one visibility taken from showStoreEar.
            this.mboundView1.setVisibility(showStoreEarViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(showStoreEarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.mboundView10.setVisibility(isSelectDeviceViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(isSelectDeviceViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(isSelectDeviceViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(isSelectDeviceViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(isSelectDeviceViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(isSelectDeviceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            this.mboundView17.setVisibility(showWarnTextViewVISIBLEViewGONE);
        }
        // The left connect text goes to slot 2 (bit 0x1000), and the right one goes to slot 8 (bit
        // 0x800).
        if ((dirtyFlags & 0x81000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, isConnectTransEarLeftText);
        }
        if ((dirtyFlags & 0x80800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, isConnectTransEarRightText);
        }
        if ((dirtyFlags & 0x80001L) != 0) {
            TextViewBindingAdapter.setText(this.tvLeft, leftText);
        }
        if ((dirtyFlags & 0x80040L) != 0) {
            TextViewBindingAdapter.setText(this.tvLeftDec, leftTextDec);
        }
        if ((dirtyFlags & 0x80002L) != 0) {
            this.tvLeftDec.setVisibility(isShowLeftAreaViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            TextViewBindingAdapter.setText(this.tvListening, listeningText);
        }
        // Color and background are set together because both come from changeListeningHint. The
        // text and the visibility of this view have their own masks and change independently.
        if ((dirtyFlags & 0x80200L) != 0) {
            ViewBindingAdapter.setBackground(this.tvListeningMoveHint, changeListeningHintBackground);
            this.tvListeningMoveHint.setTextColor(changeListeningHintTextColor);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            TextViewBindingAdapter.setText(this.tvListeningMoveHint, listeningMoveHint);
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.tvListeningMoveHint.setVisibility(showListeningHintViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            TextViewBindingAdapter.setText(this.tvRight, rightText);
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            TextViewBindingAdapter.setText(this.tvRightDec, rightTextDec);
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            this.tvRightDec.setVisibility(isShowRightAreaViewGONEViewVISIBLE);
        }
    }
}
