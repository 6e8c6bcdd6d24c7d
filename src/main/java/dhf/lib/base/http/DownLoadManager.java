/*
 * Fetches a URL through the shared RetrofitClient OkHttp client and hands the response body to the
 * ProgressCallBack, which writes the file and reports progress. Only the final success or error is
 * posted through HandlerHelper.
 */
package dhf.lib.base.http;

import java.io.File;
import java.io.IOException;

import dhf.lib.base.http.download.ProgressCallBack;
import dhf.lib.base.utils.HandlerHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：下载到 ProgressCallBack 指定的目录和文件名，结果回到主线程
 */
public class DownLoadManager {
    private static volatile DownLoadManager instance;

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(String downUrl, final ProgressCallBack callBack) {
        Request request;
        // A malformed URL throws here, before any network call, and is reported straight to
        // onError on the calling thread.
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        // The shared client's interceptor applies here too, so downloads carry the tourist,
        // language and token headers and use the same timeouts.
        RetrofitClient.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HandlerHelper.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status or a missing body becomes an IOException that carries the
                    // status, e.g. "download failed: 404", so both cases share the error branch.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: " + response.code());
                    }
                    // saveFile runs on the OkHttp callback thread, so its progress calls arrive on
                    // that thread and are not posted.
                    File file = callBack.saveFile(response.body());
                    HandlerHelper.post(() -> callBack.onSuccess(file));
                } catch (IOException e) {
                    HandlerHelper.post(() -> callBack.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
