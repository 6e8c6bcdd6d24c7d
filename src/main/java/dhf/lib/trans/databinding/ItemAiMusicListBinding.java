/*
 * Wraps the item_ai_music_list layout and exposes, next to the ConstraintLayout root, a
 * RelativeLayout container, delete and play ImageViews, and song-name and title TextViews. The
 * single-argument inflate delegates with no parent. The three-argument form inflates, optionally
 * attaches, and passes the root to bind. bind resolves the five children in declaration order and
 * either returns a fully populated instance or throws, so no field of a returned binding is null.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class ItemAiMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemPlay;

  @NonNull
  public final TextView itemSongName;

  @NonNull
  public final TextView itemTitle;

  private ItemAiMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView itemDelete,
      @NonNull ImageView itemPlay, @NonNull TextView itemSongName, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemDelete = itemDelete;
    this.itemPlay = itemPlay;
    this.itemSongName = itemSongName;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached;
    // the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups stop at the first miss through break missingId, so later ids are never
      // searched once one view is absent.
      id = R.id.item_container;
      RelativeLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_play;
      ImageView itemPlay = rootView.findViewById(id);
      if (itemPlay == null) {
        break missingId;
      }

      id = R.id.item_song_name;
      TextView itemSongName = rootView.findViewById(id);
      if (itemSongName == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so if the layout's top view is not a ConstraintLayout
      // this throws ClassCastException even after all five lookups succeeded.
      return new ItemAiMusicListBinding((ConstraintLayout) rootView, itemContainer, itemDelete,
          itemPlay, itemSongName, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
