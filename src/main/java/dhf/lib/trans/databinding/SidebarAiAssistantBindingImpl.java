/*
 * Binds the use-count string to the tvUseCount text view. Calls to setUseCountStr, made directly
 * or through setVariable, store the value, raise flag 0x1 under the object's lock and request a
 * rebind. executeBindings later takes and clears the flags in one step and writes the text when
 * either flag is set. The constructor's invalidateAll sets flag 0x2, so the first pass writes the
 * text even if no value was ever given.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class SidebarAiAssistantBindingImpl extends SidebarAiAssistantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // There is no entry for slot 1. That slot is tvUseCount, passed last to the parent
        // constructor and the only view besides the root whose tag is cleared.
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.iv_vip_crown, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SidebarAiAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the use-count text at 1, and the three id-mapped views at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SidebarAiAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dhf.lib.base.ui.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUseCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from the 0x1 flag for the string, yet still falls inside the 0x3
                // mask that executeBindings tests.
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
        // Ids other than BR.useCountStr return false, telling the caller the variable does not
        // belong to this layout. A value that is not a String throws ClassCastException at the
        // cast.
        if (BR.useCountStr == variableId) {
            setUseCountStr((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUseCountStr(@Nullable String UseCountStr) {
        this.mUseCountStr = UseCountStr;
        synchronized(this) {
            // OR rather than assign, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.useCountStr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a set that arrives during the
            // view write raises a fresh flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String useCountStr = mUseCountStr;
        // The mask covers both flags. For example, right after construction the flags are 0x2, and
        // 0x2 & 0x3 = 2, so the text is written even while the string is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUseCount, useCountStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useCountStr
        flag 1 (0x2L): null
    flag mapping end*/
}
