/*
 * Uploads a local file to OSS in two steps. getOssClient fetches the endpoint and STS credentials
 * from the backend and builds a client; uploadOssServer then puts the file under
 * serverDir/fileName in BUCKET_NAME. The caller's obj comes back untouched in every callback so
 * results can be matched to requests. Upload outcomes are posted through HandlerHelper.
 */
package dhf.lib.base.presenter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Observable;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.utils.HandlerHelper;

/**
 * 上传文件到 OSS。地址和临时凭证向后台要（oss/sts），对象名为 目录/文件名，回调在主线程。
 */
public class OssServerPresenter {
    public static final String BUCKET_NAME = "hk00001";
    private static volatile OssServerPresenter instance;

    public static OssServerPresenter getInstance() {
        if (instance == null) {
            synchronized (OssServerPresenter.class) {
                if (instance == null) {
                    instance = new OssServerPresenter();
                }
            }
        }
        return instance;
    }

    /** OSS 客户端：每次按后台新给的地址和临时凭证创建（临时凭证会过期） */
    public Observable<OSS> getOssClient() {
        // A new client is built on each call from the map keys endpoint, accessKeyId,
        // accessKeySecret and securityToken, so no client outlives one upload.
        return Injection.provideMyRepository().getOssSts().map(sts -> {
            ClientConfiguration conf = new ClientConfiguration();
            // Uses path-style access and allows at most one retry per failed request.
            conf.setPathStyleAccessEnable(true);
            conf.setMaxErrorRetry(1);
            return new OSSClient(BaseApplication.getInstance(), sts.get("endpoint"),
                    new OSSStsTokenCredentialProvider(sts.get("accessKeyId"), sts.get("accessKeySecret"),
                            sts.get("securityToken")), conf);
        });
    }

    public void uploadOssServer(final Object obj, String serverDir, String fileName, String filePath, final OssServerCallback callback) {
        // For example, serverDir "audio" and fileName "a.mp3" give the object key "audio/a.mp3".
        final String objectFile = serverDir + "/" + fileName;
        getOssClient().subscribe(new MyDisposableObserver<OSS>() {
            @Override
            public void onNext(OSS client) {
                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectFile, filePath);
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        HandlerHelper.post(() -> {
                            // onOssDetails always runs before onSuccess, within the same posted
                            // task.
                            callback.onOssDetails(obj, request, result, objectFile);
                            callback.onSuccess(obj, objectFile);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The client exception's message is preferred, then the service
                        // exception's raw message, then an empty string when neither exists.
                        String message = clientException != null ? clientException.getMessage()
                                : serviceException != null ? serviceException.getRawMessage() : "";
                        HandlerHelper.post(() -> callback.onFailed(obj, message));
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failure to get credentials is reported with the error's message, which may be
                // null, and is not posted through HandlerHelper.
                callback.onFailed(obj, e.getMessage());
            }
        });
    }

    /**
     * Callers implement all three methods; onFailed covers both credential and upload failures.
     */
    public interface OssServerCallback {
        void onSuccess(Object obj, String objectFile);

        void onFailed(Object obj, String message);

        void onOssDetails(Object obj, PutObjectRequest request, PutObjectResult result, String objectFile);
    }
}
