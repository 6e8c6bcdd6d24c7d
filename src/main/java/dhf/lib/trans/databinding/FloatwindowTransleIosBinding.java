/*
 * Wraps the floatwindow_transle_ios layout, whose root is a ConstraintLayout. It requires four
 * views: two images, a text view and a nested ConstraintLayout. Both inflate overloads go through
 * bind, which looks each view up by id in a fixed order and stops at the first one that is
 * missing. When a view is missing, bind throws a NullPointerException naming that view's resource.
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

public final class FloatwindowTransleIosBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iosMove;

    @NonNull
    public final ImageView iosQuik;

    @NonNull
    public final TextView textTran;

    /**
     * A ConstraintLayout separate from rootView, found by the id text_view_group.
     */
    @NonNull
    public final ConstraintLayout textViewGroup;

    private FloatwindowTransleIosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iosMove,
            @NonNull ImageView iosQuik, @NonNull TextView textTran, @NonNull ConstraintLayout textViewGroup) {
        this.rootView = rootView;
        this.iosMove = iosMove;
        this.iosQuik = iosQuik;
        this.textTran = textTran;
        this.textViewGroup = textViewGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatwindowTransleIosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatwindowTransleIosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and is added manually, so bind always receives
        // the inflated root and not the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.floatwindow_transle_ios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatwindowTransleIosBinding bind(@NonNull View rootView) {
        // Lookups run in the order ios_move, ios_quik, text_tran, text_view_group. If ios_move is
        // found but ios_quik is not, id still holds R.id.ios_quik at the break, so the message
        // names ios_quik.
        int id;
        missingId: {
            id = R.id.ios_move;
            ImageView iosMove = rootView.findViewById(id);
            if (iosMove == null) {
                break missingId;
            }

            id = R.id.ios_quik;
            ImageView iosQuik = rootView.findViewById(id);
            if (iosQuik == null) {
                break missingId;
            }

            id = R.id.text_tran;
            TextView textTran = rootView.findViewById(id);
            if (textTran == null) {
                break missingId;
            }

            id = R.id.text_view_group;
            ConstraintLayout textViewGroup = rootView.findViewById(id);
            if (textViewGroup == null) {
                break missingId;
            }

            // The root cast requires rootView itself to be a ConstraintLayout.
            return new FloatwindowTransleIosBinding((ConstraintLayout) rootView, iosMove, iosQuik, textTran,
                    textViewGroup);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
