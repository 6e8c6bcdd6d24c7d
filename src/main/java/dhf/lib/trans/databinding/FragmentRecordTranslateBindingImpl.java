/*
 * Implements the fragment_record_translate binding, which has no binding expressions. The
 * constructor maps the tree, hands the views and the nested top-bar binding to the superclass, and
 * schedules one pass. mDirtyFlags uses only bit 0x2, set by invalidateAll, and executeBindings
 * simply clears it. The view-model setter stores the reference without marking anything, so no
 * view depends on variable state.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordTranslateBindingImpl extends FragmentRecordTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the top bar's root. It is found by id, then wrapped in its own binding in the
        // constructor.
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.tv_record_title, 2);
        sViewsWithIds.put(R.id.iv_record_date, 3);
        sViewsWithIds.put(R.id.tv_record_date, 4);
        sViewsWithIds.put(R.id.iv_record_location, 5);
        sViewsWithIds.put(R.id.tv_record_location, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_record_result, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentRecordTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecordTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes a ViewTransTopBarBinding through bind only when the view was found;
        // otherwise the field is null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , bindings[1] != null ? dhf.lib.trans.databinding.ViewTransTopBarBinding.bind((android.view.View) bindings[1]) : null
            );
        // Only the root is found by its binding tag, so only its tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules a pass, which only clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding ever sets.
                mDirtyFlags = 0x2L;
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
        // Returns true only for recordResultViewModel; a value of another type throws
        // ClassCastException at the cast.
        if (BR.recordResultViewModel == variableId) {
            setRecordResultViewModel((dhf.lib.trans.viewModel.RecordResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecordResultViewModel(@Nullable dhf.lib.trans.viewModel.RecordResultViewModel RecordResultViewModel) {
        // No dirty bit is set and no rebind is requested; the reference is just kept.
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Once the flags are cleared, hasPendingBindings returns false until invalidateAll runs
        // again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so it always reports false.
        switch (localFieldId) {
        }
        return false;
    }

}
