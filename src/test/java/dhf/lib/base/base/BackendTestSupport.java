package dhf.lib.base.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.http.RetrofitClient;

/** Starts the backend stand-in on a free loopback port, points RetrofitClient at it, and waits on main-thread results. */
public final class BackendTestSupport {
    private final BackendServer backend;
    private final String previousUrl;

    public BackendTestSupport() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = BackendServer.start(0);
        previousUrl = System.getProperty(RetrofitClient.BACKEND_URL_PROPERTY);
        System.setProperty(RetrofitClient.BACKEND_URL_PROPERTY, backend.getBaseUrl());
    }

    public BackendServer backend() {
        return backend;
    }

    public void stop() {
        backend.stop();
        if (previousUrl == null) {
            System.clearProperty(RetrofitClient.BACKEND_URL_PROPERTY);
        } else {
            System.setProperty(RetrofitClient.BACKEND_URL_PROPERTY, previousUrl);
        }
    }

    /** Logs in with account and password as the login page does (a new account is registered) and waits for the user. */
    public static void login(String account, String password) throws Exception {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        Injection.provideMyRepository().loginByAccount(account, password).subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                user.set(userInfo);
            }
        });
        waitUntil(() -> user.get() != null);
    }

    /** Runs the main looper until the condition holds (requests answer on io threads, results come back on main). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
