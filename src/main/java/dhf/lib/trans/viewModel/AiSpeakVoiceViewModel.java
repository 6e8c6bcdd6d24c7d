/*
 * Drives AI simultaneous interpretation by exposing TranslateHelp's shared result LiveData,
 * starting and stopping MediaProjectionService, and refreshing user info after a membership grant.
 * The constructor initialises the TranslateHelp singleton each time an instance is built. The
 * service intent is kept between addMediaProjectionService and removeMediaProjectionService, and
 * remove rebuilds it when absent.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.pcm.MediaProjectionNotificationEventbus;
import dhf.lib.trans.service.MediaProjectionService;

public class AiSpeakVoiceViewModel extends AiAssistantViewModel {

    /** ai同声传译分段结果 */
    public final MutableLiveData<SimultaneousBean> sentenceTypeSubsectionResul;

    /** ai同声传译句类型 */
    public final MutableLiveData<SimultaneousBean> sentenceType;

    private Intent mediaProjectionServiceIntent;

    public AiSpeakVoiceViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        // Both fields alias static LiveData on TranslateHelp, so every instance of this view model
        // shares the same values, and those values outlive any one instance.
        sentenceTypeSubsectionResul = TranslateHelp.sentenceTypeSubsectionResul;
        sentenceType = TranslateHelp.sentenceType;
        TranslateHelp.getInstance().init();
    }

    /** 开启录屏前台服务 */
    public void addMediaProjectionService(FragmentActivity context, int code, Intent data) {
        // The check is by service name, so a second call while the service runs neither restarts
        // it nor replaces the stored intent.
        if (AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {
            return;
        }
        KLog.d(" >> addMediaProjectionService");
        // The service starts only on API 29 and above; older devices get a toast and no service.
        // The code and data values travel as extras under the keys "code" and "data".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaProjectionServiceIntent = new Intent(context, MediaProjectionService.class);
            mediaProjectionServiceIntent.putExtra("code", code);
            mediaProjectionServiceIntent.putExtra("data", data);
            context.startForegroundService(mediaProjectionServiceIntent);
        } else {
            ToastUtils.showShort("设备系统版本过低，暂不支持录屏功能，请使用Android 10及以上系统版本的设备");
        }
    }

    /** 移除录屏前台服务 */
    public void removeMediaProjectionService(FragmentActivity context) {
        // The event is posted before the running check, so it goes out even when the service is
        // not running.
        MediaProjectionNotificationEventbus.postEvent();
        if (!AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {
            return;
        }
        KLog.d(" >> removeMediaProjectionService");
        // The stored intent is null when this instance did not start the service, for example when
        // another instance started it. An explicit intent for the same class still stops it,
        // because stopService matches by component.
        if (mediaProjectionServiceIntent == null) {
            mediaProjectionServiceIntent = new Intent(context, MediaProjectionService.class);
        }
        context.stopService(mediaProjectionServiceIntent);
        mediaProjectionServiceIntent = null;
    }

    /**
     * 停止说话结束后加载
     */
    public void stopVoiceTextNotfin() {
        TranslateHelp.getInstance().stopVoiceTextNotfin();
    }

    @Override
    public void grantMembership() {
        model.grantMembership()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // On success, user info is fetched again so the granted membership shows
                        // up. Null data and errors only defer to the base observer.
                        model.getUserInfo();
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
