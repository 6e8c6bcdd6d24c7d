/*
 * Binds two values, a selected index and an unfold flag, to a top bar layout. The index decides
 * which of three text views gets the highlight colour and which arrow drawable the unfold icon
 * shows, and the flag decides whether that icon is turned 180 degrees. Setters store the value,
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and writes only the view properties whose inputs changed. The constructor
 * locates the views, hands them to the superclass and calls invalidateAll, so the first pass
 * writes every property.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class TopbarAiAssistantBindingImpl extends TopbarAiAssistantBinding {

    /**
     * No other layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no expressions to slots 5 to 9 of the bindings array. Slots 0
     * to 4 hold the root and the four views whose properties this class writes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_topbar_left, 5);
        sViewsWithIds.put(R.id.iv_sideslip, 6);
        sViewsWithIds.put(R.id.cl_content_container, 7);
        sViewsWithIds.put(R.id.cl_dialogue_container, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TopbarAiAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 must exceed the highest slot used (9), or mapBindings cannot store
        // the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TopbarAiAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. The casts must match
        // the view types in the layout, or they throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Resets the tags of the views this class writes to, once mapBindings has located them.
        this.ivUnfold.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDialogue.setTag(null);
        this.tvDiscover.setTag(null);
        this.tvMusic.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for no variable. Both masks in executeBindings (0x5 and 0x6)
                // include it, so this one bit makes the next pass apply both selectItem and
                // isUnfold.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. A value of the wrong type throws ClassCastException, and an
        // unknown id returns false without changing anything.
        if (BR.selectItem == variableId) {
            setSelectItem((java.lang.Integer) variable);
        }
        else if (BR.isUnfold == variableId) {
            setIsUnfold((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectItem(@Nullable java.lang.Integer SelectItem) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new value.
        this.mSelectItem = SelectItem;
        synchronized(this) {
            // Bit 0x1 marks selectItem; executeBindings tests it through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectItem);
        super.requestRebind();
    }
    @Override
    public void setIsUnfold(@Nullable java.lang.Boolean IsUnfold) {
        this.mIsUnfold = IsUnfold;
        synchronized(this) {
            // Bit 0x2 marks isUnfold; executeBindings tests it through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isUnfold);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is an observable field, so only the two setters and invalidateAll
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter call during the pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer selectItem = mSelectItem;
        java.lang.Boolean isUnfold = mIsUnfold;
        int ivUnfoldRotation = 0;
        int tvDialogueTextColor = 0;
        int tvDiscoverTextColor = 0;
        int tvMusicTextColor = 0;
        android.graphics.drawable.Drawable ivUnfoldDrawable = null;

        // Runs when selectItem changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read ViewDataBinding.safeUnbox(selectItem)
                    int selectItemValue = androidx.databinding.ViewDataBinding.safeUnbox(selectItem);
                    // safeUnbox turns a null selectItem into 0, so null behaves like 0. With 1,
                    // only selectItemIsOne is true: tvDiscover gets color_text_title_sub1 and the
                    // other two get sub2. Any value other than 0, 1 or 2 gives all three sub2, and
                    // the icon shows the switching arrow.
                    boolean selectItemIsZero = selectItemValue == 0;
                    boolean selectItemIsTwo = selectItemValue == 2;
                    boolean selectItemIsOne = selectItemValue == 1;
                if((dirtyFlags & 0x5L) != 0) {
                    if(selectItemIsZero) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(selectItemIsTwo) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(selectItemIsOne) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read selectItem == 0 ? @color/color_text_title_sub1 : @color/color_text_title_sub2
                tvDialogueTextColor = ((selectItemIsZero) ? (getColorFromResource(tvDialogue, R.color.color_text_title_sub1)) : (getColorFromResource(tvDialogue, R.color.color_text_title_sub2)));
                // read selectItem == 0 ? @drawable/translate_dialogue_icon_up_arrow_default : @drawable/translate_icon_switching_packet_arrow
                ivUnfoldDrawable = ((selectItemIsZero) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivUnfold.getContext(), R.drawable.translate_dialogue_icon_up_arrow_default)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivUnfold.getContext(), R.drawable.translate_icon_switching_packet_arrow)));
                // read selectItem == 2 ? @color/color_text_title_sub1 : @color/color_text_title_sub2
                tvMusicTextColor = ((selectItemIsTwo) ? (getColorFromResource(tvMusic, R.color.color_text_title_sub1)) : (getColorFromResource(tvMusic, R.color.color_text_title_sub2)));
                // read selectItem == 1 ? @color/color_text_title_sub1 : @color/color_text_title_sub2
                tvDiscoverTextColor = ((selectItemIsOne) ? (getColorFromResource(tvDiscover, R.color.color_text_title_sub1)) : (getColorFromResource(tvDiscover, R.color.color_text_title_sub2)));
        }
        // Runs when isUnfold changed or everything was invalidated; a null isUnfold unboxes to
        // false.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read ViewDataBinding.safeUnbox(isUnfold)
                    boolean isUnfoldValue = androidx.databinding.ViewDataBinding.safeUnbox(isUnfold);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isUnfoldValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the arrow is turned upside down while unfolded
                if (isUnfoldValue) {
                    // Rotation stays 0 when folded, so a later setIsUnfold(false) turns the icon
                    // back.
                    ivUnfoldRotation = 180;
                }
        }

        // The rotation is written only on the isUnfold path, so a change to selectItem alone
        // leaves it as it is.
        if ((dirtyFlags & 0x6L) != 0) {
                // View.setRotation exists from API level 11 on.
                if (getBuildSdkInt() >= 11) {
                    ivUnfold.setRotation(ivUnfoldRotation);
                }
        }
        // Drawable and colours are written together only on the selectItem path; a call to
        // setIsUnfold alone sets just 0x2, which skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(ivUnfold, ivUnfoldDrawable);
            this.tvDialogue.setTextColor(tvDialogueTextColor);
            this.tvDiscover.setTextColor(tvDiscoverTextColor);
            this.tvMusic.setTextColor(tvMusicTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectItem
        flag 1 (0x2L): isUnfold
        flag 2 (0x4L): null
    flag mapping end*/
}
