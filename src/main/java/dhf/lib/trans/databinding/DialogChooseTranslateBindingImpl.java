/*
 * Binds the choose-translate dialog layout, which declares no variables and contains one included
 * layout. The constructor unpacks four view slots, one of which is the include's binding.
 * Invalidation, pending checks, the lifecycle owner and each execution pass are forwarded to that
 * included binding. A dirty mask records only full invalidation and whole-object changes of the
 * include.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class DialogChooseTranslateBindingImpl extends DialogChooseTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root 0, container 1 hosting the include, include binding 2, and
        // iv_click 3, which is matched by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"racding_choose_home"},
            new int[] {2},
            new int[] {R.layout.racding_choose_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_click, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogChooseTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogChooseTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included binding, which onFieldChange handles as
        // local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (dhf.lib.trans.databinding.RacdingChooseHomeBinding) bindings[2]
            );
        this.clContainer.setTag(null);
        setContainedBinding(this.layoutRacding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, replacing the all-ones starting value. executeBindings reads no
                // bits, so this mainly keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        layoutRacding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRacding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id, known or not, returns true, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding uses the same lifecycle.
        layoutRacding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRacding((dhf.lib.trans.databinding.RacdingChooseHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRacding(dhf.lib.trans.databinding.RacdingChooseHomeBinding LayoutRacding, int fieldId) {
        // A whole-object change of the include sets 0x1, which keeps hasPendingBindings true until
        // the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read because nothing in this layout depends on them;
            // the include then runs its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRacding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutRacding
        0x2L: invalidate all
    flag mapping end*/
}
