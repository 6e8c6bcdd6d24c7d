package dhf.lib.base.utils.asynctask;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.presenter.OssServerPresenter;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;

/**
 * 按 key（录音的创建时间）管理 OSS 上传任务：同一 key 同时只传一组，一组文件依次上传，
 * 全部成功回调 onFinish，任一失败回调 onFailed；回调在主线程。
 */
public class OssAsyncTaskMapManager {
    private static volatile OssAsyncTaskMapManager instance;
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
        return !taskMap.containsKey(key);
    }

    public void startLoadResource(final String key, int fileType, final List<PutObjectRequest> requests,
                                  final RecordBean recordBean, final OSSAsyncTaskListener listener) {
        if (taskMap.putIfAbsent(key, fileType) != null) {
            return;
        }
        OssServerPresenter.getInstance().getOssClient().subscribe(new MyDisposableObserver<OSS>() {
            @Override
            public void onNext(OSS oss) {
                upload(oss, key, requests, 0, recordBean, listener);
            }

            @Override
            public void onError(Throwable e) {
                taskMap.remove(key);
                KLog.e("OssAsyncTaskMapManager", key + " " + e);
                listener.onFailed();
            }
        });
    }

    private void upload(final OSS oss, final String key, final List<PutObjectRequest> requests, final int index,
                        final RecordBean recordBean, final OSSAsyncTaskListener listener) {
        if (index >= requests.size()) {
            taskMap.remove(key);
            HandlerHelper.post(() -> listener.onFinish(key, recordBean));
            return;
        }
        oss.asyncPutObject(requests.get(index), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final int progress = (index + 1) * 100 / requests.size();
                HandlerHelper.post(() -> listener.onProgress(progress));
                upload(oss, key, requests, index + 1, recordBean, listener);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                taskMap.remove(key);
                KLog.e("OssAsyncTaskMapManager", request.getObjectKey() + " " + clientException + " " + serviceException);
                HandlerHelper.post(listener::onFailed);
            }
        });
    }

    public interface OSSAsyncTaskListener {
        void onProgress(int currentProgress);

        void onFinish(String key, RecordBean recordBean);

        void onFailed();
    }
}
