/*
 * Starts activities by class with an Intent built on the application context from BaseApplication.
 * One method passes a Bundle under the extra key fragment_data and waits for a result, one starts
 * plainly from an Activity, and one starts from the application itself.
 */
package dhf.lib.trans.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dhf.lib.base.BaseApplication;

public class ActivityUtil {

    public static void startContentActivityForResult(Activity context, Class clazz, Bundle bun, int requestcode) {
        Intent intent = new Intent(BaseApplication.getInstance(), clazz);
        intent.putExtra("fragment_data", bun);
        context.startActivityForResult(intent, requestcode);
    }

    public static void startContentActivity(Activity context, Class clazz) {
        Intent intent = new Intent(BaseApplication.getInstance(), clazz);
        context.startActivity(intent);
    }

    public static void startAppApplicationActivity(Class clazz) {
        Intent intent = new Intent(BaseApplication.getInstance(), clazz);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }



}
