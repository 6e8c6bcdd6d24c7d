/*
 * Declares the binding for the fragment_edit_content layout: it holds the edit field, a text view
 * and the included top bar binding. It also offers factories that inflate or bind that layout.
 * Every overload funnels into inflateInternal or bind with R.layout.fragment_edit_content, and
 * uses the default component when none is given.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentEditContentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView etText;

  @NonNull
  public final ViewTransTopBarBinding viewTopbar;

  /**
   * Subclasses pass the views they located in the inflated tree. The fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected FragmentEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView etText, ViewTransTopBarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etText = etText;
    this.viewTopbar = viewTopbar;
  }

  @NonNull
  public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the root to parent. With false, parent is used only to resolve
    // layout parameters.
    return ViewDataBinding.<FragmentEditContentBinding>inflateInternal(inflater, R.layout.fragment_edit_content, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root comes back detached, and the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<FragmentEditContentBinding>inflateInternal(inflater, R.layout.fragment_edit_content, null, false, component);
  }

  public static FragmentEditContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create for the view.
    return (FragmentEditContentBinding)bind(component, view, R.layout.fragment_edit_content);
  }
}
