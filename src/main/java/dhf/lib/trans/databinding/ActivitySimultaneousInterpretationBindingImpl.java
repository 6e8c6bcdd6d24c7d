/*
 * Binds the simultaneous-interpretation screen: the constructor unpacks fifteen view slots into
 * the base-class fields, and one Boolean variable, isShowOneKey, controls the visibility of two
 * views. Setting that variable, or invalidating, sets bits in a shared dirty mask and requests a
 * rebind. executeBindings then takes a snapshot of the mask and clears it under the object lock,
 * and recomputes visibility only when the relevant bits are set. It always finishes by running the
 * included transition binding, which is also kept in step for invalidation, pending checks and
 * lifecycle owner.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class ActivitySimultaneousInterpretationBindingImpl extends ActivitySimultaneousInterpretationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots in all; slot 1, the inner ConstraintLayout, hosts the included
        // transition layout, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_transition_importance"},
            new int[] {4},
            new int[] {R.layout.layout_transition_importance});
        // Maps view IDs to slots 5 through 14. Slots 0 to 4 (root, inner layout, btvClick,
        // mboundView3 and the include) have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 5);
        sViewsWithIds.put(R.id.tv_topbar_left, 6);
        sViewsWithIds.put(R.id.tv_topbar_title, 7);
        sViewsWithIds.put(R.id.tv_topbar_right, 8);
        sViewsWithIds.put(R.id.tv_topbar_header, 9);
        sViewsWithIds.put(R.id.tv_topbar_setting, 10);
        sViewsWithIds.put(R.id.rv_item, 11);
        sViewsWithIds.put(R.id.one_bt_rel, 12);
        sViewsWithIds.put(R.id.one_bt_tv, 13);
        sViewsWithIds.put(R.id.iv_intent, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Container whose visibility follows isShowOneKey, as set in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivitySimultaneousInterpretationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 15-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySimultaneousInterpretationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the included transition binding, which
        // onFieldChange handles as local id 0.
        super(bindingComponent, root, 1
            , (dhf.lib.trans.ui.BilingualTranslateView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (dhf.lib.trans.databinding.LayoutTransitionImportanceBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.btvClick.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.layoutTransition);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root view with this binding so the binding can be found from that view later.
        setRootTag(root);
        // Starts with the invalidate-all flag so the first pass evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: 0x4 replaces the all-ones starting value.
                // Because 0x4 & 0x6 is nonzero, the next executeBindings still recomputes
                // visibility.
                mDirtyFlags = 0x4L;
        }
        // Passes the invalidation down so the include rebinds as well.
        layoutTransition.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the include bit 0x1, counts as pending; otherwise the
            // result comes from the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTransition.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.isShowOneKey is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.isShowOneKey == variableId) {
            // A value that is not a Boolean throws ClassCastException here; null passes through.
            setIsShowOneKey((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowOneKey(@Nullable Boolean IsShowOneKey) {
        // Null is stored as given; executeBindings unboxes it with safeUnbox, which treats null as
        // false.
        this.mIsShowOneKey = IsShowOneKey;
        synchronized(this) {
            // Bit 0x2 is one of the two bits in the 0x6 mask that executeBindings tests before
            // changing visibility.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the property changed before the rebind is scheduled.
        notifyPropertyChanged(BR.isShowOneKey);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include can also observe lifecycle-aware data.
        layoutTransition.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included transition binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTransition((dhf.lib.trans.databinding.LayoutTransitionImportanceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTransition(dhf.lib.trans.databinding.LayoutTransitionImportanceBinding LayoutTransition, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; other property ids are ignored and
        // return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after this point sets
            // fresh bits for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShowOneKey = mIsShowOneKey;
        int androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1ViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsShowOneKeyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1 = false;

        // The 0x6 mask combines the isShowOneKey bit 0x2 with the invalidate-all bit 0x4, so a
        // change only to the include (bit 0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isShowOneKey)
                    androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey = androidx.databinding.ViewDataBinding.safeUnbox(isShowOneKey);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(isShowOneKey)
                    androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1 = !androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey;
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(isShowOneKey) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1ViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isShowOneKey) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsShowOneKeyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: when isShowOneKey is true, btvClick becomes INVISIBLE and mboundView3
            // VISIBLE. When it is false or null, btvClick becomes VISIBLE and mboundView3 GONE, so
            // btvClick keeps its layout space even while hidden.
            this.btvClick.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowOneKey1ViewVISIBLEViewINVISIBLE);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowOneKeyViewVISIBLEViewGONE);
        }
        // Runs even when no local bit is set, so the include still applies its own pending
        // changes.
        executeBindingsOn(layoutTransition);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutTransition
        0x2L: isShowOneKey
        0x4L: invalidate all
        0x8L / 0x10L: !safeUnbox(isShowOneKey) ? View.VISIBLE : View.INVISIBLE
        0x20L / 0x40L: safeUnbox(isShowOneKey) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
