/*
 * Builds and controls two floating overlay windows through the FloatWindow builder: an untagged
 * window made by initFlow and a translation window tagged "TRAN" made by initFlowTran. showTran
 * and build create the TRAN window on demand, isShow checks that it exists, and cancel destroys
 * both windows and resets the static state so a later build starts over. Translation text reaches
 * the window through one sticky LiveDataBus observer on "initFlowTran". That observer writes into
 * whichever TextView and scroll view the latest build stored in static fields. The window's move
 * button brings the current recording screen to the front through moveAppToFront and
 * isRunningForegroundToApp, and its quit button hides the window.
 */
package dhf.lib.trans.floatWindow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.activity.RecordTapeActivity;
import dhf.lib.trans.activity.RecordVoiceActivity;
import dhf.lib.trans.help.TranslateHelp;

public class FloatWindowIosUtil {
    /**
     * Tag given to the translation window by setTag; the lookups below use the same "TRAN" text as
     * a literal.
     */
    public static final String tran = "TRAN";
    private static final String img = "img";
    private static volatile FloatWindowIosUtil INSTANCE;

    private static boolean isOnly;

    private FloatWindowIosUtil() {
    }

    public static FloatWindowIosUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (FloatWindowIosUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FloatWindowIosUtil();
                }
            }
        }
        return INSTANCE;
    }


    private void initFlow() {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getBaseInstance());
        View view = inflater.inflate(R.layout.floatwindow, null);
        // While a recording runs, a tap swaps this window for the TRAN window, but only if both
        // windows exist; otherwise the tap just hides this window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TranslateHelp.getInstance().isRecording()) {
                    IFloatWindow tran = FloatWindow.get("TRAN");
                    if (tran != null && FloatWindow.get() != null) {
                        tran.show();
                        FloatWindow.get().hide();
                    }
                } else {
                    if (FloatWindow.get() != null)
                        FloatWindow.get().hide();
                }
            }
        });
        FloatWindow.with(BaseApplication.getBaseInstance())
                .setView(view)
                .setHeight(0, 0.2f)//设置悬浮控件高
                .setX(0)
                .setY(1, 0.3f)
                .setDesktopShow(true)//桌面显示
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onHide() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onMoveAnimStart() {

                    }

                    @Override
                    public void onMoveAnimEnd() {

                    }

                    @Override
                    public void onBackToDesktop() {

                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                })
                .setMoveType(3)
                .setFilter(false, AppCompatActivity.class)//设置指定页不显示悬浮框
                .setMoveStyle(500, new AccelerateInterpolator())//贴边动画时长以及插值器
                .build();
    }

    private void initFlowTran() {
        // isCoding stays true until cancel, so repeated calls never build a second TRAN window
        // while the first one is still registered.
        if (isCoding) {
            return;
        }
        isCoding = true;
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getBaseInstance());
        View view = inflater.inflate(R.layout.floatwindow_transle_ios, null);
        final TextView textView = view.findViewById(R.id.text_tran);
        final NonSwipeableViewPager viewPager = view.findViewById(R.id.float_scrollable);
        // Touch scrolling is switched off, so the text moves only when the observer calls
        // fullScroll.
        viewPager.setSwipeEnabled(false);
        ImageView ios_move = view.findViewById(R.id.ios_move);
        ImageView ios_quik = view.findViewById(R.id.ios_quik);
        ios_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TranslateHelp.getInstance().isRecording()) {
                    moveAppToFront();
                }
            }
        });
        ios_quik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the window; it stays registered under "TRAN", so showTran(true) can
                // bring it back without a rebuild.
                IFloatWindow tran = FloatWindow.get("TRAN");
                if (tran != null) {
                    tran.hide();
                }
            }
        });
        // This buffer is captured by this build's onShow and, on the first build only, by the
        // observer; both clear it before use.
        SpannableStringBuilder span = new SpannableStringBuilder();
        FloatWindow.with(BaseApplication.getBaseInstance())
                .setView(view)
                .setWidth(0, 1.0f)
                .setX(0)
                .setY(1, 0.0f)
                .setDesktopShow(true)//桌面显示
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {

                    }

                    @Override
                    public void onShow() {
                        // Each showing starts empty: the local buffer, the float data held by
                        // TranslateHelp and the visible text are all cleared.
                        span.clear();
                        TranslateHelp.getInstance().clearFloatData();
                        textView.setText("");
                    }

                    @Override
                    public void onHide() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onMoveAnimStart() {

                    }

                    @Override
                    public void onMoveAnimEnd() {

                    }

                    @Override
                    public void onBackToDesktop() {
                        // The TRAN window is shown again only with overlay permission, an active
                        // recording and record type 2; a NullPointerException inside, such as from
                        // a missing TRAN window, is caught and dropped.
                        if (PermissionUtil.isCanDrawOverlays()) {
                            try {
                                if (TranslateHelp.getInstance().isRecording()) {
                                    int currentRecordType = TranslateHelp.getInstance().getCurrentRecordType();
                                    if (currentRecordType == 2) {
                                        IFloatWindow tran = FloatWindow.get("TRAN");
                                        tran.show();
                                    }
                                }
                            } catch (NullPointerException e) {
                            }

                        }
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                })
                .setMoveType(2)
                .setFilter(false, AppCompatActivity.class)//设置指定页不显示悬浮框
                .setTag(tran)
                .build();

        // Sticky, so the last posted text shows as soon as this registers. It is registered once,
        // and each build points it at that build's views.
        tranText = textView;
        // These static fields are refreshed on every build, so the single observer always writes
        // to the most recently built views.
        tranPager = viewPager;
        // The observer is created and registered only on the first build; later builds return here
        // after swapping the view fields.
        if (tranObserver != null) {
            return;
        }
        tranObserver = new Observer<SpannableStringBuilder>() {
            @Override
            public void onChanged(SpannableStringBuilder spannableStringBuilder) {
                // The text is rebuilt on every change: the current value of floatResultMLD, a
                // newline, then the posted builder. For example, "Hello" in floatResultMLD and a
                // posted "Bonjour" display as "Hello\nBonjour".
                span.clear();
                if (TranslateHelp.floatResultMLD.getValue() != null) {
                    String s = TranslateHelp.floatResultMLD.getValue().toString();
                    span.append(s);
                    span.append("\n");
                }
                // After cancel, tranText is null, so posts are still received but nothing is
                // written to a view.
                if (spannableStringBuilder != null && tranText != null) {
                    span.append(spannableStringBuilder);
                    tranText.setText(span);
                    // Scrolls to the bottom so the newest line stays visible in the fixed-height
                    // view.
                    tranPager.fullScroll(View.FOCUS_DOWN);
                }
            }
        };
        // Observed forever, with no lifecycle owner, and never removed in this class; being
        // sticky, the last posted value is delivered right away.
        LiveDataBus.get("initFlowTran", SpannableStringBuilder.class).observeStickyForever(tranObserver);

    }

    /**
     * Returns the last non-empty line, or "" if none. For "first\nsecond\n", split drops the
     * trailing empty string, giving ["first", "second"], so "second" is returned.
     */
    private String getShowString(SpannableStringBuilder spannableStringBuilder) {
        String[] split = spannableStringBuilder.toString().split("\n");
        for (int i = split.length - 1; i >= 0; i--) {
            if (!split[i].isEmpty()) {
                return split[i];
            }
        }
        return "";

    }

    //将应用拉至前台
    private void moveAppToFront() {
        Bundle bundle = new Bundle();
        // Record types 2, 3 and 5 map to the tape, live and voice recording activities; any other
        // type does nothing.
        int currentRecordType = TranslateHelp.getInstance().getCurrentRecordType();
        bundle.putInt("KEY_RECORD_TYPE", currentRecordType);
        if (currentRecordType == 2) {
            isRunningForegroundToApp(BaseApplication.getBaseInstance(), RecordTapeActivity.class);
        } else if (currentRecordType == 3) {
            isRunningForegroundToApp(BaseApplication.getBaseInstance(), RecordLiveActivity.class);
        } else if (currentRecordType == 5) {
            isRunningForegroundToApp(BaseApplication.getBaseInstance(), RecordVoiceActivity.class);
        }
    }

    /**
     * Returns at once if the app's process is already in the foreground. Otherwise it moves the
     * first task whose base activity belongs to this package to the front and starts cls. If no
     * task matches, nothing happens.
     */
    public static void isRunningForegroundToApp(Context context, Class<?> cls) {
        if (isAppRunningForeground(context)) {
            return; //如果app界面处于前台
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); //获得当前运行的task 任务
        // At most 20 tasks are scanned; since Android 5.0 this call returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {


                KLog.d("唤醒到前台", "timerTask  pid " + taskInfo.id);
                KLog.d("唤醒到前台", "timerTask  processName " + taskInfo.topActivity.getPackageName());
                KLog.d("唤醒到前台", "timerTask  getPackageName " + context.getPackageName());
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                Intent intent = new Intent(context, cls);

                // FLAG_ACTIVITY_NEW_TASK is needed because the callers pass the application
                // context, not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     * True only when a process marked IMPORTANCE_FOREGROUND has the same name as this app's
     * process.
     */
    private static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    // entry activity 应用前台
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set by initFlowTran and cleared only by cancel.
     */
    private static boolean isCoding = false;

    /**
     * Static, so the observer outlives each window; cancel keeps it registered and clears only the
     * view fields it writes to.
     */
    private static Observer<SpannableStringBuilder> tranObserver;
    private static TextView tranText;
    private static NonSwipeableViewPager tranPager;

    /**
     * tran keeps the lookup made before initFlowTran, so a call that has to build the window
     * neither shows nor hides it; only a later call does.
     */
    public void showTran(boolean isShow) {
        IFloatWindow tran = FloatWindow.get("TRAN");
        if (tran == null) {
            initFlowTran();
        }
        if (tran != null) {
            if (isShow) {
                tran.show();
            } else {
                tran.hide();
            }
        }
    }

    /**
     * Creates the TRAN window if it does not exist yet, without changing its visibility.
     */
    public void build() {
        IFloatWindow tran = FloatWindow.get("TRAN");
        if (tran == null) {
            initFlowTran();
        }
    }

    //翻译悬浮窗是否已创建
    public boolean isShow() {
        return FloatWindow.get("TRAN") != null;
    }

    /**
     * Destroys the untagged window and the TRAN window, then resets isCoding so the next build
     * runs again; clearing the views stops the still-registered observer from writing.
     */
    public void cancel() {
        FloatWindow.destroy();
        FloatWindow.destroy("TRAN");
        isCoding = false;
        tranText = null;
        tranPager = null;
    }
}
