/*
 * Gives typed access to the layout_empty_record layout, a ConstraintLayout root that is also
 * exposed as clSearchContainer, plus a single child view found by ID. Both inflate overloads end
 * in bind. bind throws a NullPointerException naming view_bottom if that child is absent.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class LayoutEmptyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  /**
   * Declared as a plain View, so any view type carrying the view_bottom ID satisfies bind.
   */
  @NonNull
  public final View viewBottom;

  private LayoutEmptyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchContainer, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clSearchContainer = clSearchContainer;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to the parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID check.
      ConstraintLayout clSearchContainer = (ConstraintLayout) rootView;

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView and clSearchContainer are the same ConstraintLayout, so getRoot and
      // clSearchContainer return one object.
      return new LayoutEmptyRecordBinding((ConstraintLayout) rootView, clSearchContainer,
          viewBottom);
    }
    // The only ID that can be missing here is view_bottom. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
