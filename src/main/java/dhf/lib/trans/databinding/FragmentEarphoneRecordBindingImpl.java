/*
 * Binds a fragment layout's views to six Boolean and String variables and two included layouts,
 * turning those values into visibilities, a bottom padding and a text. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and updates only the views whose inputs changed. Bits: 0x1
 * store include, 0x2 search include, 0x4 hadAllPermission, 0x8 isHuaWei, 0x10 showToTop, 0x20
 * showSearch, 0x40 showCheck, 0x100 selectContent, 0x200 full invalidation. The search and store
 * bindings are invalidated, given the lifecycle owner and executed together with this one.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentEarphoneRecordBindingImpl extends FragmentEarphoneRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has nineteen slots: 9 and 10 hold the included bindings, and 11 to 18
        // are reached through the view IDs mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The search and store layouts are included inside the view at slot 4 and land in slots 9
        // and 10, where the constructor casts them to their binding types.
        sIncludes.setIncludes(4, 
            new String[] {"layout_search", "layout_store"},
            new int[] {9, 10},
            new int[] {R.layout.layout_search,
                R.layout.layout_store});
        // Maps each view ID to its slot; none of these views is touched by executeBindings, they
        // are only handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_all, 11);
        sViewsWithIds.put(R.id.tv_complete, 12);
        sViewsWithIds.put(R.id.iv_safety, 13);
        sViewsWithIds.put(R.id.tv_permission_tips, 14);
        sViewsWithIds.put(R.id.swipe, 15);
        sViewsWithIds.put(R.id.rv_record, 16);
        sViewsWithIds.put(R.id.cl_move_record, 17);
        sViewsWithIds.put(R.id.cl_delete_record, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEarphoneRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 19-entry array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEarphoneRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: localFieldId 0 is layoutStore and 1 is layoutSearch,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (dhf.lib.trans.databinding.LayoutSearchBinding) bindings[9]
            , (dhf.lib.trans.databinding.LayoutStoreBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used while mapping are cleared, so these views carry no binding markers once bound.
        this.clCheckEventContainer.setTag(null);
        this.clMoreContainer.setTag(null);
        this.clPermissionTips.setTag(null);
        this.clSelectContainer.setTag(null);
        this.clTopContainer.setTag(null);
        this.ivRecording.setTag(null);
        this.ivToTap.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.layoutSearch);
        setContainedBinding(this.layoutStore);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelect.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Starts with the 0x200 bit so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x200 is part of every mask tested in
                // executeBindings, so any earlier bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated too, since executeBindings runs them again through
        // executeBindingsOn.
        layoutSearch.invalidateAll();
        layoutStore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout also counts, so a caller waiting on this
        // binding sees work left in the children.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        if (layoutStore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.hadAllPermission == variableId) {
            setHadAllPermission((Boolean) variable);
        }
        else if (BR.isHuaWei == variableId) {
            setIsHuaWei((Boolean) variable);
        }
        else if (BR.showToTop == variableId) {
            setShowToTop((Boolean) variable);
        }
        else if (BR.showSearch == variableId) {
            setShowSearch((Boolean) variable);
        }
        else if (BR.showCheck == variableId) {
            setShowCheck((Boolean) variable);
        }
        else if (BR.earphoneRecordViewModel == variableId) {
            setEarphoneRecordViewModel((dhf.lib.trans.viewModel.EarphoneRecordViewModel) variable);
        }
        else if (BR.selectContent == variableId) {
            setSelectContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of these setters keeps the same order: store the value, set its bit under the lock,
     * notify property observers, then schedule a rebind, so the bit is in place before the rebind
     * runs.
     */
    public void setHadAllPermission(@Nullable Boolean HadAllPermission) {
        this.mHadAllPermission = HadAllPermission;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hadAllPermission);
        super.requestRebind();
    }
    public void setIsHuaWei(@Nullable Boolean IsHuaWei) {
        this.mIsHuaWei = IsHuaWei;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isHuaWei);
        super.requestRebind();
    }
    public void setShowToTop(@Nullable Boolean ShowToTop) {
        this.mShowToTop = ShowToTop;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showToTop);
        super.requestRebind();
    }
    public void setShowSearch(@Nullable Boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showSearch);
        super.requestRebind();
    }
    public void setShowCheck(@Nullable Boolean ShowCheck) {
        this.mShowCheck = ShowCheck;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showCheck);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no bit is set and no rebind is requested, and executeBindings
     * never reads this field.
     */
    public void setEarphoneRecordViewModel(@Nullable dhf.lib.trans.viewModel.EarphoneRecordViewModel EarphoneRecordViewModel) {
        this.mEarphoneRecordViewModel = EarphoneRecordViewModel;
    }
    public void setSelectContent(@Nullable String SelectContent) {
        this.mSelectContent = SelectContent;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.selectContent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearch.setLifecycleOwner(lifecycleOwner);
        layoutStore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStore((dhf.lib.trans.databinding.LayoutStoreBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSearch((dhf.lib.trans.databinding.LayoutSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStore(dhf.lib.trans.databinding.LayoutStoreBinding LayoutStore, int fieldId) {
        // Only a whole-object change (BR._all) counts. It sets bit 0x1, which keeps
        // hasPendingBindings true until the next executeBindings clears it. Other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSearch(dhf.lib.trans.databinding.LayoutSearchBinding LayoutSearch, int fieldId) {
        // Same rule as the store include, recorded in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter that runs while views are being updated sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every expression in this pass sees the same values
        // even if a setter runs meanwhile.
        java.lang.Boolean hadAllPermission = mHadAllPermission;
        java.lang.Boolean isHuaWei = mIsHuaWei;
        java.lang.Boolean showToTop = mShowToTop;
        java.lang.Boolean showSearch = mShowSearch;
        java.lang.Boolean showCheck = mShowCheck;
        java.lang.String selectContent = mSelectContent;
        boolean isHuaWeiValue = false;
        float clTopContainerPaddingBottom = 0f;
        int layoutSearchRootVisibility = 0;
        int layoutStoreRootVisibility = 0;
        boolean showCheckValue = false;
        // visibility of views hidden while in check mode
        int checkModeHiddenVisibility = 0;
        // visibility of views shown only in check mode
        int checkModeShownVisibility = 0;
        boolean isHuaWeiOrShowCheck = false;
        boolean hadAllPermissionValue = false;
        boolean hideToTop = false;
        // Starts true because the permission tips are hidden unless isHuaWei, showCheck and
        // hadAllPermission are all false.
        boolean hidePermissionTips = true;
        // 0 is View.VISIBLE, so a visibility not assigned in this pass means visible.
        int ivToTapVisibility = 0;
        int clPermissionTipsVisibility = 0;

        // Mask 0x24c combines hadAllPermission, isHuaWei, showCheck and full invalidation, every
        // input of the permission-tips expression. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x24cL) != 0) {
            // read isHuaWei
            isHuaWeiValue = ViewDataBinding.safeUnbox(isHuaWei);
            if (isHuaWeiValue) {
                // Bits above 0x200 record which side of each condition was taken. 0x100000
                // (isHuaWei false) is tested below to decide that showCheck must be read too.
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        // Mask 0x220 is showSearch or full invalidation. The padding and both include visibilities
        // depend only on showSearch.
        if ((dirtyFlags & 0x220L) != 0) {
            // read showSearch
            boolean showSearchValue = ViewDataBinding.safeUnbox(showSearch);
            if (showSearchValue) {
                dirtyFlags |= 0x2000L | 0x80000L | 0x20000000L;
            }
            else {
                dirtyFlags |= 0x1000L | 0x40000L | 0x10000000L;
            }
            // read showSearch ? @dimen/dp_15 : @dimen/dp_0_5
            clTopContainerPaddingBottom = showSearchValue ? clTopContainer.getResources().getDimension(R.dimen.dp_15) : clTopContainer.getResources().getDimension(R.dimen.dp_0_5);
            // The two included roots are mutually exclusive: showSearch true shows search and
            // hides store, while false or null does the reverse.
            layoutStoreRootVisibility = showSearchValue ? View.GONE : View.VISIBLE;
            layoutSearchRootVisibility = showSearchValue ? View.VISIBLE : View.GONE;
        }
        // Mask 0x250 covers showCheck, showToTop and full invalidation, the inputs of the ivToTap
        // visibility. Bit 0x400 marks showCheck false, which means showToTop must be read.
        if ((dirtyFlags & 0x250L) != 0) {
            // read showCheck
            showCheckValue = ViewDataBinding.safeUnbox(showCheck);
            if (showCheckValue) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            // The inner 0x240 test narrows to changes of showCheck itself, the only input of the
            // check-mode visibilities.
            if ((dirtyFlags & 0x240L) != 0) {
                if (showCheckValue) {
                    dirtyFlags |= 0x8000L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x240L) != 0) {
                checkModeHiddenVisibility = showCheckValue ? View.GONE : View.VISIBLE;
                checkModeShownVisibility = showCheckValue ? View.VISIBLE : View.GONE;
            }
        }
        // Reached when isHuaWei is false. The permission-tips expression then needs showCheck even
        // if only hadAllPermission or isHuaWei changed, so it is read here and its branch bits are
        // recorded again.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read showCheck
            showCheckValue = ViewDataBinding.safeUnbox(showCheck);
            if ((dirtyFlags & 0x250L) != 0) {
                if (showCheckValue) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x240L) != 0) {
                if (showCheckValue) {
                    dirtyFlags |= 0x8000L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x1000000L;
                }
            }
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            // read isHuaWei ? true : showCheck
            isHuaWeiOrShowCheck = isHuaWeiValue ? true : showCheckValue;
            if (isHuaWeiOrShowCheck) {
                dirtyFlags |= 0x8000000L;
            }
            else {
                dirtyFlags |= 0x4000000L;
            }
        }
        // Bit 0x4000000 is set only when neither isHuaWei nor showCheck is true, the one case
        // where hadAllPermission decides the result.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read hadAllPermission
            hadAllPermissionValue = ViewDataBinding.safeUnbox(hadAllPermission);
        }
        // Bit 0x400 means showCheck is false, so the icon follows showToTop. A null showToTop
        // unboxes to false and hides it.
        if ((dirtyFlags & 0x400L) != 0) {
            // read !showToTop
            hideToTop = !ViewDataBinding.safeUnbox(showToTop);
        }
        // Example: showCheck false and showToTop true gives hideToTop false and ivToTap VISIBLE.
        // showCheck true hides it whatever showToTop holds.
        if ((dirtyFlags & 0x250L) != 0) {
            // read showCheck ? true : !showToTop
            if (showCheckValue) {
                hideToTop = true;
            }
            dirtyFlags |= hideToTop ? 0x800000L : 0x400000L;
            ivToTapVisibility = hideToTop ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            // read (isHuaWei || showCheck) ? true : hadAllPermission
            if (!isHuaWeiOrShowCheck) {
                hidePermissionTips = hadAllPermissionValue;
            }
            dirtyFlags |= hidePermissionTips ? 0x20000L : 0x10000L;
            if (hidePermissionTips) {
                clPermissionTipsVisibility = View.GONE;
            }
        }
        // Views are written only after every value is computed. Each group is guarded by the same
        // mask that computed its values, so untouched views keep their current state.
        if ((dirtyFlags & 0x240L) != 0) {
            // In check mode the event and select containers show while the more container and
            // ivRecording hide. Outside check mode it is the reverse.
            this.clCheckEventContainer.setVisibility(checkModeShownVisibility);
            this.clMoreContainer.setVisibility(checkModeHiddenVisibility);
            this.clSelectContainer.setVisibility(checkModeShownVisibility);
            this.ivRecording.setVisibility(checkModeHiddenVisibility);
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            this.clPermissionTips.setVisibility(clPermissionTipsVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // getDimension returns pixels, read from clTopContainer's resources and applied
            // through the paddingBottom binding adapter.
            ViewBindingAdapter.setPaddingBottom(this.clTopContainer, clTopContainerPaddingBottom);
            this.layoutSearch.getRoot().setVisibility(layoutSearchRootVisibility);
            this.layoutStore.getRoot().setVisibility(layoutStoreRootVisibility);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            this.ivToTap.setVisibility(ivToTapVisibility);
        }
        // Mask 0x300 is selectContent or full invalidation. A null selectContent goes straight to
        // the adapter.
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, selectContent);
        }
        // The included layouts run their own pending bindings after this binding's views are set.
        executeBindingsOn(layoutSearch);
        executeBindingsOn(layoutStore);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
