/*
 * Binds the user-info views to the values set on this object. Each setter stores its value, raises
 * one bit in mDirtyFlags (title 0x1, back flag 0x2, user record 0x4) and asks for a rebind; 0x8
 * means refresh everything. executeBindings later takes and clears those bits under the same lock
 * and rewrites only the views whose mask matches. The flag field is the state shared between the
 * setters and the binding pass.
 */
package dhf.lib.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.common.viewModule.EarphoneMineViewModel;
import dhf.lib.common.BR;
import dhf.lib.common.R;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_nickname, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.tv_member_state, 6);
        sViewsWithIds.put(R.id.tv_gender, 7);
        sViewsWithIds.put(R.id.tv_birthday, 8);
        sViewsWithIds.put(R.id.tv_height, 9);
        sViewsWithIds.put(R.id.tv_weight, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // The root is not in sViewsWithIds, so it is read from slot 0. Its tag is cleared, and
        // setRootTag then records this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with every view out of date, so the first binding pass fills all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x8 bit on its own is matched by all three
                // masks in executeBindings.
                mDirtyFlags = 0x8L;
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

    /**
     * Dispatches a value by its BR id. A value of the wrong type for a known id throws
     * ClassCastException, and an id this layout does not use returns false so the caller knows it
     * was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (BR.earphoneMineViewModel == variableId) {
            setEarphoneMineViewModel((EarphoneMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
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
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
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
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter running during this pass raises a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean showBack = mShowBack;
        UserInfo userInfo = mUserInfo;
        // 0x9 is the title bit plus the full-refresh bit. Example: after only setShowBack the
        // flags are 0x2. 0x2 & 0x9 is 0, so the title is left alone, while 0x2 & 0xa is nonzero,
        // so the back button is updated.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null flag into false, so the back button stays hidden until a
            // value is set.
            this.tvBack.setVisibility(ViewDataBinding.safeUnbox(showBack) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean hasInfo = userInfo != null;
            String notSet = getRoot().getResources().getString(R.string.user_not_set);
            String[] genders = getRoot().getResources().getStringArray(R.array.user_genders);
            int gender = hasInfo ? userInfo.getGender() : 0;
            TextViewBindingAdapter.setText(this.tvNickname, hasInfo ? userInfo.getDisplayName() : null);
            this.tvMemberState.setText(hasInfo && userInfo.isVip() ? R.string.member_state_vip : R.string.member_state_normal);
            // Index 0, including the no-record case, and any index outside the array fall back to
            // the not-set text. Example: with a three-entry array, 2 shows genders[2], while 0 or
            // 3 shows the placeholder.
            TextViewBindingAdapter.setText(this.tvGender, gender > 0 && gender < genders.length ? genders[gender] : notSet);
            TextViewBindingAdapter.setText(this.tvBirthday, hasInfo && userInfo.getBirthday() != null && !userInfo.getBirthday().isEmpty() ? userInfo.getBirthday() : notSet);
            // Height and weight count as unset at 0 or below. Positive values are formatted into
            // the unit strings.
            TextViewBindingAdapter.setText(this.tvHeight, hasInfo && userInfo.getHeight() > 0 ? getRoot().getResources().getString(R.string.user_height_cm, userInfo.getHeight()) : notSet);
            TextViewBindingAdapter.setText(this.tvWeight, hasInfo && userInfo.getWeight() > 0 ? getRoot().getResources().getString(R.string.user_weight_kg, userInfo.getWeight()) : notSet);
        }
    }
}
