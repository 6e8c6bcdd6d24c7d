package dhf.lib.trans.floatWindow;

/**
 * A floating window built by FloatWindow.with(...).build(), looked up by its tag.
 */
public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    /**
     * Removes the window from the screen for good.
     */
    abstract void dismiss();
}
