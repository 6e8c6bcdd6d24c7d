/*
 * Binds three nullable Booleans, showDouble, showTrans and showArea, to the visibility of six
 * views in an inflated layout, on top of the view fields held by FragmentRecordProcessBinding.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and recomputes only the visibilities
 * whose bits are set. Bit 0x1 belongs to showDouble, 0x2 to showTrans, 0x4 to showArea and 0x8 to
 * a full pass, so each check masks its own bit together with 0x8.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordProcessBindingImpl extends FragmentRecordProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the 25-entry array that mapBindings fills, slots
        // 7 to 24 here; slots 0 to 6 are not in this map and are found through their binding tags,
        // which is why the constructor reads bindings[0] to bindings[6] with no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 7);
        sViewsWithIds.put(R.id.tv_topbar_left, 8);
        sViewsWithIds.put(R.id.tv_topbar_title, 9);
        sViewsWithIds.put(R.id.tv_topbar_header, 10);
        sViewsWithIds.put(R.id.tv_topbar_right, 11);
        sViewsWithIds.put(R.id.tv_topbar_narrow, 12);
        sViewsWithIds.put(R.id.text_pre, 13);
        sViewsWithIds.put(R.id.audioWaveView, 14);
        sViewsWithIds.put(R.id.cl_bottom, 15);
        sViewsWithIds.put(R.id.iv_record_pause, 16);
        sViewsWithIds.put(R.id.iv_record_stop, 17);
        sViewsWithIds.put(R.id.tv_record_time, 18);
        sViewsWithIds.put(R.id.ll_record_trans, 19);
        sViewsWithIds.put(R.id.tv_copy, 20);
        sViewsWithIds.put(R.id.tv_save, 21);
        sViewsWithIds.put(R.id.scrollable, 22);
        sViewsWithIds.put(R.id.tv_record_result, 23);
        sViewsWithIds.put(R.id.tv_record_line, 24);
    }
    /**
     * The root and the views in slots 2 and 4 get their visibility from expressions but are not
     * passed to the superclass constructor, so they are kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FragmentRecordProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 25 entries indexed by the slot
        // numbers, which the private constructor then casts to typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentRecordProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor parameter by parameter; the 0
        // is the count of observable local fields, consistent with onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (dhf.lib.kt.waveview.AudioWaveView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clearing these tags removes the binding markers that were used to locate the slot 0 to 6
        // views.
        this.ivRecordControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCopyDec.setTag(null);
        this.tvTranslate.setTag(null);
        this.tvTranslateDec.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules a first
        // full pass so every visibility is set even if no variable is ever assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing replaces the all-ones start value of mDirtyFlags and any
        // earlier bits; 0x8 alone is enough because every mask in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; a matching id with a value that is not a Boolean fails with
     * ClassCastException at the cast, while an unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showDouble == variableId) {
            setShowDouble((Boolean) variable);
        }
        else if (BR.showTrans == variableId) {
            setShowTrans((Boolean) variable);
        }
        else if (BR.showArea == variableId) {
            setShowArea((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set under the lock, so a pass that sees bit 0x1
     * also sees this value or a later one; null is allowed and is later treated as false.
     */
    @Override
    public void setShowDouble(@Nullable Boolean ShowDouble) {
        this.mShowDouble = ShowDouble;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showDouble);
        super.requestRebind();
    }
    @Override
    public void setShowTrans(@Nullable Boolean ShowTrans) {
        this.mShowTrans = ShowTrans;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showTrans);
        super.requestRebind();
    }
    @Override
    public void setShowArea(@Nullable Boolean ShowArea) {
        this.mShowArea = ShowArea;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showArea);
        super.requestRebind();
    }

    /**
     * Always false, since the superclass was told there are 0 observable fields, so no field
     * change can make this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending pass: snapshots and resets the flags, reads the three variables, derives
     * visibility ints, then calls setVisibility only on views whose controlling bit or 0x8 was in
     * the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDouble = mShowDouble;
        java.lang.Boolean showTrans = mShowTrans;
        java.lang.Boolean showArea = mShowArea;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowTrans = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowDoubleViewVISIBLEViewGONE = 0;
        int ivRecordControlAndroidVisibilityShowDoubleViewINVISIBLEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowAreaViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnbox = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowTrans1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowArea = false;

        // safeUnbox turns a null Boolean into false, so an unset showDouble behaves exactly like
        // false.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(showDouble)
                    androidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(showDouble);
                if((dirtyFlags & 0x9L) != 0) {
                    // Example: showDouble true gives ivRecordControl INVISIBLE, keeping its space,
                    // and mboundView2 VISIBLE; false or null gives ivRecordControl VISIBLE and
                    // mboundView2 GONE, so the two never show together.
                    if(androidxDatabindingViewDataBindingSafeUnbox) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(showDouble) ? View.INVISIBLE : View.VISIBLE
            ivRecordControlAndroidVisibilityShowDoubleViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnbox) ? (View.INVISIBLE) : (View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(showDouble) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxShowDoubleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        // Same pattern for showTrans: true makes the slot 4 view, tvTranslate and tvTranslateDec
        // VISIBLE, while false or null makes all three GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(showTrans)
                    androidxDatabindingViewDataBindingSafeUnboxShowTrans = androidx.databinding.ViewDataBinding.safeUnbox(showTrans);
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowTrans) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(showTrans) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowTrans1 = ((androidxDatabindingViewDataBindingSafeUnboxShowTrans) ? (View.VISIBLE) : (View.GONE));
        }
        // showArea drives only tvCopyDec, VISIBLE when true and GONE when false or null.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(showArea)
                    androidxDatabindingViewDataBindingSafeUnboxShowArea = androidx.databinding.ViewDataBinding.safeUnbox(showArea);
                if((dirtyFlags & 0xcL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowArea) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(showArea) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowAreaViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowArea) ? (View.VISIBLE) : (View.GONE));
        }

        // Each group is applied under the same mask used to compute it, so a view is touched only
        // when its variable changed or a full pass was requested, and the zero defaults above
        // never reach a view.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowTrans1);
            this.tvTranslate.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowTrans1);
            this.tvTranslateDec.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowTrans1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvCopyDec.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowAreaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivRecordControl.setVisibility(ivRecordControlAndroidVisibilityShowDoubleViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowDoubleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
