/*
 * Binds the recording-call screen layout to three nullable Boolean switches, and each switch only
 * changes view visibility. The constructor maps the inflated tree into a 23-slot array and hands
 * most views to the superclass. It keeps three views locally, then calls invalidateAll so the
 * first pass applies every visibility. Each setter stores its value, sets one bit in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose own bit, or the full-refresh bit, is set.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordCallProcessBindingImpl extends FragmentRecordCallProcessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to slots 7 to 22. Slots 0 to 6 hold
        // the root and the six views whose visibility executeBindings sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 7);
        sViewsWithIds.put(R.id.tv_topbar_left, 8);
        sViewsWithIds.put(R.id.tv_topbar_title, 9);
        sViewsWithIds.put(R.id.tv_topbar_swich, 10);
        sViewsWithIds.put(R.id.tv_topbar_right, 11);
        sViewsWithIds.put(R.id.tv_topbar_narrow, 12);
        sViewsWithIds.put(R.id.audioWaveView, 13);
        sViewsWithIds.put(R.id.cl_bottom, 14);
        sViewsWithIds.put(R.id.iv_record_pause, 15);
        sViewsWithIds.put(R.id.iv_record_stop, 16);
        sViewsWithIds.put(R.id.tv_record_time, 17);
        sViewsWithIds.put(R.id.ll_record_trans, 18);
        sViewsWithIds.put(R.id.tv_copy, 19);
        sViewsWithIds.put(R.id.tv_source_language, 20);
        sViewsWithIds.put(R.id.tv_record_result, 21);
        sViewsWithIds.put(R.id.text_list_view, 22);
    }
    /**
     * The root and two unnamed views are held only in these private fields, not passed to the
     * superclass constructor. mboundView2 and mboundView4 get their visibility in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FragmentRecordCallProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: slots 0 to 6 for the root and bound views, plus 16 entries from
        // sViewsWithIds in slots 7 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRecordCallProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. A slot whose view
        // has a different class fails with ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (dhf.lib.kt.waveview.AudioWaveView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the layout tag each bound view carried, which mapBindings has already used to
        // place that view in its slot.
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
        setRootTag(root);
        // Marks the full-refresh bit so the first executeBindings applies all three visibilities
        // even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch: each of
                // the masks 0x9, 0xa and 0xc includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable is not part of this layout. A
        // non-Boolean value fails the cast, while null is stored as is.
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

    @Override
    public void setShowDouble(@Nullable Boolean ShowDouble) {
        // Only the dirty bit is written under the lock; the field itself is assigned outside it. A
        // null value is kept and later read as false by safeUnbox.
        this.mShowDouble = ShowDouble;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules executeBindings. Several setters called in a
        // row share one pending pass, because their bits accumulate until it runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the local field count is 0 and no observable field is
        // tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock. A setter that runs during this pass then sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDouble = mShowDouble;
        java.lang.Boolean showTrans = mShowTrans;
        java.lang.Boolean showArea = mShowArea;
        int showDoubleViewINVISIBLEViewVISIBLE = 0;
        int showAreaViewVISIBLEViewGONE = 0;
        int showDoubleViewVISIBLEViewGONE = 0;
        int showTransViewVISIBLEViewGONE = 0;
        boolean showDoubleBoolean = false;
        boolean showTransBoolean = false;
        boolean showAreaBoolean = false;

        // 0x9 is the showDouble bit plus the full-refresh bit. Example: after only
        // setShowDouble(true), the snapshot is 0x1, so this branch runs and the 0xa and 0xc
        // branches are skipped. ivRecordControl becomes INVISIBLE and mboundView2 becomes VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read showDouble
                showDoubleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showDouble);
            if((dirtyFlags & 0x9L) != 0) {
                if(showDoubleBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read showDouble ? View.INVISIBLE : View.VISIBLE
                showDoubleViewINVISIBLEViewVISIBLE = ((showDoubleBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read showDouble ? View.VISIBLE : View.GONE
                showDoubleViewVISIBLEViewGONE = ((showDoubleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa is the showTrans bit plus full refresh. A null showTrans unboxes to false, so
        // mboundView4, tvTranslate and tvTranslateDec all become GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read showTrans
                showTransBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showTrans);
            if((dirtyFlags & 0xaL) != 0) {
                if(showTransBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read showTrans ? View.VISIBLE : View.GONE
                showTransViewVISIBLEViewGONE = ((showTransBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is the showArea bit plus full refresh. True shows tvCopyDec, while false or null
        // removes it from layout with GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read showArea
                showAreaBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showArea);
            if((dirtyFlags & 0xcL) != 0) {
                if(showAreaBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read showArea ? View.VISIBLE : View.GONE
                showAreaViewVISIBLEViewGONE = ((showAreaBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One flag drives the two views in opposite senses. When showDouble is true,
        // ivRecordControl hides but keeps its space, and mboundView2 appears. When it is false or
        // null, ivRecordControl shows and mboundView2 takes no space.
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivRecordControl.setVisibility(showDoubleViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(showDoubleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(showTransViewVISIBLEViewGONE);
            this.tvTranslate.setVisibility(showTransViewVISIBLEViewGONE);
            this.tvTranslateDec.setVisibility(showTransViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvCopyDec.setVisibility(showAreaViewVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0x1 showDouble, 0x2 showTrans, 0x4 showArea, 0x8 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
