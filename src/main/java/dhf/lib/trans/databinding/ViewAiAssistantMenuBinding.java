/*
 * Abstract binding base for the view_ai_assistant_menu layout. It exposes the binding of an
 * included speaker layout and a RecyclerView, and offers static factories that inflate the layout
 * or bind an existing view. It declares no bindable variables of its own.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public abstract class ViewAiAssistantMenuBinding extends ViewDataBinding {
    @NonNull
    public final LayoutAiSpeakerBinding layoutAiSpeaker;
    @NonNull
    public final RecyclerView rvItems;

    /**
     * Parameter order must match the order in which the subclass passes the bound objects.
     */
    protected ViewAiAssistantMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutAiSpeakerBinding layoutAiSpeaker
        , RecyclerView rvItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAiSpeaker = layoutAiSpeaker;
        this.rvItems = rvItems;
    }
    @NonNull
    public static ViewAiAssistantMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default one from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAiAssistantMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_ai_assistant_menu; root and attachToRoot act as they do for
        // LayoutInflater.
        return ViewDataBinding.<ViewAiAssistantMenuBinding>inflateInternal(inflater, R.layout.view_ai_assistant_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAiAssistantMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAiAssistantMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the result.
        return ViewDataBinding.<ViewAiAssistantMenuBinding>inflateInternal(inflater, R.layout.view_ai_assistant_menu, null, false, component);
    }
    public static ViewAiAssistantMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAiAssistantMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from view_ai_assistant_menu and casts the result to this
        // type.
        return (ViewAiAssistantMenuBinding)bind(component, view, R.layout.view_ai_assistant_menu);
    }
}
