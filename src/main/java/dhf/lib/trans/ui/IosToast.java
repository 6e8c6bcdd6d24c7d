/*
 * Shows a Toast whose view is inflated from view_ios_toast, with the given text placed in
 * tv_content, wrapped in a centered horizontal LinearLayout; gravity and yOffset set where on
 * screen the toast appears.
 */
package dhf.lib.trans.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dhf.lib.trans.R;

public class IosToast {

    public static void showToast(final Context context, final LayoutInflater inflater, int yOffset, int gravity, final String content) {
        Toast toast = new Toast(context);
        toast.setGravity(gravity, 0, yOffset);

        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        parent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Inflating with a null root drops the layout's own root LayoutParams, so the wrap-content
        // LinearLayout parent decides its size.
        View content_view = inflater.inflate(R.layout.view_ios_toast, null);
        ((TextView) content_view.findViewById(R.id.tv_content)).setText(content);

        parent.addView(content_view);

        toast.setView(parent);
        toast.show();
    }
}
