/*
 * Wraps the dialog_text_size layout, whose root must be a ConstraintLayout, and exposes three
 * child views as non-null fields. inflate builds the tree and passes it to bind. bind checks each
 * required id in order and throws a NullPointerException naming the first one that is missing.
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

import com.google.android.material.tabs.TabLayout;

import dhf.lib.trans.R;
import dhf.lib.trans.ui.IndicatorView;

public final class DialogTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView main2Indicator;

  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final TextView tvTitle;

  private DialogTextSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView main2Indicator, @NonNull TabLayout tbWallpaperHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.main2Indicator = main2Indicator;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and the view is added to the parent only when
    // requested; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.main2_indicator;
      IndicatorView main2Indicator = rootView.findViewById(id);
      if (main2Indicator == null) {
        break missingId;
      }

      id = R.id.tb_wallpaper_header;
      TabLayout tbWallpaperHeader = rootView.findViewById(id);
      if (tbWallpaperHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogTextSizeBinding((ConstraintLayout) rootView, main2Indicator,
          tbWallpaperHeader, tvTitle);
    }
    // The numeric id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
