/*
 * Abstract data-binding handle for the dialog_edit_single_line_content layout. It exposes the edit
 * field and the cancel and confirm texts as final fields and stores the title and tips values.
 * Pushing those values into views is left to the subclass. Every static inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id; the variants without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

/**
 * Handle to the views of dialog_edit_single_line_content. The title and tips texts follow the
 * title and tips variables.
 */
public abstract class DialogEditSingleLineContentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Shown under the field, for example the length limit.
   */
  @Bindable
  protected String mTips;

  @Bindable
  protected String mTitle;

  /**
   * Called by the generated subclass with the views it has located; _localFieldCount is the number
   * of observable fields the layout watches.
   */
  protected DialogEditSingleLineContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Abstract so the implementation can mark tips dirty and schedule a rebind, not only store the
   * value.
   */
  public abstract void setTips(@Nullable String tips);

  @Nullable
  public String getTips() {
    return mTips;
  }

  /**
   * Same contract as setTips, for the title text.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * root supplies layout parameters; the tree is added to it only when attachToRoot is true.
   */
  @NonNull
  public static DialogEditSingleLineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditSingleLineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditSingleLineContentBinding>inflateInternal(inflater, R.layout.dialog_edit_single_line_content, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditSingleLineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditSingleLineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root gets no layout parameters from a
    // container here.
    return ViewDataBinding.<DialogEditSingleLineContentBinding>inflateInternal(inflater, R.layout.dialog_edit_single_line_content, null, false, component);
  }

  @NonNull
  public static DialogEditSingleLineContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditSingleLineContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (DialogEditSingleLineContentBinding)bind(component, view, R.layout.dialog_edit_single_line_content);
  }
}
