/*
 * Runs one OSS transfer per key at a time. startLoadResource claims the key, gets an OSS client
 * from OssServerPresenter and starts at index 0. Each later request starts only from the previous
 * one's success callback, so files go strictly in order. Finishing the list or any failure frees
 * the key. For downloads, each PutObjectRequest names the bucket and object to fetch and the local
 * path to write.
 */
package dhf.lib.base.utils.asynctask;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;

/**
 * 按 key（录音的创建时间）管理 OSS 传输任务：同一 key 同时只传一组，一组文件依次传，
 * 全部成功回调 onFinish，任一失败回调 onFailed；回调在主线程。
 * fileType 0 为上传；1 为下载：把每个请求的对象取到它的本地路径，并记下该文件应有的长度（DownInfo）。
 */
public class OssAsyncTaskMapManager {
    /**
     * volatile makes double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OssAsyncTaskMapManager instance;
    /**
     * Key to fileType. Being present means busy; it is removed on finish or any failure.
     */
    private final ConcurrentHashMap<String, Integer> taskMap = new ConcurrentHashMap<>();

    public static OssAsyncTaskMapManager getInstance() {
        if (instance == null) {
            synchronized (OssAsyncTaskMapManager.class) {
                if (instance == null) {
                    instance = new OssAsyncTaskMapManager();
                }
            }
        }
        return instance;
    }

    /** key 没有正在上传的任务时为 true */
    public boolean getTaskMapOF(String key) {
        // True when the key has no transfer of either type running.
        return !taskMap.containsKey(key);
    }

    public void startLoadResource(final String key, int fileType, final List<PutObjectRequest> requests,
                                  final RecordBean recordBean, final OSSAsyncTaskListener listener) {
        // putIfAbsent is atomic. A second call for a busy key returns at once and its listener
        // gets no callback.
        if (taskMap.putIfAbsent(key, fileType) != null) {
            return;
        }
        OssServerPresenter.getInstance().getOssClient().subscribe(new MyDisposableObserver<OSS>() {
            @Override
            public void onNext(OSS oss) {
                upload(oss, key, fileType, requests, 0, recordBean, listener);
            }

            @Override
            public void onError(Throwable e) {
                // Freeing the key allows a retry. onFailed is called here directly, not posted
                // through HandlerHelper.
                taskMap.remove(key);
                KLog.e("OssAsyncTaskMapManager", key + " " + e);
                listener.onFailed();
            }
        });
    }

    private void upload(final OSS oss, final String key, final int fileType, final List<PutObjectRequest> requests, final int index,
                        final RecordBean recordBean, final OSSAsyncTaskListener listener) {
        // Past the last request the task is done; an empty list finishes at once.
        if (index >= requests.size()) {
            taskMap.remove(key);
            HandlerHelper.post(() -> listener.onFinish(key, recordBean));
            return;
        }
        // In download mode every step, including later ones, is routed to download.
        if (fileType == 1) {
            download(oss, key, requests, index, recordBean, listener);
            return;
        }
        oss.asyncPutObject(requests.get(index), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Integer percent of files done. Example: 3 files report 33, 66, 100.
                final int progress = (index + 1) * 100 / requests.size();
                HandlerHelper.post(() -> listener.onProgress(progress));
                upload(oss, key, fileType, requests, index + 1, recordBean, listener);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The remaining requests are not tried; the key is freed so the same key can start
                // again.
                taskMap.remove(key);
                KLog.e("OssAsyncTaskMapManager", request.getObjectKey() + " " + clientException + " " + serviceException);
                HandlerHelper.post(listener::onFailed);
            }
        });
    }

    private void download(final OSS oss, final String key, final List<PutObjectRequest> requests, final int index,
                          final RecordBean recordBean, final OSSAsyncTaskListener listener) {
        // The upload request is reused as a description: bucket and object key for the get, upload
        // path as the local target.
        final PutObjectRequest file = requests.get(index);
        oss.asyncGetObject(new GetObjectRequest(file.getBucketName(), file.getObjectKey()), new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // FileOutputStream overwrites any existing file. try-with-resources closes both
                // streams even when writing fails.
                try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(file.getUploadFilePath())) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A local write error takes the same path as a network failure: key freed,
                    // onFailed posted.
                    onFailure(request, new ClientException(e), null);
                    return;
                }
                // 列表与结果页按文件的服务器地址查 DownInfo，判断本地文件是否完整
                for (String url : new String[]{recordBean.getAudioFile(), recordBean.getContentFile()}) {
                    // Matched by suffix, so the row is keyed by the full server URL from
                    // RecordBean and holds the length the server reported.
                    if (url != null && url.endsWith(file.getObjectKey())) {
                        DownInfo info = new DownInfo();
                        info.setMusicID(url);
                        info.setCountLength(result.getContentLength());
                        DbHelper.getInstance().getDownInfoDao().insertDevice(info);
                    }
                }
                final int progress = (index + 1) * 100 / requests.size();
                HandlerHelper.post(() -> listener.onProgress(progress));
                // Goes back through upload with fileType 1, which hits the end check and then
                // returns here for the next file.
                upload(oss, key, 1, requests, index + 1, recordBean, listener);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                taskMap.remove(key);
                KLog.e("OssAsyncTaskMapManager", request.getObjectKey() + " " + clientException + " " + serviceException);
                HandlerHelper.post(listener::onFailed);
            }
        });
    }

    /**
     * Progress is an integer percent. onFinish receives the original key and RecordBean.
     */
    public interface OSSAsyncTaskListener {
        void onProgress(int currentProgress);

        void onFinish(String key, RecordBean recordBean);

        void onFailed();
    }
}
