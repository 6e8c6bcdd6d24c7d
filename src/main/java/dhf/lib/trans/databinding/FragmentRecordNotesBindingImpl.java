/*
 * Concrete binding for the record notes layout. The constructor maps a six-slot array, wraps the
 * top bar slot in its own binding, stores the root and invalidates. The view model setter only
 * stores the reference, and executeBindings only clears the dirty bits, so this class never
 * updates a view from the model.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordNotesBindingImpl extends FragmentRecordNotesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the root of the included top bar, and slots 2 to 5 hold plain views. Slot 0
        // is the root.
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.iv_original_record, 2);
        sViewsWithIds.put(R.id.iv_loading, 3);
        sViewsWithIds.put(R.id.tv_record_result, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecordNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included top bar's root in slot 1 is wrapped with ViewTransTopBarBinding.bind. When
        // that slot is empty, null is passed instead of calling bind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , bindings[1] != null ? dhf.lib.trans.databinding.ViewTransTopBarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 serves as the refresh bit here. No bit is ever set for the view model,
                // because its setter marks nothing.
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
        // Routes only the view model id; any other id returns false. A value of another type fails
        // the cast.
        if (BR.recordResultViewModel == variableId) {
            setRecordResultViewModel((dhf.lib.trans.viewModel.RecordResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordResultViewModel(@Nullable dhf.lib.trans.viewModel.RecordResultViewModel RecordResultViewModel) {
        // Stores the reference only, with no dirty bit, notification or rebind after it.
        // executeBindings reads nothing from this field.
        this.mRecordResultViewModel = RecordResultViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, since no expression is evaluated.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
