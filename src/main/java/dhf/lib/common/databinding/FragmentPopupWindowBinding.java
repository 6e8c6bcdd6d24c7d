/*
 * Declares the typed holder for the popup window layout: back and title text views fixed at
 * construction, title and back-visibility variables with getters, and static factories that
 * inflate R.layout.fragment_popup_window or attach to a view already inflated from it. The data
 * binding library returns the concrete subclass, which implements the two abstract setters.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import dhf.lib.common.R;

public abstract class FragmentPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by subclass setters and read by the getters; null until set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBack;

  protected FragmentPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  @NonNull
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default component; the deprecated overload takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupWindowBinding>inflateInternal(inflater, R.layout.fragment_popup_window, root, attachToRoot, component);
  }

  public static FragmentPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopupWindowBinding)bind(component, view, R.layout.fragment_popup_window);
  }
}
