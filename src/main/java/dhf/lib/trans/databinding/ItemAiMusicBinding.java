/*
 * Binds the item_ai_music layout to typed view references: an ImageView, a RoundCornerCacheImgView
 * and two TextViews under a ConstraintLayout root. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up the four children by id in a fixed order and builds the
 * binding only when all of them are found. Callers then read the public final fields instead of
 * searching the tree themselves.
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

import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.trans.R;

public final class ItemAiMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemEar;

  @NonNull
  public final RoundCornerCacheImgView itemImage;

  @NonNull
  public final TextView itemLoveCount;

  @NonNull
  public final TextView itemName;

  private ItemAiMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemEar,
      @NonNull RoundCornerCacheImgView itemImage, @NonNull TextView itemLoveCount,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemEar = itemEar;
    this.itemImage = itemImage;
    this.itemLoveCount = itemLoveCount;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so root is the layout's
    // own top view rather than the parent, while the parent still supplies layout params. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_ear;
      ImageView itemEar = rootView.findViewById(id);
      if (itemEar == null) {
        break missingId;
      }

      id = R.id.item_image;
      RoundCornerCacheImgView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_love_count;
      TextView itemLoveCount = rootView.findViewById(id);
      if (itemLoveCount == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemAiMusicBinding((ConstraintLayout) rootView, itemEar, itemImage, itemLoveCount,
          itemName);
    }
    // id still holds the first id whose lookup came back null, so the message names that view; for
    // example, it names item_image when only item_ear was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
