/*
 * Synchronous file helpers: picking an app-specific directory, reading a whole file as UTF-8, and
 * writing a string to a file. Failures are logged through KLog and returned as an empty string or
 * false instead of being thrown.
 */
package dhf.lib.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtil {
    private FileUtil() {
    }

    /** 应用外部文件目录下的子目录 dirName（不存在则建），失败时用内部文件目录 */
    public static String createFilePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            // The mkdirs result is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 读出整个文本文件（UTF-8），失败返回空串 */
    public static String loadTXTFromSDFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized once from the file length. The loop is needed because a single
            // read may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // Also stops at end of stream, so only the bytes actually read are decoded.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            KLog.e("FileUtil", "loadTXTFromSDFile " + e.getMessage());
            return "";
        }
    }

    /** 把文字写入 filePath（覆盖，自动建上级目录） */
    public static boolean strToFile(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates any existing file first. A null content writes an empty
            // file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            KLog.e("FileUtil", "strToFile " + e.getMessage());
            return false;
        }
    }

    /** 写入目录 dirPath 下的 fileName */
    public static boolean strToFile(String dirPath, String fileName, String content) {
        // Joins the directory and the name, then reuses the single-path overload, so missing
        // parent directories are also created.
        return strToFile(new File(dirPath, fileName).getAbsolutePath(), content);
    }
}
