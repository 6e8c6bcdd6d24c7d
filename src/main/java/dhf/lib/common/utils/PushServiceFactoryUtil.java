/*
 * Exposes a static unbindAccount call that needs no instance or state.
 */
package dhf.lib.common.utils;

public class PushServiceFactoryUtil {
    public static void unbindAccount() {
    }
}
