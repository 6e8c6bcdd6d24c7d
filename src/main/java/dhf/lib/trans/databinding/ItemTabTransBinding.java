/*
 * Gives typed access to the item_tab_trans layout, whose root is a LinearLayout holding an icon, a
 * title and a description. The inflate overloads delegate to bind, which finds the three children
 * by ID and reuses the root as itemRel. If any child is missing, it throws a NullPointerException
 * naming that ID.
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
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class ItemTabTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout itemRel;

  @NonNull
  public final TextView itemTitle;

  private ItemTabTransBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDescribe,
      @NonNull ImageView itemIcon, @NonNull LinearLayout itemRel, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescribe = itemDescribe;
    this.itemIcon = itemIcon;
    this.itemRel = itemRel;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, and the root is added to the parent afterwards only
    // if asked. Parent must then be non-null.
    View root = inflater.inflate(R.layout.item_tab_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabTransBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a required view was missing. id still holds that view's ID
    // for the error below.
    missingId: {
      id = R.id.item_describe;
      TextView itemDescribe = rootView.findViewById(id);
      if (itemDescribe == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // itemRel is the root itself, cast rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout itemRel = (LinearLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView and itemRel refer to the same LinearLayout, so getRoot and itemRel return one
      // object.
      return new ItemTabTransBinding((LinearLayout) rootView, itemDescribe, itemIcon, itemRel,
          itemTitle);
    }
    // Converts the integer ID into its resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
