/*
 * Abstract binding base for the topbar_ai_role layout. It keeps references to the role image and
 * the left text view, holds the bindable title, and offers static factories that inflate the
 * layout or bind an existing view through ViewDataBinding and DataBindingUtil. Writing the title
 * to a view is left to the subclass through setTitle.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.base.ui.RoundCornerImageView;
import dhf.lib.trans.R;

public abstract class TopbarAiRoleBinding extends ViewDataBinding {
    @NonNull
    public final RoundCornerImageView ivRole;
    @NonNull
    public final TextView tvTopbarLeft;
    @Bindable
    protected String mTitle;

    /**
     * The view arguments arrive in this parameter order and must match the order the subclass
     * passes them in.
     */
    protected TopbarAiRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundCornerImageView ivRole
        , TextView tvTopbarLeft
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRole = ivRole;
        this.tvTopbarLeft = tvTopbarLeft;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static TopbarAiRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default one from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopbarAiRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.topbar_ai_role and returns its binding. root and attachToRoot act as
        // they do for LayoutInflater.
        return ViewDataBinding.<TopbarAiRoleBinding>inflateInternal(inflater, R.layout.topbar_ai_role, root, attachToRoot, component);
    }
    @NonNull
    public static TopbarAiRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopbarAiRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new root is not attached and its layout params are not resolved
        // against any parent.
        return ViewDataBinding.<TopbarAiRoleBinding>inflateInternal(inflater, R.layout.topbar_ai_role, null, false, component);
    }
    public static TopbarAiRoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopbarAiRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from topbar_ai_role and casts the result to this type.
        return (TopbarAiRoleBinding)bind(component, view, R.layout.topbar_ai_role);
    }
}
