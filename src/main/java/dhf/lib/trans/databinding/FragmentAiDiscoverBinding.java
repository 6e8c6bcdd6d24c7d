/*
 * Declares the single RecyclerView field for the fragment_ai_discover layout, plus the static
 * inflate and bind entry points, each of which ends in inflateInternal or bind with that layout
 * id. Overloads without a component argument forward the default component from DataBindingUtil. A
 * subclass sets the field once through the constructor.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentAiDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItem;

    /**
     * _localFieldCount sizes the superclass's table of observed local fields; the subclass passes
     * in the view it found.
     */
    protected FragmentAiDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvItem = rvItem;
    }


    @NonNull
    public static FragmentAiDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentAiDiscoverBinding>inflateInternal(inflater, R.layout.fragment_ai_discover, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root gets no layout parameters from a container.
        return androidx.databinding.ViewDataBinding.<FragmentAiDiscoverBinding>inflateInternal(inflater, R.layout.fragment_ai_discover, null, false, component);
    }
    @NonNull
    public static FragmentAiDiscoverBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a binding already attached to view when there is one.
        return (FragmentAiDiscoverBinding)bind(component, view, R.layout.fragment_ai_discover);
    }
}
