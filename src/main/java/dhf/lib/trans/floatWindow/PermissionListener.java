package dhf.lib.trans.floatWindow;

/**
 * Outcome of the overlay permission request for a floating window.
 */
public interface PermissionListener {
    //Permission requested successfully
    void onSuccess();
    //failed
    void onFail();
}
