/*
 * Puts the builder's view on screen as an overlay window and keeps it there for one FloatWindow.B.
 * The constructor turns the builder's size and position into window parameters and adds dragging
 * unless the move type forbids it. It also registers activity lifecycle callbacks on the
 * application: each resumed page decides show or hide through the filter classes, and the count of
 * started pages reaching zero counts as going to the desktop. show and hide both check isShow, so
 * the view is added or removed once per change, and dismiss unregisters the callbacks. A release
 * after a drag snaps the window to a side or back to its start through an animator that moves it
 * frame by frame.
 */
package dhf.lib.trans.floatWindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The window behind IFloatWindow: a view added to the WindowManager as an overlay, shown or
 * hidden as the user moves between the app's activities and the desktop, and dragged as its move
 * type allows.
 */
class FloatWindowImpl extends IFloatWindow implements LifecycleListener {
    private final FloatWindow.B b;
    private final WindowManager windowManager;
    /**
     * Position and size are kept here and reused for each addView, so a window moved while hidden
     * comes back where it was left.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Application.ActivityLifecycleCallbacks callbacks;
    private boolean isShow;
    private int startedActivities;

    FloatWindowImpl(FloatWindow.B b) {
        this.b = b;
        windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is the overlay type allowed from Android O on; earlier releases
        // use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable means keys and input focus stay with the app underneath, while touches on
        // the view still arrive.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With START | TOP, x and y count from the top start corner of the screen.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        // fixed and inactive windows get no touch listener, so they cannot be dragged.
        if (b.moveType != MoveType.fixed && b.moveType != MoveType.inactive) {
            initTouch();
        }
        // The page in front when the window is built was started before these callbacks, so it
        // is counted here; otherwise switching to the next page would look like leaving the app.
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        startedActivities = state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 0;
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Counts started minus stopped pages. For example, a window built in front gives
                // 1, opening page B makes 2, and stopping page A brings it back to 1; only the
                // last stop reaching 0 means the desktop.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isShownIn(activity)) {
                    onShow();
                } else {
                    onHide();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    onBackToDesktop();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        ((Application) b.context).registerActivityLifecycleCallbacks(callbacks);
        // The permission state is reported once at creation. The view is not added yet; that waits
        // for the next resumed page or an explicit show.
        if (b.permissionListener != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(b.context)) {
                b.permissionListener.onSuccess();
            } else {
                b.permissionListener.onFail();
            }
        }
    }

    /**
     * Example with filter {A}: filterShow true shows the window in A and its subclasses and hides
     * it in B, and filterShow false does the reverse. With no filter classes the loop never sets
     * filtered, so every page shows the window.
     */
    private boolean isShownIn(Activity activity) {
        boolean filtered = false;
        for (Class<?> filter : b.filterActivities) {
            filtered = true;
            if (filter.isInstance(activity)) {
                return b.filterShow;
            }
        }
        return !filtered || !b.filterShow;
    }

    @Override
    public void show() {
        if (isShow) {
            return;
        }
        try {
            windowManager.addView(b.view, params);
        } catch (RuntimeException e) {
            // No overlay permission (or no window token): nothing can be shown.
            if (b.permissionListener != null) {
                b.permissionListener.onFail();
            }
            return;
        }
        // isShow is set only after addView succeeded, so a failed add is tried again on the next
        // resume.
        isShow = true;
        if (b.viewStateListener != null) {
            b.viewStateListener.onShow();
        }
    }

    @Override
    public void hide() {
        if (!isShow) {
            return;
        }
        // removeViewImmediate detaches the view at once, so a show right after can add it again.
        windowManager.removeViewImmediate(b.view);
        isShow = false;
        if (b.viewStateListener != null) {
            b.viewStateListener.onHide();
        }
    }

    /**
     * Called by FloatWindow.destroy after the tag is removed from its map. The listener hears
     * onDismiss even when the window was already hidden.
     */
    @Override
    void dismiss() {
        ((Application) b.context).unregisterActivityLifecycleCallbacks(callbacks);
        if (isShow) {
            windowManager.removeViewImmediate(b.view);
            isShow = false;
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onDismiss();
        }
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public void onHide() {
        hide();
    }

    @Override
    public void onBackToDesktop() {
        // The show or hide runs first, so the listener sees the final state.
        if (b.desktopShow) {
            show();
        } else {
            hide();
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onBackToDesktop();
        }
    }

    private void initTouch() {
        // Movement shorter than the system touch slop still counts as a tap.
        int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        b.view.setOnTouchListener(new android.view.View.OnTouchListener() {
            private float downX, downY, lastX, lastY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = lastX = event.getRawX();
                        downY = lastY = event.getRawY();
                        // The start position is kept for the back move type.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!moved && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < slop) {
                            break;
                        }
                        moved = true;
                        // Moves by the change since the last event, so the window keeps its offset
                        // under the finger.
                        moveTo(params.x + (int) (event.getRawX() - lastX), params.y + (int) (event.getRawY() - lastY));
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (moved) {
                            if (b.moveType == MoveType.slide) {
                                int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
                                // Snaps by which half of the screen holds the view's centre. With
                                // a 1080 px screen and a 200 px view, x 300 puts the centre at
                                // 400, left of 540, so the window goes to 0; x 500 puts the centre
                                // at 600, so it goes to 880.
                                int edge = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                                animateTo(edge, params.y);
                            } else if (b.moveType == MoveType.back) {
                                animateTo(startX, startY);
                            }
                        }
                        // A drag is not a click; a tap goes on to the view's click listener.
                        return moved;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * This is also called on each animation frame, so onPositionUpdate reports every step of a
     * snap, not just the drag.
     */
    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        if (isShow) {
            windowManager.updateViewLayout(b.view, params);
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onPositionUpdate(x, y);
        }
    }

    private void animateTo(int x, int y) {
        int fromX = params.x;
        int fromY = params.y;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(b.duration);
        if (b.interpolator != null) {
            animator.setInterpolator(b.interpolator);
        }
        // Position is linear in the animated fraction, starting from where the window was at the
        // call: going from 300 to 0, fraction 0.5 gives 150. The interpolator shapes only the
        // timing of the fraction.
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            moveTo(fromX + (int) ((x - fromX) * f), fromY + (int) ((y - fromY) * f));
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                if (b.viewStateListener != null) {
                    b.viewStateListener.onMoveAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (b.viewStateListener != null) {
                    b.viewStateListener.onMoveAnimEnd();
                }
            }
        });
        animator.start();
    }
}
