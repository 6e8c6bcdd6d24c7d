/*
 * Package-private callback interface whose single method, onResumed, takes no arguments and
 * returns nothing.
 */
package dhf.lib.trans.floatWindow;

interface ResumedListener {
    void onResumed();
}
