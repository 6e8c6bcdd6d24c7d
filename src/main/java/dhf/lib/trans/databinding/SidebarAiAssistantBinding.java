/*
 * Holds the sidebar assistant layout's four views and one bindable string, the use-count text, and
 * offers inflate and bind entry points for the sidebar_ai_assistant layout. getUseCountStr reads
 * the protected field directly, while setting it is left to the subclass, which also marks the
 * binding dirty and schedules the text update. The inflate and bind overloads that take no
 * component pass the default component from DataBindingUtil.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.base.ui.CircleImageView;
import dhf.lib.trans.R;

public abstract class SidebarAiAssistantBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUseCount;

  @Bindable
  protected String mUseCountStr;

  /**
   * Views are stored in parameter order; three of them share the TextView or ImageView type, so a
   * swapped argument would not be caught by the compiler.
   */
  protected SidebarAiAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAppLogo, ImageView ivVipCrown, TextView tvAppName, TextView tvUseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
    this.ivVipCrown = ivVipCrown;
    this.tvAppName = tvAppName;
    this.tvUseCount = tvUseCount;
  }

  /**
   * Implementations must store the value in mUseCountStr, because the getter returns only that
   * field.
   */
  public abstract void setUseCountStr(@Nullable String useCountStr);

  @Nullable
  public String getUseCountStr() {
    // Returns null until a value has been set.
    return mUseCountStr;
  }

  @NonNull
  public static SidebarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SidebarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated layout is added to it.
    return ViewDataBinding.<SidebarAiAssistantBinding>inflateInternal(inflater, R.layout.sidebar_ai_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static SidebarAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SidebarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SidebarAiAssistantBinding>inflateInternal(inflater, R.layout.sidebar_ai_assistant, null, false, component);
  }

  public static SidebarAiAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SidebarAiAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    return (SidebarAiAssistantBinding)bind(component, view, R.layout.sidebar_ai_assistant);
  }
}
