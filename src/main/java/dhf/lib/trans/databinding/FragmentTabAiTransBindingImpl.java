/*
 * Holds typed references to the views of the AI translation tab layout and pushes four Boolean
 * inputs into three of them. Each setter that matters stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits and recomputes only
 * the outputs whose inputs changed: the area icon drawable, the visibility of mboundView2, and the
 * visibility of the permission tips container. The constructor must map the views, clear their
 * tags and call invalidateAll in that order, so the first pass sets every view.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentTabAiTransBindingImpl extends FragmentTabAiTransBinding  {

    /**
     * Always null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view IDs to slots 4 to 12 of the bindings array; slots 0 to 3 are the tagged
        // views the binding writes to (root, ivArea, mboundView2, clPermissionTips).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_area_container, 4);
        sViewsWithIds.put(R.id.tv_area, 5);
        sViewsWithIds.put(R.id.transRel, 6);
        sViewsWithIds.put(R.id.aiRel, 7);
        sViewsWithIds.put(R.id.iv_safety, 8);
        sViewsWithIds.put(R.id.tv_permission_tips, 9);
        sViewsWithIds.put(R.id.transRecycler, 10);
        sViewsWithIds.put(R.id.ai_music_rel, 11);
        sViewsWithIds.put(R.id.addDeviceRel, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentTabAiTransBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-slot array, indices 0 to 12,
        // using the tags and the ID table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTabAiTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle; the views follow in the parent's constructor order, taken by slot number.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find the views, so they no longer hold binding
        // markers.
        this.clPermissionTips.setTag(null);
        this.ivArea.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would get its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidate bit; every mask tested in executeBindings (0x102,
                // 0x104, 0x121) includes it, so the next pass recomputes all three outputs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by BR id; an unknown id returns false so the caller knows this binding has no
        // such variable. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.hadAllPermission == variableId) {
            setHadAllPermission((java.lang.Boolean) variable);
        }
        else if (BR.isInternation == variableId) {
            setIsInternation((java.lang.Boolean) variable);
        }
        else if (BR.canChange == variableId) {
            setCanChange((java.lang.Boolean) variable);
        }
        else if (BR.showToTop == variableId) {
            setShowToTop((java.lang.Boolean) variable);
        }
        else if (BR.showSearch == variableId) {
            setShowSearch((java.lang.Boolean) variable);
        }
        else if (BR.showCheck == variableId) {
            setShowCheck((java.lang.Boolean) variable);
        }
        else if (BR.earphoneRecordViewModel == variableId) {
            setEarphoneRecordViewModel((dhf.lib.trans.viewModel.EarphoneRecordViewModel) variable);
        }
        else if (BR.selectContent == variableId) {
            setSelectContent((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHadAllPermission(@Nullable java.lang.Boolean HadAllPermission) {
        // Bits used by the setters: 0x1 hadAllPermission, 0x2 isInternation, 0x4 canChange, 0x20
        // showCheck. Each of these setters stores the value, ORs in its bit under the lock,
        // notifies listeners and requests a rebind.
        this.mHadAllPermission = HadAllPermission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hadAllPermission);
        super.requestRebind();
    }
    @Override
    public void setIsInternation(@Nullable java.lang.Boolean IsInternation) {
        this.mIsInternation = IsInternation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isInternation);
        super.requestRebind();
    }
    @Override
    public void setCanChange(@Nullable java.lang.Boolean CanChange) {
        this.mCanChange = CanChange;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.canChange);
        super.requestRebind();
    }
    @Override
    public void setShowToTop(@Nullable java.lang.Boolean ShowToTop) {
        // Only stores the value. No dirty bit is set and executeBindings never reads it, so no
        // view changes; the same holds for showSearch, earphoneRecordViewModel and selectContent.
        this.mShowToTop = ShowToTop;
    }
    @Override
    public void setShowSearch(@Nullable java.lang.Boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
    }
    @Override
    public void setShowCheck(@Nullable java.lang.Boolean ShowCheck) {
        this.mShowCheck = ShowCheck;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showCheck);
        super.requestRebind();
    }
    @Override
    public void setEarphoneRecordViewModel(@Nullable dhf.lib.trans.viewModel.EarphoneRecordViewModel EarphoneRecordViewModel) {
        this.mEarphoneRecordViewModel = EarphoneRecordViewModel;
    }
    @Override
    public void setSelectContent(@Nullable java.lang.String SelectContent) {
        this.mSelectContent = SelectContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding
        // therefore sets a bit for the next pass, and that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hadAllPermission = mHadAllPermission;
        java.lang.Boolean isInternation = mIsInternation;
        java.lang.Boolean canChange = mCanChange;
        java.lang.Boolean showCheck = mShowCheck;
        android.graphics.drawable.Drawable areaIconDrawable = null;
        boolean internation = false;
        boolean canChangeUnboxed = false;
        int canChangeVisibility = 0;
        boolean showCheckUnboxed = false;
        boolean hadAllPermissionUnboxed = false;
        boolean showCheckOrHadAllPermission = false;
        int permissionTipsVisibility = 0;

        // Runs on an isInternation change or a full invalidate. safeUnbox turns a null Boolean
        // into false, so a null value selects the mainland icon.
        if ((dirtyFlags & 0x102L) != 0) {

                    // read isInternation
                    internation = androidx.databinding.ViewDataBinding.safeUnbox(isInternation);
                if((dirtyFlags & 0x102L) != 0) {
                    if(internation) {
                            // The branch bits 0x4000 and 0x2000 (and the similar ones below) go
                            // only into the local copy; nothing later in this method tests them.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (internation) {
                    areaIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivArea.getContext(), R.drawable.translate_icon_internation);
                } else {
                    areaIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivArea.getContext(), R.drawable.translate_icon_mainland);
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {

                    // read canChange
                    canChangeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(canChange);
                if((dirtyFlags & 0x104L) != 0) {
                    if(canChangeUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            // The value is GONE rather than INVISIBLE, so a false or null canChange also frees
            // mboundView2's layout space.
            if (canChangeUnboxed) {
                    canChangeVisibility = android.view.View.VISIBLE;
                } else {
                    canChangeVisibility = android.view.View.GONE;
                }
        }
        // 0x121 covers the hadAllPermission and showCheck bits plus full invalidate, because the
        // tips visibility depends on both inputs.
        if ((dirtyFlags & 0x121L) != 0) {

                    // read showCheck
                    showCheckUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showCheck);
                if((dirtyFlags & 0x121L) != 0) {
                    if(showCheckUnboxed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            // 0x800 marks showCheck as false, the only case where hadAllPermission
                            // affects the result, so it is unboxed only then.
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                    // read hadAllPermission
                    hadAllPermissionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(hadAllPermission);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                // read showCheck ? true : hadAllPermission
                showCheckOrHadAllPermission = ((showCheckUnboxed) ? (true) : (hadAllPermissionUnboxed));
            if((dirtyFlags & 0x121L) != 0) {
                if(showCheckOrHadAllPermission) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read (showCheck ? true : hadAllPermission) ? View.GONE : View.VISIBLE
                permissionTipsVisibility = ((showCheckOrHadAllPermission) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // View writes come after all values are computed, and each uses the same mask as its
        // computation, so views whose inputs did not change are not touched.
        if ((dirtyFlags & 0x121L) != 0) {

            this.clPermissionTips.setVisibility(permissionTipsVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Goes through the binding adapter; a null drawable is possible only when this block
            // is skipped, and the mask guard prevents that.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivArea, areaIconDrawable);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView2.setVisibility(canChangeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
