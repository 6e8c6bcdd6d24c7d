/*
 * Five integer move-mode codes from 0 to 4; only fixed is package-private.
 */
package dhf.lib.trans.floatWindow;

public class MoveType {
    static final int fixed = 0;
    public static final int inactive = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back = 4;
}
