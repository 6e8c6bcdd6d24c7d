/*
 * Wraps the item_record_more layout: an icon and a title inside a LinearLayout root, which is also
 * exposed as itemRel. inflate builds the row, attaches it to a parent on request and calls bind.
 * bind finds the icon and the title by id and throws, naming the first missing view, if either is
 * absent.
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

public final class ItemRecordMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout itemRel;

  @NonNull
  public final TextView itemTitle;

  private ItemRecordMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout itemRel, @NonNull TextView itemTitle) {
    this.rootView = rootView;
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
  public static ItemRecordMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself; attaching is handled separately just below.
    View root = inflater.inflate(R.layout.item_record_more, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordMoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // itemRel is the root itself, so this cast comes between the two lookups. A non-LinearLayout
      // root throws a ClassCastException before the title is searched.
      LinearLayout itemRel = (LinearLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView and itemRel end up as the same object.
      return new ItemRecordMoreBinding((LinearLayout) rootView, itemIcon, itemRel, itemTitle);
    }
    // A missing icon or title is reported by resource name; id holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
