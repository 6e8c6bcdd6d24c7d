/*
 * Typed base binding for the fragment_ai_check_speak layout. It holds a RecyclerView, an image,
 * two text views, and the binding of an included top bar layout typed ViewTransTopBarBinding.
 * There are no variables. All factory methods go through ViewDataBinding.inflateInternal or the
 * library lookup keyed by R.layout.fragment_ai_check_speak, which returns the concrete binding the
 * library maps to that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public abstract class FragmentAiCheckSpeakBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView aiCheckListview;

    @NonNull
    public final ImageView imageAi;

    /**
     * Binding of the included top bar layout rather than a plain view; it is declared nullable,
     * unlike the other fields.
     */
    @Nullable
    public final ViewTransTopBarBinding layoutTopbar;

    @NonNull
    public final TextView textAi;

    @NonNull
    public final TextView textAiHint;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the concrete subclass
     * tracks. The views must be supplied in this parameter order, since two of them share the
     * TextView type.
     */
    protected FragmentAiCheckSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView aiCheckListview, ImageView imageAi, ViewTransTopBarBinding layoutTopbar, TextView textAi,
            TextView textAiHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiCheckListview = aiCheckListview;
        this.imageAi = imageAi;
        this.layoutTopbar = layoutTopbar;
        this.textAi = textAi;
        this.textAiHint = textAiHint;
    }

    /**
     * root provides the parent for layout parameters, and attachToRoot decides whether the
     * inflated view is added to it.
     */
    @NonNull
    public static FragmentAiCheckSpeakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiCheckSpeakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_check_speak, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attach, so layout parameters written on the root element in
     * XML are not applied.
     */
    @NonNull
    public static FragmentAiCheckSpeakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiCheckSpeakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_check_speak, null, false, component);
    }

    /**
     * Wraps an already inflated view, which must come from fragment_ai_check_speak because the
     * lookup is keyed by that layout id.
     */
    @NonNull
    public static FragmentAiCheckSpeakBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiCheckSpeakBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library resolves this layout id to a subclass of this type.
        return (FragmentAiCheckSpeakBinding) bind(component, view, R.layout.fragment_ai_check_speak);
    }
}
