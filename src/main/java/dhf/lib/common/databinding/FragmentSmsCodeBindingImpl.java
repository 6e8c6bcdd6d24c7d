/*
 * Implements the SMS code binding. Setters store a value, set a dirty bit and request a pass.
 * executeBindings then applies only the changed title text or back-button visibility. The three
 * input fields, the send-code text and the submit control are located and exposed but receive no
 * variable values here.
 */
package dhf.lib.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dhf.lib.common.viewModule.SmsCodeViewModel;
import dhf.lib.common.BR;
import dhf.lib.common.R;

public class FragmentSmsCodeBindingImpl extends FragmentSmsCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.et_sms_code, 4);
        sViewsWithIds.put(R.id.tv_send_code, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        // The seven id-mapped views take slots 1 to 7, and slot 0 holds the root, so mapBindings
        // is sized 8 and the constructor casts must keep the same order.
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 0x1 means the title changed, 0x2 means showBack changed and 0x4 means a full refresh; the -1
     * start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSmsCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSmsCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so the title and back button get values even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Routes each variable id to its setter; an unknown id returns false so the caller can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        }
        else if (BR.smsCodeViewModel == variableId) {
            setSmsCodeViewModel((SmsCodeViewModel) variable);
        }
        else if (BR.modifyPwdViewModel == variableId) {
            setSmsCodeViewModel((SmsCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock pairs with the swap in executeBindings; calling setTitle then setShowBack
            // before a pass leaves 0x3, so one pass updates both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setShowBack(@Nullable Boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showBack);
        super.requestRebind();
    }
    public void setSmsCodeViewModel(@Nullable SmsCodeViewModel SmsCodeViewModel) {
        this.mSmsCodeViewModel = SmsCodeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together, so a setter running during the pass sets a new bit
            // and is applied by the next pass rather than dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean showBack = mShowBack;
        // The title is written when bit 0x1 or the full-refresh bit 0x4 is set; a mask of 0x2
        // gives 0x2 & 0x5 = 0 and skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps a null Boolean to false, so the back button is GONE until showBack is
            // set to true.
            this.tvBack.setVisibility(ViewDataBinding.safeUnbox(showBack) ? View.VISIBLE : View.GONE);
        }
    }
}
