/*
 * Gets the overlay permission for callers that may not be activities. request answers at once when
 * the permission is already held. Otherwise it queues the listener, and only the first waiter
 * starts this activity, which opens the system overlay settings for the package. On return the
 * permission is checked again, and the queue is copied and emptied under the class lock that
 * request also uses. Each waiter then hears the one outcome before the activity finishes.
 */
package dhf.lib.trans.floatWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible activity that asks the system for the overlay permission ("display over other apps")
 * and tells the waiting listeners whether it was granted.
 */
public class FloatActivity extends Activity {
    private static final int REQUEST_OVERLAY = 756;
    private static final List<PermissionListener> listeners = new ArrayList<>();

    public static synchronized void request(Context context, PermissionListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            listener.onSuccess();
            return;
        }
        listeners.add(listener);
        // The settings screen is opened once even when several requests wait for it.
        if (listeners.size() == 1) {
            Intent intent = new Intent(context, FloatActivity.class);
            // This flag is needed because the context may be the application, which cannot start
            // an activity into an existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            // resultCode is ignored because the settings screen gives no answer, so the permission
            // itself is read again.
            boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
            List<PermissionListener> waiting;
            synchronized (FloatActivity.class) {
                waiting = new ArrayList<>(listeners);
                listeners.clear();
            }
            // Listeners run outside the lock, so a request made meanwhile finds the list empty and
            // starts a new round.
            for (PermissionListener listener : waiting) {
                if (granted) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            finish();
        }
    }
}
