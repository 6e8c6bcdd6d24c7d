/*
 * Implements the mine-tab binding, which locates nine views but applies no variable to any of
 * them. executeBindings only clears the dirty flag. setVariable accepts just the view model id and
 * stores the reference through its setter.
 */
package dhf.lib.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import dhf.lib.common.viewModule.EarphoneMineViewModel;
import dhf.lib.common.BR;
import dhf.lib.common.R;

public class FragmentTabMineBindingImpl extends FragmentTabMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.tv_member_state, 2);
        sViewsWithIds.put(R.id.iv_message_dot, 3);
        sViewsWithIds.put(R.id.tv_cloud_storage, 4);
        sViewsWithIds.put(R.id.tv_vip_entrance, 5);
        sViewsWithIds.put(R.id.tv_logout, 6);
        sViewsWithIds.put(R.id.ll_user, 7);
        sViewsWithIds.put(R.id.ll_messages, 8);
        // Slots follow this list, not the parameter order of the super constructor: llUser is slot
        // 7, llMessages slot 8 and swCloudStorage slot 9, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.sw_cloud_storage, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentTabMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[3]
            , (Switch) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses; it keeps hasPendingBindings true until the
                // next pass clears it.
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
        boolean variableSet = true;
        // Any id other than the view model's returns false, so callers can tell the variable is
        // not part of this layout.
        if (BR.earphoneMineViewModel == variableId) {
            setEarphoneMineViewModel((EarphoneMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEarphoneMineViewModel(@Nullable EarphoneMineViewModel EarphoneMineViewModel) {
        this.mEarphoneMineViewModel = EarphoneMineViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes a variable value, so a pass only resets the mask, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
