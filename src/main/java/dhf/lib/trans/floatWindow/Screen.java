/*
 * Two public int constants that tell width, 0, apart from height, 1.
 */
package dhf.lib.trans.floatWindow;

public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
