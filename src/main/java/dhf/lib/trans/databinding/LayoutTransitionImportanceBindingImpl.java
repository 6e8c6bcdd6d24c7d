/*
 * Binds a two-sided selector layout with a left and a right option, each having a title, a
 * description and an arrow icon whose look follows a selected flag. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * Bit 0x80 marks a full rebind and appears in every mask, so invalidateAll, which the constructor
 * calls, makes the first pass push every bound value.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class LayoutTransitionImportanceBindingImpl extends LayoutTransitionImportanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression are placed in slots 7 to 11 of the
        // bindings array. Slot 0 holds the root and slots 1 to 6 hold the tagged views. sIncludes
        // is null because no included layouts are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_transition, 7);
        sViewsWithIds.put(R.id.cl_left, 8);
        sViewsWithIds.put(R.id.icon_left, 9);
        sViewsWithIds.put(R.id.cl_right, 10);
        sViewsWithIds.put(R.id.icon_right, 11);
    }
    /**
     * Root RelativeLayout from slot 0. It has no public field and is used here only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The 12 passed to mapBindings is the array size and must cover the highest slot, 11. The
     * filled array is then handed to the private constructor.
     */
    public LayoutTransitionImportanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutTransitionImportanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and passes the views in the order the base constructor
        // takes them. The 0 is the number of observed local fields, which is why onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, so the tag is free once
        // mapping is done.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvLeftDec.setTag(null);
        this.tvRight.setTag(null);
        this.tvRightDec.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Requests the first pass with every view marked dirty; until this runs, no pass is
        // requested and no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flag word instead of ORing into it. Since 0x80 is in every mask in
                // executeBindings, the next pass refreshes every bound view whichever single bits
                // were set before.
                mDirtyFlags = 0x80L;
        }
        // Only schedules a pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; executeBindings zeroes the word at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR ID. A value of the wrong type throws ClassCastException at the
        // cast, and an unknown ID returns false without changing any state.
        boolean variableSet = true;
        if (BR.leftText == variableId) {
            setLeftText((java.lang.String) variable);
        }
        else if (BR.rightSelect == variableId) {
            setRightSelect((java.lang.Boolean) variable);
        }
        else if (BR.showSetting == variableId) {
            setShowSetting((java.lang.Boolean) variable);
        }
        else if (BR.rightText == variableId) {
            setRightText((java.lang.String) variable);
        }
        else if (BR.leftTextDec == variableId) {
            setLeftTextDec((java.lang.String) variable);
        }
        else if (BR.leftSelect == variableId) {
            setLeftSelect((java.lang.Boolean) variable);
        }
        else if (BR.rightTextDec == variableId) {
            setRightTextDec((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@Nullable java.lang.String LeftText) {
        // The field is written outside the lock, while the bit is set inside it. Bit 0x1 is tested
        // only by mask 0x81, so a new left text refreshes tvLeft and nothing else.
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of the change now, before the scheduled pass
        // updates the views.
        notifyPropertyChanged(BR.leftText);
        super.requestRebind();
    }
    @Override
    public void setRightSelect(@Nullable java.lang.Boolean RightSelect) {
        // Bit 0x2 is in mask 0x82, so changing this flag restyles the whole right side: the arrow
        // icon, the title background and both text colours.
        this.mRightSelect = RightSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightSelect);
        super.requestRebind();
    }
    @Override
    public void setShowSetting(@Nullable java.lang.Boolean ShowSetting) {
        this.mShowSetting = ShowSetting;
    }
    @Override
    public void setRightText(@Nullable java.lang.String RightText) {
        // Bit 0x8 is matched only by mask 0x88, which sets tvRight's text.
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }
    @Override
    public void setLeftTextDec(@Nullable java.lang.String LeftTextDec) {
        // Bit 0x10 is matched only by mask 0x90, which sets tvLeftDec's text.
        this.mLeftTextDec = LeftTextDec;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.leftTextDec);
        super.requestRebind();
    }
    @Override
    public void setLeftSelect(@Nullable java.lang.Boolean LeftSelect) {
        // Bit 0x20 is in mask 0xa0, so this restyles the whole left side the same way rightSelect
        // does the right.
        this.mLeftSelect = LeftSelect;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.leftSelect);
        super.requestRebind();
    }
    @Override
    public void setRightTextDec(@Nullable java.lang.String RightTextDec) {
        // Bit 0x40 is matched only by mask 0xc0, which sets tvRightDec's text.
        this.mRightTextDec = RightTextDec;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.rightTextDec);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values
        // even if a setter changes a field meanwhile.
        java.lang.String leftText = mLeftText;
        java.lang.Boolean rightSelect = mRightSelect;
        java.lang.String rightText = mRightText;
        java.lang.String leftTextDec = mLeftTextDec;
        java.lang.Boolean leftSelect = mLeftSelect;
        java.lang.String rightTextDec = mRightTextDec;
        // These defaults are used only when their computing block is skipped. In that case the
        // matching apply block is skipped too, because both blocks test the same mask.
        boolean rightSelected = false;
        boolean leftSelected = false;
        android.graphics.drawable.Drawable ivRightDrawable = null;
        android.graphics.drawable.Drawable tvRightBackground = null;
        int tvRightDecColor = 0;
        int tvRightColor = 0;
        android.graphics.drawable.Drawable ivLeftDrawable = null;
        android.graphics.drawable.Drawable tvLeftBackground = null;
        int tvLeftDecColor = 0;
        int tvLeftColor = 0;

        // Example: after setRightSelect(true), dirtyFlags is 0x2. Then 0x2 & 0x82 is 0x2, so this
        // block runs, while 0x2 & 0xa0 is 0, so the left side is left alone. safeUnbox turns a
        // null flag into false, so null gives the unselected style.
        if ((dirtyFlags & 0x82L) != 0) {
            // read rightSelect
            rightSelected = androidx.databinding.ViewDataBinding.safeUnbox(rightSelect);
            if((dirtyFlags & 0x82L) != 0) {
                if(rightSelected) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                if((dirtyFlags & 0x82L) != 0) {
                    if(rightSelected) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }


            // rightSelect ? @drawable/translate_dialogue_icon_up_arrow_selected : @drawable/translate_dialogue_icon_up_arrow_default
            ivRightDrawable = ((rightSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRight.getContext(), R.drawable.translate_dialogue_icon_up_arrow_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRight.getContext(), R.drawable.translate_dialogue_icon_up_arrow_default)));
            // rightSelect ? @drawable/shape_bottom_edge_blue : null
            tvRightBackground = ((rightSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvRight.getContext(), R.drawable.shape_bottom_edge_blue)) : (null));
            // rightSelect ? @color/color_app_main : @color/color_text_title
            tvRightDecColor = ((rightSelected) ? (getColorFromResource(tvRightDec, R.color.color_app_main)) : (getColorFromResource(tvRightDec, R.color.color_text_title)));
            // rightSelect ? @color/color_app_main : @color/color_text_title
            tvRightColor = ((rightSelected) ? (getColorFromResource(tvRight, R.color.color_app_main)) : (getColorFromResource(tvRight, R.color.color_text_title)));
        }
        // Same scheme for the left side, using bits 0x20 and 0x80. A null leftSelect also unboxes
        // to false, which gives the default arrow, no title background and the title colour.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read leftSelect
            leftSelected = androidx.databinding.ViewDataBinding.safeUnbox(leftSelect);
            if((dirtyFlags & 0xa0L) != 0) {
                if(leftSelected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                if((dirtyFlags & 0xa0L) != 0) {
                    if(leftSelected) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }


            // leftSelect ? @color/color_app_main : @color/color_text_title
            tvLeftDecColor = ((leftSelected) ? (getColorFromResource(tvLeftDec, R.color.color_app_main)) : (getColorFromResource(tvLeftDec, R.color.color_text_title)));
            // leftSelect ? @color/color_app_main : @color/color_text_title
            tvLeftColor = ((leftSelected) ? (getColorFromResource(tvLeft, R.color.color_app_main)) : (getColorFromResource(tvLeft, R.color.color_text_title)));
            // leftSelect ? @drawable/shape_bottom_edge_blue : null
            tvLeftBackground = ((leftSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvLeft.getContext(), R.drawable.shape_bottom_edge_blue)) : (null));
            // leftSelect ? @drawable/translate_dialogue_icon_up_arrow_selected : @drawable/translate_dialogue_icon_up_arrow_default
            ivLeftDrawable = ((leftSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLeft.getContext(), R.drawable.translate_dialogue_icon_up_arrow_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLeft.getContext(), R.drawable.translate_dialogue_icon_up_arrow_default)));
        }
        // Applies the left values computed above under the same mask. When the side is unselected
        // the background is null, which removes any background tvLeft had.
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLeft, ivLeftDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLeft, tvLeftBackground);
            this.tvLeft.setTextColor(tvLeftColor);
            this.tvLeftDec.setTextColor(tvLeftDecColor);
        }
        // Right-side counterpart, again under the same mask as its computing block.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRight, ivRightDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRight, tvRightBackground);
            this.tvRight.setTextColor(tvRightColor);
            this.tvRightDec.setTextColor(tvRightDecColor);
        }
        // Text updates are split per view, so a change to one string touches only its own
        // TextView. Each mask pairs one setter bit with 0x80.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, leftText);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftDec, leftTextDec);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, rightText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightDec, rightTextDec);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftText
        flag 1 (0x2L): rightSelect
        flag 3 (0x8L): rightText
        flag 4 (0x10L): leftTextDec
        flag 5 (0x20L): leftSelect
        flag 6 (0x40L): rightTextDec
        flag 7 (0x80L): rebind all
    flag mapping end*/
}
