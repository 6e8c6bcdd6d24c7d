/*
 * Overscroll moves the first child's translationY rather than scrolling, and touch handling falls
 * back to ScrollView whenever no pull is active.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 到顶或到底后还能再拉一段（跟手一半距离），松手弹回；拉动开始回调 onStart，弹回后回调 onFinish
 */
public class ElasticScrollView extends ScrollView {
    private static final long BACK_DURATION = 250;
    private float startY;
    private boolean pulling;
    private ElasticScrollViewListener listener;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ElasticScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no child there is nothing to translate, so plain ScrollView handling applies.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // A pull counts only when the view cannot scroll further that way and the finger
                // moves outward: down at the top, or up at the bottom.
                boolean atTop = !canScrollVertically(-1) && dy > 0;
                boolean atBottom = !canScrollVertically(1) && dy < 0;
                if (atTop || atBottom) {
                    if (!pulling) {
                        pulling = true;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                    // For example, dragging 120 px down at the top shifts the content 60 px.
                    // Returning true keeps ScrollView from also handling the move.
                    content.setTranslationY(dy / 2);
                    return true;
                }
                if (!pulling) {
                    // Re-anchoring while not pulling makes dy count from the moment the edge is
                    // reached, not from the original touch-down.
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The content slides back to 0 over 250 ms, and onFinish fires only after the
                    // animation ends.
                    content.animate().translationY(0).setDuration(BACK_DURATION).withEndAction(() -> {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }).start();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface ElasticScrollViewListener {
        void onStart();

        void onFinish();
    }
}
