/*
 * Package-private callback interface with three no-argument notifications: back to desktop, shown
 * and hidden.
 */
package dhf.lib.trans.floatWindow;

interface LifecycleListener {
    void onBackToDesktop();

    void onShow();

    void onHide();
}
