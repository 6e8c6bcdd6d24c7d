/*
 * Wraps the item_group_list_view layout: an icon, a line view and two text views under a
 * ConstraintLayout root. inflate produces the tree, optionally attaches it, then calls bind. bind
 * looks up the four children by id and builds the binding, or throws naming the first child not
 * found.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class ItemGroupListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView sizeGroup;

  @NonNull
  public final TextView titleGroup;

  private ItemGroupListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView line, @NonNull TextView sizeGroup,
      @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.line = line;
    this.sizeGroup = sizeGroup;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached row with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root; attachment, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.item_group_list_view, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Unlike the group-item bindings, the root is not exposed as a named field here; it is
      // reached only through getRoot.
      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.size_group;
      TextView sizeGroup = rootView.findViewById(id);
      if (sizeGroup == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextView titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a non-ConstraintLayout root throws a
      // ClassCastException at this point.
      return new ItemGroupListViewBinding((ConstraintLayout) rootView, imageIcon, line, sizeGroup,
          titleGroup);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
