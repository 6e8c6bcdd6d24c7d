/*
 * Builds a TextListPopupWindow for choosing a language, anchored to relativeView, with a title,
 * the options and the listener.
 */
package dhf.lib.trans.utils;

import android.content.Context;
import android.view.View;

import dhf.lib.trans.dialog.TextListPopupWindow;

import java.util.List;

public class PopupWindowUtils {
    /**
     * 展示语种弹窗
     */
    public static TextListPopupWindow showLanguagePopupWindow(Context context, String title, List<String> list, int selectIndex0, int selectIndex1, int selectIndex2,
                                                              View relativeView, TextListPopupWindow.TextListPopupWindowListener listener) {
        // The three select indexes are handed to the builder unchanged and builder() returns the
        // built window.
        return new TextListPopupWindow.Builder()
                .setContext(context)
                .setRelativeView(relativeView)
                .setTitle(title)
                .setList(list)
                .setListener(listener)
                .setSelectIndex(selectIndex0, selectIndex1, selectIndex2)
                .builder();
    }

}
