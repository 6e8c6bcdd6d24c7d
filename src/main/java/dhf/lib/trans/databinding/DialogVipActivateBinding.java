/*
 * Gives typed access to the fifteen named views of the dialog_vip_activate layout. Every factory
 * method here ends in either ViewDataBinding.inflateInternal or the library's bind(Object, View,
 * int) lookup. Both are keyed by R.layout.dialog_vip_activate and return whatever concrete binding
 * the data binding library maps to that layout, such as DialogVipActivateBindingImpl. That
 * subclass resolves the views and passes them to the constructor, which only stores them. The
 * overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class DialogVipActivateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContentContainer;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final ImageView icAdFree;

    @NonNull
    public final ImageView icPop;

    @NonNull
    public final ImageView icRecord;

    @NonNull
    public final ImageView icVipCrown;

    @NonNull
    public final ImageView icWhiteNoise;

    @NonNull
    public final LinearLayoutCompat llTopContainer;

    @NonNull
    public final TextView tvActivate;

    @NonNull
    public final TextView tvAdFree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPop;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTranslation;

    @NonNull
    public final TextView tvWhiteNoise;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track;
     * DialogVipActivateBindingImpl passes 0. The subclass supplies each view in exactly this
     * parameter order, so swapping two parameters of the same type would still compile but would
     * store the wrong view in each field.
     */
    protected DialogVipActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clContentContainer, ConstraintLayout clTopContainer, ImageView icAdFree,
            ImageView icPop, ImageView icRecord, ImageView icVipCrown, ImageView icWhiteNoise,
            LinearLayoutCompat llTopContainer, TextView tvActivate, TextView tvAdFree, TextView tvContent,
            TextView tvPop, TextView tvTitle, TextView tvTranslation, TextView tvWhiteNoise) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContentContainer = clContentContainer;
        this.clTopContainer = clTopContainer;
        this.icAdFree = icAdFree;
        this.icPop = icPop;
        this.icRecord = icRecord;
        this.icVipCrown = icVipCrown;
        this.icWhiteNoise = icWhiteNoise;
        this.llTopContainer = llTopContainer;
        this.tvActivate = tvActivate;
        this.tvAdFree = tvAdFree;
        this.tvContent = tvContent;
        this.tvPop = tvPop;
        this.tvTitle = tvTitle;
        this.tvTranslation = tvTranslation;
        this.tvWhiteNoise = tvWhiteNoise;
    }

    /**
     * root supplies the parent used to build the inflated root's layout parameters, and
     * attachToRoot decides whether the inflated view is also added to it.
     */
    @NonNull
    public static DialogVipActivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload, but uses the given component instead of the default
     * one.
     */
    @NonNull
    @Deprecated
    public static DialogVipActivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_activate, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the layout parameters written on the root
     * element in XML are not applied here.
     */
    @NonNull
    public static DialogVipActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the single-argument overload, but uses the given component.
     */
    @NonNull
    @Deprecated
    public static DialogVipActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_activate, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view must come from dialog_vip_activate because
     * the lookup is keyed by that layout id.
     */
    @NonNull
    public static DialogVipActivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipActivateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library resolves this layout id to a subclass of this type.
        return (DialogVipActivateBinding) bind(component, view, R.layout.dialog_vip_activate);
    }
}
