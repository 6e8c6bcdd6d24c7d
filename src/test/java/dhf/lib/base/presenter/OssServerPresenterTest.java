/*
 * Runs one round trip against the test backend: log in, write a UTF-8 text file into the app's
 * files directory, upload it through OssServerPresenter into the folder "translat/contentFile",
 * then fetch it back with DownLoadManager and compare the text. The URL for the fetch is built
 * from the backend's base URL, the bucket name and the object key that the upload reported. Each
 * callback writes into an AtomicReference that waitUntil polls, because both results arrive
 * asynchronously.
 */
package dhf.lib.base.presenter;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.http.DownLoadManager;
import dhf.lib.base.http.download.ProgressCallBack;

/** A record file goes up through the OSS SDK with the backend's credentials and comes back through DownLoadManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OssServerPresenterTest {

    @Test
    public void uploadedFileCanBeDownloadedAgain() throws Exception {
        BackendTestSupport support = new BackendTestSupport();
        try {
            // Logs in before uploading; the class comment ties the OSS credentials to the backend,
            // so the upload needs a session.
            BackendTestSupport.login("13700000001", "pw");

            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            File file = new File(dir, "notes.txt");
            // Mixing Chinese with ASCII checks that multi-byte UTF-8 survives both directions
            // unchanged, not only plain ASCII.
            Files.write(file.toPath(), "会议纪要 notes".getBytes(StandardCharsets.UTF_8));
            AtomicReference<String> uploaded = new AtomicReference<>();
            OssServerPresenter.getInstance().uploadOssServer("record", "translat/contentFile", file.getName(), file.getPath(),
                    new OssServerPresenter.OssServerCallback() {
                        @Override
                        public void onSuccess(Object obj, String objectFile) {
                            uploaded.set(objectFile);
                        }

                        @Override
                        public void onFailed(Object obj, String message) {
                            // A failure also sets the reference, so waitUntil stops at once and
                            // the assertion below shows the message instead of waiting out a
                            // timeout.
                            uploaded.set("failed: " + message);
                        }

                        @Override
                        public void onOssDetails(Object obj, PutObjectRequest request, PutObjectResult result, String objectFile) {
                        }
                    });
            waitUntil(() -> uploaded.get() != null);
            // The reported object key is the folder, a slash and the file name:
            // "translat/contentFile" plus "/notes.txt".
            assertEquals("translat/contentFile/notes.txt", uploaded.get());

            AtomicReference<Object> downloaded = new AtomicReference<>();
            // Path-style URL: backend base URL, then BUCKET_NAME, a slash and the object key, so
            // the test backend serves the stored object at that path.
            DownLoadManager.getInstance().load(support.backend().getBaseUrl() + OssServerPresenter.BUCKET_NAME + "/" + uploaded.get(),
                    new ProgressCallBack<Object>(new File(dir, "down").getPath(), "notes.txt") {
                        @Override
                        public void onSuccess(Object o) {
                            downloaded.set(o);
                        }

                        @Override
                        public void progress(long progress, long total) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Storing the Throwable also ends the wait; the cast to File below
                            // then fails, so an error cannot pass as a download.
                            downloaded.set(e);
                        }
                    });
            waitUntil(() -> downloaded.get() != null);
            assertEquals("会议纪要 notes", new String(Files.readAllBytes(((File) downloaded.get()).toPath()), StandardCharsets.UTF_8));
        } finally {
            // Stops the backend even when an assertion fails, so later tests do not find it still
            // running.
            support.stop();
        }
    }
}
