/*
 * Wires the assistant menu layout: one included binding for layout_ai_speaker plus a RecyclerView,
 * with no variables of its own. Its dirty flags follow only the included binding and a full
 * invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * the call on to the included binding, so the outer binding keeps the inner one in step.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class ViewAiAssistantMenuBindingImpl extends ViewAiAssistantMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the three-slot bindings array. The include sits inside the
        // view at index 0, the root, and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ai_speaker"},
            new int[] {1},
            new int[] {R.layout.layout_ai_speaker});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and stored in slot 2.
        sViewsWithIds.put(R.id.rv_items, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewAiAssistantMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewAiAssistantMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the included binding be watched as local field 0.
        super(bindingComponent, root, 1
            , (dhf.lib.trans.databinding.LayoutAiSpeakerBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutAiSpeaker);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise a full refresh would leave its views stale.
        layoutAiSpeaker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child also counts as pending here.
        if (layoutAiSpeaker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the child observe lifecycle-aware data under the same owner.
        layoutAiSpeaker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAiSpeaker((dhf.lib.trans.databinding.LayoutAiSpeakerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAiSpeaker(dhf.lib.trans.databinding.LayoutAiSpeakerBinding LayoutAiSpeaker, int fieldId) {
        switch (fieldId) {
            // A BR._all notice from the child sets bit 0x1 and returns true, which asks for a
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, because the only work is running the child's
        // bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings immediately, as part of this pass.
        executeBindingsOn(layoutAiSpeaker);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAiSpeaker
        flag 1 (0x2L): null
    flag mapping end*/
}
