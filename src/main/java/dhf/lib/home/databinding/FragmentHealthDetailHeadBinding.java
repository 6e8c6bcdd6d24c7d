/*
 * Holds plain view bindings for R.layout.fragment_health_detail_head: a LinearLayout root, a
 * nested LayoutHealthDetailHeadBinding for the included head, and a ViewPager2. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each required child and
 * fails with a NullPointerException naming the first one it cannot find.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dhf.lib.home.R;

public final class FragmentHealthDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHealthDetailHeadBinding layoutHealthHead;

  @NonNull
  public final ViewPager2 vpHealthDetail;

  private FragmentHealthDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHealthDetailHeadBinding layoutHealthHead,
      @NonNull ViewPager2 vpHealthDetail) {
    this.rootView = rootView;
    this.layoutHealthHead = layoutHealthHead;
    this.vpHealthDetail = vpHealthDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_health_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.layout_health_head;
      View layoutHealthHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthHead == null) {
        break missingId;
      }
      LayoutHealthDetailHeadBinding binding_layoutHealthHead = LayoutHealthDetailHeadBinding.bind(layoutHealthHead);

      id = R.id.vp_health_detail;
      ViewPager2 vpHealthDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpHealthDetail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentHealthDetailHeadBinding((LinearLayout) rootView, binding_layoutHealthHead, vpHealthDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
