/*
 * Writes a download body to destFileDir/destFileName in 2048-byte chunks and leaves the outcome to
 * subclass callbacks. DownLoadManager calls saveFile, then onSuccess or onError.
 */
package dhf.lib.base.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调：saveFile 把响应体写入 destFileDir/destFileName，写入过程中回调 progress
 */
public abstract class ProgressCallBack<T> {

    private final String destFileDir; // 本地文件存放路径
    private final String destFileName; // 文件名

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * 保存文件，返回写好的文件
     */
    public File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // OkHttp reports -1 when the length is unknown, so progress may receive a total of -1
        // alongside a growing sum.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        // FileOutputStream truncates an existing file of the same name; both streams close before
        // the body is closed in finally.
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                progress(sum, total);
            }
            fos.flush();
        } finally {
            body.close();
        }
        return file;
    }
}
