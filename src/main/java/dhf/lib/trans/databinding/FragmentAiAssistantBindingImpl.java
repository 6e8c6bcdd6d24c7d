/*
 * Concrete binding for fragment_ai_assistant, driving the view record line's visibility from the
 * scrollFinish variable and keeping the included sidebar binding in step. The public constructor
 * has mapBindings fill a 14-slot array, including the included layout's binding, and the private
 * constructor casts the slots into fields. mDirtyFlags, guarded by this object's lock, records
 * which inputs changed. Setters and field-change callbacks set bits and request a rebind, and
 * executeBindings consumes the bits. Invalidation, pending checks, lifecycle owner and binding
 * passes are each forwarded to sidebarAiAssistant, so the two bindings behave as one.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import dhf.lib.base.ui.ElasticScrollView;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.ui.AiAssistantMenuView;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

public class FragmentAiAssistantBindingImpl extends FragmentAiAssistantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The ConstraintLayout at slot 1, which holds the included sidebar layout according to the
     * sIncludes entry for index 1.
     */
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Bits seen in this class: 0x1 for a sidebar change, 0x2 for setScrollFinish and 0x8 for
     * invalidateAll. The constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 14 binding slots. Inside the view at slot 1, the include named
        // sidebar_ai_assistant is bound with layout sidebar_ai_assistant and stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"sidebar_ai_assistant"}, new int[] {3}, new int[] {R.layout.sidebar_ai_assistant});
        // The id lookups fill slots 4 to 13. Slots 0 to 2 are not in this map and come from the
        // layout's binding tags, and slot 3 comes from the include entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_title, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_call_ai, 7);
        sViewsWithIds.put(R.id.iv_sideslip, 8);
        sViewsWithIds.put(R.id.vp2_container, 9);
        sViewsWithIds.put(R.id.nv_sidebar, 10);
        sViewsWithIds.put(R.id.esv_scroll, 11);
        sViewsWithIds.put(R.id.ll_scroll, 12);
        sViewsWithIds.put(R.id.menu_view, 13);
    }

    public FragmentAiAssistantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the single local field: the sidebar binding, which is field 0 in
     * onFieldChange. The root DrawerLayout is slot 0, and viewRecordLine is slot 2.
     */
    private FragmentAiAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (DrawerLayout) bindings[0]
            , (ElasticScrollView) bindings[11]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[12]
            , (AiAssistantMenuView) bindings[13]
            , (NavigationView) bindings[10]
            , (LinearLayout) bindings[4]
            , (SidebarAiAssistantBinding) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[2]
            , (ViewPager2) bindings[9]
            );
        // Clears the tags on views that mapBindings located by tag.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the sidebar binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.sidebarAiAssistant);
        this.viewRecordLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x8 and invalidates the sidebar too, so both rebind on the next pass.
                mDirtyFlags = 0x8L;
        }
        sidebarAiAssistant.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the sidebar reports its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sidebarAiAssistant.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the two known BR ids to their typed setters and returns false for any other id. A
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.scrollFinish == variableId) {
            setScrollFinish((Boolean) variable);
        }
        else if (BR.aiAssistantViewModel == variableId) {
            setAiAssistantViewModel((AiAssistantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScrollFinish(@Nullable Boolean ScrollFinish) {
        // Stores the value, sets bit 0x2, notifies observers of BR.scrollFinish, then schedules
        // the pass that updates viewRecordLine.
        this.mScrollFinish = ScrollFinish;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scrollFinish);
        super.requestRebind();
    }
    @Override
    public void setAiAssistantViewModel(@Nullable AiAssistantViewModel AiAssistantViewModel) {
        // Only stores the reference for getAiAssistantViewModel; no bit is set and no rebind is
        // requested.
        this.mAiAssistantViewModel = AiAssistantViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the sidebar binding so both observe data under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        sidebarAiAssistant.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the sidebar binding; any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSidebarAiAssistant((SidebarAiAssistantBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSidebarAiAssistant(SidebarAiAssistantBinding SidebarAiAssistant, int fieldId) {
        // Only a whole-binding change, BR._all, marks bit 0x1 and returns true to request a
        // rebind; any specific field id is ignored.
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
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean scrollFinish = mScrollFinish;
        boolean androidxDatabindingViewDataBindingSafeUnboxScrollFinish = false;
        int androidxDatabindingViewDataBindingSafeUnboxScrollFinishViewGONEViewVISIBLE = 0;

        // 0xa covers bits 0x8 and 0x2. After the constructor, dirtyFlags is 0x8, and 0x8 & 0xa is
        // 0x8, so visibility is computed even if scrollFinish is still null. Null unboxes to
        // false, which gives VISIBLE. After setScrollFinish(true), bit 0x2 leads to GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxScrollFinish = ViewDataBinding.safeUnbox(scrollFinish);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScrollFinish) {
                        // Bits 0x20 and 0x10 record which branch was taken and are set only in the
                        // local copy, never in mDirtyFlags.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // the record line is shown only while scrolling has not finished
                androidxDatabindingViewDataBindingSafeUnboxScrollFinishViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxScrollFinish) ? (View.GONE) : (View.VISIBLE));
        }
        // The view is touched only when scrollFinish or a full invalidation made it dirty, so a
        // sidebar-only change (0x1) leaves its visibility alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.viewRecordLine.setVisibility(androidxDatabindingViewDataBindingSafeUnboxScrollFinishViewGONEViewVISIBLE);
        }
        // Runs the sidebar's pending bindings after this binding's own updates.
        executeBindingsOn(sidebarAiAssistant);
    }
}
