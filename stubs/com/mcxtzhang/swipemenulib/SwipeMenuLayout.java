package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeMenuLayout of the SwipeDelMenuLayout library (com.github.mcxtzhang, JitPack
 * only). The first child is the item's content and fills the width; the other children are the
 * menu, laid out beside it, on the right for a left swipe (the default) or on the left otherwise.
 * Dragging sideways moves the content over the menu; on release the menu opens when dragged past
 * half its width and closes otherwise. In iOS mode a touch on the content while the menu is open
 * only closes the menu.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closingTap;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go to ViewGroup but are not read, so swipeEnable, ios and leftSwipe set in
     * layout XML have no effect and stay true until the setters run; the library reads these three
     * from the AttributeSet.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        return this;
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
    }

    private boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                int childWidth = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                        child.getLayoutParams().width);
                child.measure(childWidth, childHeight);
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        // The menu sits right of the content for a left swipe, left of it otherwise.
        int menuX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                menuX = leftSwipe ? left + w : left - menuWidth;
            } else {
                child.layout(menuX, top, menuX + w, top + child.getMeasuredHeight());
                menuX += w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A touch here closes no other item's open menu, so several rows can stay open at
            // once; the library remembers the last opened layout and closes it when another item
            // is touched.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the content of an open menu in iOS mode only closes the menu.
                closingTap = ios && isMenuOpen() && isOnContent(ev.getX());
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    disallowParentIntercept();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isOnContent(float x) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        float contentX = x + getScrollX();
        return contentX >= content.getLeft() && contentX < content.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swipeEnable) {
                    return false;
                }
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    disallowParentIntercept();
                }
                if (dragging) {
                    scrollWithin((int) (lastX - ev.getX()));
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (closingTap) {
                    quickClose();
                }
                dragging = false;
                closingTap = false;
                return true;
            default:
                return true;
        }
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void scrollWithin(int dx) {
        int x = getScrollX() + dx;
        if (leftSwipe) {
            x = Math.max(0, Math.min(menuWidth, x));
        } else {
            x = Math.max(-menuWidth, Math.min(0, x));
        }
        scrollTo(x, 0);
    }

    /**
     * Only the drag distance against half the menu width decides, and the content jumps to its end
     * position at once; the library animates the open and close and also decides by a fast fling's
     * speed.
     */
    private void settle() {
        if (Math.abs(getScrollX()) > menuWidth / 2) {
            scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
        } else {
            scrollTo(0, 0);
        }
    }
}
