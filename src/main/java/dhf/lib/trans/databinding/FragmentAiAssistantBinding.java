/*
 * Typed base binding for the fragment_ai_assistant layout. It holds the layout's views and the
 * binding of the included sidebar layout, plus two bindable variables: a view model and a nullable
 * scroll-finished flag. Only the getters live here; the setters are abstract and
 * FragmentAiAssistantBindingImpl implements them and decides what each change triggers. The
 * inflate and bind overloads all go through inflateInternal or the library lookup keyed by
 * R.layout.fragment_ai_assistant. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import dhf.lib.base.ui.ElasticScrollView;
import dhf.lib.trans.R;
import dhf.lib.trans.ui.AiAssistantMenuView;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

public abstract class FragmentAiAssistantBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    /**
     * The layout's root view; FragmentAiAssistantBindingImpl passes slot 0 here.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ElasticScrollView esvScroll;

    @NonNull
    public final ImageView ivCallAi;

    @NonNull
    public final ImageView ivSideslip;

    @NonNull
    public final LinearLayout llScroll;

    @NonNull
    public final AiAssistantMenuView menuView;

    @NonNull
    public final NavigationView nvSidebar;

    @NonNull
    public final LinearLayout relTitle;

    /**
     * Binding of the included sidebar_ai_assistant layout rather than a plain view.
     * FragmentAiAssistantBindingImpl fills it from slot 3 and registers it as a contained binding.
     */
    @Nullable
    public final SidebarAiAssistantBinding sidebarAiAssistant;

    @NonNull
    public final TextView tvTitle;

    /**
     * A plain View whose visibility FragmentAiAssistantBindingImpl sets from mScrollFinish.
     */
    @NonNull
    public final View viewRecordLine;

    @NonNull
    public final ViewPager2 vp2Container;

    /**
     * Written only by the subclass setter and returned as-is by getAiAssistantViewModel.
     */
    @Bindable
    protected AiAssistantViewModel mAiAssistantViewModel;

    /**
     * A boxed Boolean, so it can be null. FragmentAiAssistantBindingImpl unboxes it with
     * safeUnbox, which treats null as false.
     */
    @Bindable
    protected Boolean mScrollFinish;

    /**
     * _localFieldCount is 1 when called from FragmentAiAssistantBindingImpl, for its single
     * observed field, the sidebar binding. Arguments must follow this order, because several share
     * the same type.
     */
    protected FragmentAiAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, DrawerLayout drawerLayout, ElasticScrollView esvScroll, ImageView ivCallAi,
            ImageView ivSideslip, LinearLayout llScroll, AiAssistantMenuView menuView,
            NavigationView nvSidebar, LinearLayout relTitle, SidebarAiAssistantBinding sidebarAiAssistant,
            TextView tvTitle, View viewRecordLine, ViewPager2 vp2Container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.drawerLayout = drawerLayout;
        this.esvScroll = esvScroll;
        this.ivCallAi = ivCallAi;
        this.ivSideslip = ivSideslip;
        this.llScroll = llScroll;
        this.menuView = menuView;
        this.nvSidebar = nvSidebar;
        this.relTitle = relTitle;
        this.sidebarAiAssistant = sidebarAiAssistant;
        this.tvTitle = tvTitle;
        this.viewRecordLine = viewRecordLine;
        this.vp2Container = vp2Container;
    }

    /**
     * FragmentAiAssistantBindingImpl implements this and only stores the value.
     */
    public abstract void setAiAssistantViewModel(@Nullable AiAssistantViewModel aiAssistantViewModel);

    @Nullable
    public AiAssistantViewModel getAiAssistantViewModel() {
        return mAiAssistantViewModel;
    }

    /**
     * FragmentAiAssistantBindingImpl implements this; it marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setScrollFinish(@Nullable Boolean scrollFinish);

    @Nullable
    public Boolean getScrollFinish() {
        return mScrollFinish;
    }

    /**
     * root provides the parent for layout parameters, and attachToRoot decides whether the view is
     * added to it.
     */
    @NonNull
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_assistant, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout parameters from the root element in XML are not
     * applied.
     */
    @NonNull
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_assistant, null, false, component);
    }

    /**
     * The view must come from fragment_ai_assistant, since the lookup is keyed by that layout id.
     */
    @NonNull
    public static FragmentAiAssistantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiAssistantBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library resolves this layout id to a subclass of this type.
        return (FragmentAiAssistantBinding) bind(component, view, R.layout.fragment_ai_assistant);
    }
}
