/*
 * Finds every view of the dialogue layout by id and builds a nested binding for the included top
 * bar. Invalidation, the lifecycle owner, pending checks and execution are all forwarded to that
 * nested binding. Dirty state lives in mDirtyFlags under the object's lock. invalidateAll sets bit
 * 0x4, a whole-object change reported by the nested binding sets bit 0x1, and executeBindings
 * clears every bit before running the nested binding. The view model is stored, but
 * executeBindings never reads it.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentAiDialogueBindingImpl extends FragmentAiDialogueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots. Slot 1 (relDialogue) contains the topbar_ai_role include, whose binding
        // goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"topbar_ai_role"},
            new int[] {2},
            new int[] {dhf.lib.trans.R.layout.topbar_ai_role});
        // Ids of the views reached by id, mapped to slots 3 to 15; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_item, 4);
        sViewsWithIds.put(R.id.acv_chat, 5);
        sViewsWithIds.put(R.id.rel_speak, 6);
        sViewsWithIds.put(R.id.speak_image, 7);
        sViewsWithIds.put(R.id.speak_image_hint, 8);
        sViewsWithIds.put(R.id.text_ai_hint, 9);
        sViewsWithIds.put(R.id.speak_play_button, 10);
        sViewsWithIds.put(R.id.speak_close, 11);
        sViewsWithIds.put(R.id.speak_text_bt, 12);
        sViewsWithIds.put(R.id.speak_bg, 13);
        sViewsWithIds.put(R.id.speak_scrollable, 14);
        sViewsWithIds.put(R.id.tv_speak_result, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAiDialogueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAiDialogueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 of the observer table, which onFieldChange uses for the top bar
        // binding.
        super(bindingComponent, root, 1
            , (dhf.lib.trans.ui.AiChatView) bindings[5]
            , (dhf.lib.trans.databinding.TopbarAiRoleBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // Links the included binding to this one, so a rebind it requests is scheduled through
        // this binding.
        setContainedBinding(this.layoutAiRoleTopbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and relDialogue carry layout tags used while mapping; these are cleared once
        // the slots are filled.
        this.relDialogue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh. The included binding is invalidated too, so both
                // rebind in the same pass.
                mDirtyFlags = 0x4L;
        }
        layoutAiRoleTopbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (layoutAiRoleTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.aiAssistantViewModel == variableId) {
            // The cast throws ClassCastException if variable is not an AiAssistantViewModel; null
            // passes through.
            setAiAssistantViewModel((dhf.lib.trans.viewModel.AiAssistantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiAssistantViewModel(@Nullable dhf.lib.trans.viewModel.AiAssistantViewModel AiAssistantViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mAiAssistantViewModel = AiAssistantViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes under the same lifecycle.
        layoutAiRoleTopbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAiRoleTopbar((dhf.lib.trans.databinding.TopbarAiRoleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAiRoleTopbar(dhf.lib.trans.databinding.TopbarAiRoleBinding LayoutAiRoleTopbar, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false and
        // sets nothing.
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
            // Bits are cleared under the lock before the work runs, so an invalidation that
            // arrives during execution survives for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now, rather than waiting for a pass of its
        // own.
        executeBindingsOn(layoutAiRoleTopbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAiRoleTopbar
    flag mapping end*/
}
