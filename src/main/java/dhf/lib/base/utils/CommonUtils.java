/*
 * Unrelated helpers: age in whole years from a birthday string, copying text to the clipboard, and
 * sharing a file through a FileProvider content URI and the system chooser.
 */
package dhf.lib.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** 生日（yyyy-MM-dd）到今天的整年数，格式不对时为 0 */
    public static int calculateYearsDifference(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            // Locale.US keeps parsing independent of the device locale. SimpleDateFormat is
            // lenient by default, so out-of-range fields roll over instead of failing.
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year when this year's birthday has not come yet. For example, someone born
        // 2000-05-20 gets 24 on 2024-05-19, and the result becomes 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        // A birthday in the future gives a negative count, which is clamped to 0.
        return Math.max(years, 0);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 用系统分享发送文件；文件经应用的 FileProvider（authority 为 包名.fileprovider）给出 */
    public static void shareFile(Activity activity, String filePath, String title) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured roots.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard MIME type lets any app that accepts shares receive the file.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Grants the receiving app temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
