/*
 * Implements the fragment_record_simnew binding, in which three Boolean variables each control a
 * group of view visibilities. Each setter stores its value, sets its own bit in mDirtyFlags (0x1
 * showDouble, 0x2 showTrans, 0x4 showArea) and schedules a rebind; invalidateAll sets 0x8, which
 * stands for all three. executeBindings takes and clears the bits under the lock. It then tests,
 * for each variable, a mask of that variable's bit plus 0x8, and updates only that variable's
 * views. A null variable unboxes to false, so a first pass before any setter shows ivRecordControl
 * and hides mboundView2, the translation views and tvCopyDec.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordSimnewBindingImpl extends FragmentRecordSimnewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 23 are found by view id. Slots 0 to 6 have no entry because mapBindings finds
        // them by binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 7);
        sViewsWithIds.put(R.id.tv_topbar_left, 8);
        sViewsWithIds.put(R.id.tv_topbar_title, 9);
        sViewsWithIds.put(R.id.tv_topbar_header, 10);
        sViewsWithIds.put(R.id.tv_topbar_right, 11);
        sViewsWithIds.put(R.id.tv_topbar_narrow, 12);
        sViewsWithIds.put(R.id.audioWaveView, 13);
        sViewsWithIds.put(R.id.cl_bottom, 14);
        sViewsWithIds.put(R.id.iv_record_pause, 15);
        sViewsWithIds.put(R.id.iv_record_stop, 16);
        sViewsWithIds.put(R.id.tv_record_time, 17);
        sViewsWithIds.put(R.id.ll_record_trans, 18);
        sViewsWithIds.put(R.id.tv_copy, 19);
        sViewsWithIds.put(R.id.tv_save, 20);
        sViewsWithIds.put(R.id.scrollable, 21);
        sViewsWithIds.put(R.id.tv_record_result, 22);
        sViewsWithIds.put(R.id.tv_record_line, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 2 and 4 take visibility bindings but have no field in the superclass, so they are held
     * here.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentRecordSimnewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indexes 0 to 23, the highest being tv_record_line at 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRecordSimnewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order. For example, bindings[1]
        // becomes ivRecordControl, bindings[3] becomes tvCopyDec and bindings[20] becomes tvSave.
        super(bindingComponent, root, 0
            , (dhf.lib.kt.waveview.AudioWaveView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the binding tags of the seven tag-located views in slots 0 to 6, once mapping no
        // longer needs them.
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
        // Replaces the all-ones initial flags with 0x8 and schedules the first pass. In that pass
        // masks 0x9, 0xa and 0xc all match, so every bound view gets a visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit shared by the three masks in executeBindings, so setting it
                // refreshes all groups.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the three known ids. A non-Boolean value throws ClassCastException
        // at the cast.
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

    public void setShowDouble(@Nullable Boolean ShowDouble) {
        this.mShowDouble = ShowDouble;
        synchronized(this) {
            // 0x1 is tested through mask 0x9 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled. The views themselves only change
        // when executeBindings runs.
        notifyPropertyChanged(BR.showDouble);
        super.requestRebind();
    }
    public void setShowTrans(@Nullable Boolean ShowTrans) {
        this.mShowTrans = ShowTrans;
        synchronized(this) {
            // 0x2 is tested through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showTrans);
        super.requestRebind();
    }
    public void setShowArea(@Nullable Boolean ShowArea) {
        this.mShowArea = ShowArea;
        synchronized(this) {
            // 0x4 is tested through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showArea);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the same lock the setters use means a setter that runs after this
            // point leaves a fresh bit, and its requestRebind schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDouble = mShowDouble;
        int showDoubleViewVISIBLEViewGONE = 0;
        boolean androidxdatabindingViewDataBindingsafeUnboxShowDouble = false;
        java.lang.Boolean showTrans = mShowTrans;
        int showTransViewVISIBLEViewGONE = 0;
        boolean androidxdatabindingViewDataBindingsafeUnboxShowTrans = false;
        java.lang.Boolean showArea = mShowArea;
        int showAreaViewVISIBLEViewGONE = 0;
        boolean androidxdatabindingViewDataBindingsafeUnboxShowArea = false;
        int showDoubleViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x9 is the showDouble bit 0x1 or the invalidate-all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read safeUnbox(showDouble)
                    androidxdatabindingViewDataBindingsafeUnboxShowDouble = androidx.databinding.ViewDataBinding.safeUnbox(showDouble);
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidxdatabindingViewDataBindingsafeUnboxShowDouble) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
            // read safeUnbox(showDouble) ? View.VISIBLE : View.GONE
            showDoubleViewVISIBLEViewGONE = (androidxdatabindingViewDataBindingsafeUnboxShowDouble) ? (View.VISIBLE) : (View.GONE);
                // This is the inverse of the value above. True gives ivRecordControl INVISIBLE,
                // which keeps its space, while mboundView2 becomes VISIBLE. False or null gives
                // VISIBLE and GONE.
                if (androidxdatabindingViewDataBindingsafeUnboxShowDouble) {
                    showDoubleViewINVISIBLEViewVISIBLE = View.INVISIBLE;
                } else {
                    showDoubleViewINVISIBLEViewVISIBLE = View.VISIBLE;
                }
        }
        // Mask 0xa is the showTrans bit 0x2 or 0x8. Example: after only setShowTrans(true) the
        // flags are 0x2, so 0x2 & 0x9 is 0 and the showDouble block is skipped, while 0x2 & 0xa is
        // 2 and the value becomes VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read safeUnbox(showTrans)
                    androidxdatabindingViewDataBindingsafeUnboxShowTrans = androidx.databinding.ViewDataBinding.safeUnbox(showTrans);
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidxdatabindingViewDataBindingsafeUnboxShowTrans) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read safeUnbox(showTrans) ? View.VISIBLE : View.GONE
            showTransViewVISIBLEViewGONE = (androidxdatabindingViewDataBindingsafeUnboxShowTrans) ? (View.VISIBLE) : (View.GONE);
        }
        // Mask 0xc is the showArea bit 0x4 or 0x8. Example: a null showArea unboxes to false and
        // gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read safeUnbox(showArea)
                    androidxdatabindingViewDataBindingsafeUnboxShowArea = androidx.databinding.ViewDataBinding.safeUnbox(showArea);
                if((dirtyFlags & 0xcL) != 0) {
                    if(androidxdatabindingViewDataBindingsafeUnboxShowArea) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // read safeUnbox(showArea) ? View.VISIBLE : View.GONE
            showAreaViewVISIBLEViewGONE = (androidxdatabindingViewDataBindingsafeUnboxShowArea) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

                // Views are touched only when their mask matched, so views of unchanged variables
                // keep their current visibility.
                this.ivRecordControl.setVisibility(showDoubleViewINVISIBLEViewVISIBLE);
                this.mboundView2.setVisibility(showDoubleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // All three views take the same value, so they always appear or disappear together.
            this.mboundView4.setVisibility(showTransViewVISIBLEViewGONE);
            this.tvTranslate.setVisibility(showTransViewVISIBLEViewGONE);
            this.tvTranslateDec.setVisibility(showTransViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Only tvCopyDec depends on showArea.
                this.tvCopyDec.setVisibility(showAreaViewVISIBLEViewGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the constructor registers no observable fields, so it always
        // reports false.
        switch (localFieldId) {
        }
        return false;
    }

}
