/*
 * Keeps the running Application reachable through a static reference and records each Activity
 * with AppManager from its creation until its destruction. It also holds one DhfSwitch, built on
 * first request, whose concrete type a subclass chooses by overriding newDhfSwitch.
 */
package dhf.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import dhf.lib.base.manager.AppManager;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private DhfSwitch dhfSwitch;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the callbacks are registered, so code reached later in startup can
        // already call getInstance. Before this point it returns null.
        sInstance = this;
        // Only create and destroy are forwarded, so AppManager keeps an Activity from onCreate
        // until onDestroy, including while it is stopped or paused.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * getInstance and getBaseInstance return the same field.
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static BaseApplication getBaseInstance() {
        return sInstance;
    }

    public DhfSwitch getDhfSwitch() {
        // Built on the first call and reused afterwards, so the newDhfSwitch override chooses the
        // switch for the whole process.
        if (dhfSwitch == null) {
            dhfSwitch = newDhfSwitch();
        }
        return dhfSwitch;
    }

    /** 子类改写以提供自己的功能开关 */
    public DhfSwitch newDhfSwitch() {
        return new DhfSwitch();
    }
}
