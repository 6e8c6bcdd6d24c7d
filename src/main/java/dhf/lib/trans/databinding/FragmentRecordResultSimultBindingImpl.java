/*
 * Binds the record-result layout's views and applies one expression: the isFlip variable rotates
 * the ivTopbarGroup image by 180 degrees or 0. The public constructor collects the inflated views
 * into a slot array, and the private one hands them to the superclass fields, clears their binding
 * tags and marks everything dirty. setIsFlip records bit 0x1 in mDirtyFlags and schedules a
 * rebind. executeBindings later takes and clears the bits and touches the image only when bit 0x1
 * or the invalidate-all bit 0x4 was set. After construction, writes to mDirtyFlags happen inside
 * synchronized(this), so a setter that runs during a pass leaves its bit for the next pass.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordResultSimultBindingImpl extends FragmentRecordResultSimultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 have no
        // entry because mapBindings finds those views by their binding tags. Every slot here must
        // stay below the 19 passed in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 2);
        sViewsWithIds.put(R.id.tv_topbar_left, 3);
        sViewsWithIds.put(R.id.tv_topbar_title, 4);
        sViewsWithIds.put(R.id.iv_topbar_title, 5);
        sViewsWithIds.put(R.id.tv_topbar_group, 6);
        sViewsWithIds.put(R.id.tv_topbar_right, 7);
        sViewsWithIds.put(R.id.tv_record_title, 8);
        sViewsWithIds.put(R.id.iv_edit_title, 9);
        sViewsWithIds.put(R.id.iv_record_date, 10);
        sViewsWithIds.put(R.id.tv_record_date, 11);
        sViewsWithIds.put(R.id.iv_record_location, 12);
        sViewsWithIds.put(R.id.tv_record_location, 13);
        sViewsWithIds.put(R.id.btn_save_file, 14);
        sViewsWithIds.put(R.id.iv_record_download, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.text_list_view, 17);
        sViewsWithIds.put(R.id.tv_record_result, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentRecordResultSimultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: indexes 0 to 18, where 18 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRecordResultSimultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each cast index must match
        // the superclass constructor's parameter order, or a field receives the wrong view or the
        // cast fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the binding marker on the slot-1 view once mapBindings has used it. The root gets
        // the same treatment below.
        this.ivTopbarGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later bind or lookup on the same view returns
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass. In that pass
        // mask 0x5 matches, so the rotation is applied even if setIsFlip was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for all variables; executeBindings includes it in mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the -1L the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the isFlip and recordResultViewModel ids. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isFlip == variableId) {
            setIsFlip((Boolean) variable);
        }
        else if (BR.recordResultViewModel == variableId) {
            setRecordResultViewModel((dhf.lib.trans.viewModel.RecordResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsFlip(@Nullable Boolean IsFlip) {
        this.mIsFlip = IsFlip;
        synchronized(this) {
            // Bit 0x1 marks isFlip as changed; executeBindings tests it through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFlip);
        // The rebind is scheduled after the bit is set, so the coming pass sees the new value.
        super.requestRebind();
    }
    public void setRecordResultViewModel(@Nullable dhf.lib.trans.viewModel.RecordResultViewModel RecordResultViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings here does not read it.
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so bits set afterwards belong to the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFlip = mIsFlip;
        boolean androidxdatabindingViewDataBindingsafeUnboxIsFlip = false;
        int isFlipInt180Int0 = 0;

        // Mask 0x5 is the isFlip bit 0x1 or the invalidate-all bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read safeUnbox(isFlip)
                    androidxdatabindingViewDataBindingsafeUnboxIsFlip = androidx.databinding.ViewDataBinding.safeUnbox(isFlip);
                if((dirtyFlags & 0x5L) != 0) {
                    // safeUnbox turns a null isFlip into false. Example: true gives 180; false or
                    // null gives 0.
                    if(androidxdatabindingViewDataBindingsafeUnboxIsFlip) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read safeUnbox(isFlip) ? 180 : 0
            isFlipInt180Int0 = (androidxdatabindingViewDataBindingsafeUnboxIsFlip) ? (180) : (0);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setRotation exists from API 11, so on older builds the rotation is skipped.
            if (getBuildSdkInt() >= 11) {

                    // Example: after setIsFlip(true) the image ends at 180f; after setIsFlip(null)
                    // it returns to 0f.
                    this.ivTopbarGroup.setRotation((float) (isFlipInt180Int0));
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so every field change
        // is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

}
