/*
 * Keeps a stack of open activities so that other code can reach the topmost one or close them all.
 */
package dhf.lib.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 记录已打开的 Activity（由 BaseApplication 的生命周期回调维护）
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 最后打开的、还在的 Activity */
    public Activity currentActivity() {
        // Returns null when no activity is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 关闭全部（如退出登录） */
    public void finishAllActivity() {
        // Iterates over a copy so that removals triggered while activities finish cannot disturb
        // the loop; the stack is then cleared regardless.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
