/*
 * Concrete binding for fragment_record_result: it resolves 38 view slots from the inflated tree,
 * hands most of them to FragmentRecordResultBinding and drives two derived properties from the
 * nullable Booleans isFlip and isTrans. isFlip sets the rotation of ivTopbarGroup, and isTrans
 * chooses which of two NestedScrollViews is visible. Their setters store the value, set a bit in
 * mDirtyFlags under the object lock and request a rebind; executeBindings then takes and clears
 * the bits and updates only the affected views. Bit 0x1 is isFlip, 0x2 is isTrans and 0x8 means a
 * full pass.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public class FragmentRecordResultBindingImpl extends FragmentRecordResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 37 of the 38-entry array are found by id; slots 0 to 3 (the root,
        // ivTopbarGroup and the two scroll views) receive values from expressions and are found
        // through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 4);
        sViewsWithIds.put(R.id.tv_topbar_left, 5);
        sViewsWithIds.put(R.id.tv_topbar_title, 6);
        sViewsWithIds.put(R.id.iv_topbar_title, 7);
        sViewsWithIds.put(R.id.tv_topbar_group, 8);
        sViewsWithIds.put(R.id.search_icon, 9);
        sViewsWithIds.put(R.id.tv_topbar_right, 10);
        sViewsWithIds.put(R.id.tv_record_title, 11);
        sViewsWithIds.put(R.id.iv_edit_title, 12);
        sViewsWithIds.put(R.id.iv_record_date, 13);
        sViewsWithIds.put(R.id.tv_record_date, 14);
        sViewsWithIds.put(R.id.iv_record_location, 15);
        sViewsWithIds.put(R.id.tv_record_location, 16);
        sViewsWithIds.put(R.id.btn_save_file, 17);
        sViewsWithIds.put(R.id.iv_record_download, 18);
        sViewsWithIds.put(R.id.view_line, 19);
        sViewsWithIds.put(R.id.cl_bottom, 20);
        sViewsWithIds.put(R.id.iv_record_control, 21);
        sViewsWithIds.put(R.id.seekbar, 22);
        sViewsWithIds.put(R.id.tv_record_cur, 23);
        sViewsWithIds.put(R.id.tv_record_length, 24);
        sViewsWithIds.put(R.id.tv_record_length_image, 25);
        sViewsWithIds.put(R.id.tv_speed_text, 26);
        sViewsWithIds.put(R.id.tv_set_size, 27);
        sViewsWithIds.put(R.id.tv_copy, 28);
        sViewsWithIds.put(R.id.ll_share_link, 29);
        sViewsWithIds.put(R.id.ll_share_text, 30);
        sViewsWithIds.put(R.id.ll_send_email, 31);
        sViewsWithIds.put(R.id.ll_export_file, 32);
        sViewsWithIds.put(R.id.tab_top, 33);
        sViewsWithIds.put(R.id.trans_tv, 34);
        sViewsWithIds.put(R.id.summary_tv, 35);
        sViewsWithIds.put(R.id.tv_record_result, 36);
        sViewsWithIds.put(R.id.tv_record_record, 37);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Two NestedScrollViews shown one at a time according to isTrans; kept here because the
     * superclass has no field for them.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView2;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView3;

    public FragmentRecordResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 38 slots using the numbers above, before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentRecordResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order exactly; the 0 means no observable
        // fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clearing these tags removes the markers used to locate the slot 0 to 3 views.
        this.ivTopbarGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.core.widget.NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the rotation and scroll view visibility are applied even if
        // no variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags; 0x8 alone forces every group,
                // because both masks in executeBindings, 0x9 and 0xa, include it.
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
     * Returns false for an unknown id without side effects; a matching id with a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isFlip == variableId) {
            setIsFlip((Boolean) variable);
        }
        else if (BR.isTrans == variableId) {
            setIsTrans((Boolean) variable);
        }
        else if (BR.recordResultViewModel == variableId) {
            setRecordResultViewModel((RecordResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFlip(@Nullable Boolean IsFlip) {
        // The value is stored before the bit is set under the lock, so the pass that clears bit
        // 0x1 reads this value or a later one.
        this.mIsFlip = IsFlip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFlip);
        super.requestRebind();
    }
    @Override
    public void setIsTrans(@Nullable Boolean IsTrans) {
        this.mIsTrans = IsTrans;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isTrans);
        super.requestRebind();
    }
    /**
     * Only stores the reference: it sets no dirty bit, sends no property change and requests no
     * rebind, and executeBindings never reads it, so assigning a view model changes nothing on
     * screen by itself.
     */
    @Override
    public void setRecordResultViewModel(@Nullable RecordResultViewModel RecordResultViewModel) {
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, computes the rotation and both visibilities
     * from the current variables, then applies each only when its variable's bit or 0x8 was in the
     * snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFlip = mIsFlip;
        java.lang.Boolean isTrans = mIsTrans;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTrans = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsTransViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsTrans1ViewVISIBLEViewGONE = 0;
        float ivTopbarGroupAndroidRotationIsFlip180f = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFlip = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTrans1 = false;

        // safeUnbox maps null to false, so an unset isFlip yields rotation 0f.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isFlip)
                    androidxDatabindingViewDataBindingSafeUnboxIsFlip = androidx.databinding.ViewDataBinding.safeUnbox(isFlip);
                if((dirtyFlags & 0x9L) != 0) {
                    // Example: isFlip true gives 180f, turning ivTopbarGroup upside down; false or
                    // null gives 0f, its unrotated state.
                    if(androidxDatabindingViewDataBindingSafeUnboxIsFlip) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isFlip) ? 180f : 0f
                ivTopbarGroupAndroidRotationIsFlip180f = ((androidxDatabindingViewDataBindingSafeUnboxIsFlip) ? (180f) : (0f));
        }
        // isTrans drives two opposite visibilities from one unboxed value, so after any pass
        // covering this group exactly one scroll view is visible.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isTrans)
                    androidxDatabindingViewDataBindingSafeUnboxIsTrans = androidx.databinding.ViewDataBinding.safeUnbox(isTrans);
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsTrans) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(isTrans)
                androidxDatabindingViewDataBindingSafeUnboxIsTrans1 = !androidxDatabindingViewDataBindingSafeUnboxIsTrans;
                // read androidx.databinding.ViewDataBinding.safeUnbox(isTrans) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsTransViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsTrans) ? (View.VISIBLE) : (View.GONE));
                // Example: isTrans true gives mboundView2 VISIBLE and mboundView3 GONE; false or
                // null negates to true here, giving mboundView2 GONE and mboundView3 VISIBLE.
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsTrans1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isTrans) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsTrans1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsTrans1) ? (View.VISIBLE) : (View.GONE));
        }

        // The apply blocks reuse the compute masks, so views whose variable did not change are
        // left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTransViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTrans1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setRotation exists only from API 11, so on older platforms the rotation is skipped
            // and the icon keeps its laid-out orientation.
            if(getBuildSdkInt() >= 11) {
                this.ivTopbarGroup.setRotation(ivTopbarGroupAndroidRotationIsFlip180f);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
