/*
 * Concrete binding for dialog_vip_activate with no variables and no expressions to evaluate. The
 * public constructor lets mapBindings collect the layout's views into a 16-slot array, and the
 * private constructor casts each slot into the superclass fields. mDirtyFlags is shared,
 * lock-guarded state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public class DialogVipActivateBindingImpl extends DialogVipActivateBinding {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and ids fill slots 1
     * to 15, which is why mapBindings is asked for 16 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x1, and
     * zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_container, 1);
        sViewsWithIds.put(R.id.ll_top_container, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.ic_vip_crown, 5);
        sViewsWithIds.put(R.id.cl_content_container, 6);
        sViewsWithIds.put(R.id.ic_record, 7);
        sViewsWithIds.put(R.id.tv_translation, 8);
        sViewsWithIds.put(R.id.ic_pop, 9);
        sViewsWithIds.put(R.id.tv_pop, 10);
        sViewsWithIds.put(R.id.ic_white_noise, 11);
        sViewsWithIds.put(R.id.tv_white_noise, 12);
        sViewsWithIds.put(R.id.ic_ad_free, 13);
        sViewsWithIds.put(R.id.tv_ad_free, 14);
        sViewsWithIds.put(R.id.tv_activate, 15);
    }

    public DialogVipActivateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its field type in the superclass parameter order. For example,
     * bindings[6] is cl_content_container and goes first, and bindings[15] is tv_activate.
     */
    private DialogVipActivateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (LinearLayoutCompat) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has located it.
        mboundView0.setTag(null);
        // Links this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass, and after it
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
