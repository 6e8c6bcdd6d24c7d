/*
 * Splash screen. onCreate registers the push service with a callback that only logs, then posts
 * skip to run one second later on the main thread. skip chooses the home or login screen from the
 * cached token and the tourist flag, then finishes this activity. onDestroy drops the pending
 * post.
 */
package dhf.lib.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import dhf.lib.base.DhfApp;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.common.R;

/**
 * 启动页：初始化推送通道，稍候按登录状态进入首页或登录页
 */
public class WelcomeActivity extends AppCompatActivity {
    private static final long SPLASH_DELAY = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initCloudChannel();
        handler.postDelayed(this::skip, SPLASH_DELAY);
    }

    private void initCloudChannel() {
        PushServiceFactory.init(getApplicationContext());
        PushServiceFactory.getCloudPushService().register(getApplicationContext(), new CloudChannelInitCallback(this));
    }

    /** 已登录或游客进首页，否则去登录 */
    private void skip() {
        // TextUtils.isEmpty treats null and "" alike, so a missing token counts as logged out
        // unless tourist mode is on.
        boolean logged = !TextUtils.isEmpty(CacheUtil.getToken()) || CacheUtil.getTouristModel();
        startActivity(new Intent(this, logged ? DhfApp.homeActivity : DhfApp.loginActivity));
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so skip cannot start an
        // activity after the splash is destroyed early.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
