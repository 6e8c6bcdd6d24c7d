package dhf.lib.trans.floatWindow;

/**
 * What happens to a floating window: moved, shown, hidden, removed, snapping to an edge, and the
 * app going to the desktop.
 */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
