/*
 * Gives typed access to the item_record_text_list layout, which is a ConstraintLayout root holding
 * left and right containers, each with a text view. Both inflate overloads end in bind. bind looks
 * up the four child views by ID, reuses the root as clParentContainer, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class ItemRecordTextListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final ConstraintLayout clParentContainer;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final TextView contentLeft;

  @NonNull
  public final TextView contentRight;

  private ItemRecordTextListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftContainer, @NonNull ConstraintLayout clParentContainer,
      @NonNull ConstraintLayout clRightContainer, @NonNull TextView contentLeft,
      @NonNull TextView contentRight) {
    this.rootView = rootView;
    this.clLeftContainer = clLeftContainer;
    this.clParentContainer = clParentContainer;
    this.clRightContainer = clRightContainer;
    this.contentLeft = contentLeft;
    this.contentRight = contentRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added manually only when the flag is set. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_record_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordTextListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before the null check, so a break leaves the missing view's
    // ID available for the message below.
    missingId: {
      id = R.id.cl_left_container;
      ConstraintLayout clLeftContainer = rootView.findViewById(id);
      if (clLeftContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout clParentContainer = (ConstraintLayout) rootView;

      id = R.id.cl_right_container;
      ConstraintLayout clRightContainer = rootView.findViewById(id);
      if (clRightContainer == null) {
        break missingId;
      }

      id = R.id.content_left;
      TextView contentLeft = rootView.findViewById(id);
      if (contentLeft == null) {
        break missingId;
      }

      id = R.id.content_right;
      TextView contentRight = rootView.findViewById(id);
      if (contentRight == null) {
        break missingId;
      }

      // The root is cast again here for getRoot, making getRoot and clParentContainer identical.
      return new ItemRecordTextListBinding((ConstraintLayout) rootView, clLeftContainer,
          clParentContainer, clRightContainer, contentLeft, contentRight);
    }
    // The numeric ID is resolved to its resource name, so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
