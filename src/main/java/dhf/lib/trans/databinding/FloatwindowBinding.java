/*
 * Wraps the floatwindow layout, whose root must be a LinearLayout and must contain the avatar view
 * iv_toolbar_avatar. The inflate overloads create the view and then hand it to bind. bind looks up
 * the avatar and, if it is absent, throws a NullPointerException naming the missing id instead of
 * returning a half-filled binding.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dhf.lib.base.ui.CircleImageView;
import dhf.lib.trans.R;

public final class FloatwindowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView ivToolbarAvatar;

    private FloatwindowBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivToolbarAvatar) {
        this.rootView = rootView;
        this.ivToolbarAvatar = ivToolbarAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * This method inflates with attachToParent false and adds the view itself, so the returned
     * binding wraps the inflated root and not the parent. When attachToParent is true, parent must
     * be non-null.
     */
    @NonNull
    public static FloatwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.floatwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatwindowBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the error message names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.iv_toolbar_avatar;
            CircleImageView ivToolbarAvatar = rootView.findViewById(id);
            if (ivToolbarAvatar == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the root of the given view to be that type.
            return new FloatwindowBinding((LinearLayout) rootView, ivToolbarAvatar);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
