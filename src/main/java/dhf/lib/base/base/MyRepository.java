/*
 * Singleton repository over the backend ApiService. Almost every public method builds a request,
 * composes handle() to switch threads and unwrap BaseResponse into its data or an ApiException,
 * and returns a cold Observable that runs once per subscriber. getUserInfo and
 * aiMusicUploadFromUrl instead pass through start(), which fires the request immediately. Login
 * state lives in CacheUtil (token, uid, review flag, tourist flag) and RetrofitClient.isTourist;
 * logout clears it and restarts the app at the configured login activity. Shared MutableLiveData
 * fields let screens observe user, settings and device state.
 */
package dhf.lib.base.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.bean.AiHistoryMessageBean;
import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.bean.AiModelBean;
import dhf.lib.base.bean.AiMusicAuthBean;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.bean.AiMusicCreateNeedBean;
import dhf.lib.base.bean.AiMusicCreateResultBean;
import dhf.lib.base.bean.AiMusicExampleBean;
import dhf.lib.base.bean.AiMusicPriceBean;
import dhf.lib.base.bean.AiPrompterBean;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.DeviceBatteryInfo;
import dhf.lib.base.bean.DouBaoAuthorizationBean;
import dhf.lib.base.bean.LanguageUrlBean;
import dhf.lib.base.bean.MenuBean;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.UserCloudStorageBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.http.ApiException;
import dhf.lib.base.http.ApiService;
import dhf.lib.base.http.BaseResponse;
import dhf.lib.base.http.RetrofitClient;
import dhf.lib.base.manager.AppManager;
import dhf.lib.base.request.DeleteConversationRequest;
import dhf.lib.base.request.HistoryMessageLogRequest;
import dhf.lib.base.request.RecordRequest;
import dhf.lib.base.request.SaveAiMessagesRequest;
import dhf.lib.base.request.SummaryTextRequest;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.RxUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 数据仓库：后台接口（Retrofit + RxJava，io 线程请求、主线程回调）、缓存的登录用户，
 * 以及各界面共用的 LiveData
 */
public class MyRepository {
    /**
     * Keys under which CacheUtil stores the review flag and the user id, both as strings.
     */
    public static final String SP_SHEN_HE = "SP_SHEN_HE";
    public static final String SP_UID = "SP_UID";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile MyRepository instance;

    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> vipEntranceMLD = new MutableLiveData<>();
    public final MutableLiveData<AppSwitchSettingsBean> getAppSwitchSettingMLD = new MutableLiveData<>();
    public final MutableLiveData<UserCloudStorageBean> UserCloudStorageBeanMLD = new MutableLiveData<>();
    public final MutableLiveData<UserCloudInfoBean> UserCloudInfoBeanMLD = new MutableLiveData<>();
    public final MutableLiveData<List<NotificationBean>> notificationBeanLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetPopMLD = new MutableLiveData<>();
    public final MutableLiveData<List<TransLanguagesBean>> transLanguagesMLD = new MutableLiveData<>();
    public final MutableLiveData<List<MenuBean>> menuBeanMDL = new MutableLiveData<>();
    public final MutableLiveData<AiModelBean> aiModelBeanMLD = new MutableLiveData<>();
    public final MutableLiveData<DouBaoAuthorizationBean> mDouBaoAuthorizationMLD = new MutableLiveData<>();
    public final MutableLiveData<AiRoleBean> mAiRoleBeanMLD = new MutableLiveData<>();
    /** 已连接耳机的芯片类型，-1 为未连接（开始时没有耳机连着） */
    public final MutableLiveData<Integer> connectEarbudsChip = new MutableLiveData<>(-1);
    public final MutableLiveData<DeviceBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    /** 佩戴状态 */
    public final MutableLiveData<Integer> WearitLiveData = new MutableLiveData<>();

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static MyRepository getInstance() {
        if (instance == null) {
            synchronized (MyRepository.class) {
                if (instance == null) {
                    instance = new MyRepository();
                }
            }
        }
        return instance;
    }

    private ApiService api() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    /** io 线程请求、主线程回调；code 不是 200 抛 ApiException，data 为空抛“空数据” */
    private <T> ObservableTransformer<BaseResponse<T>, T> handle() {
        // The code is checked before the data, so a failed response keeps its own code even when
        // data is null. A success with null data becomes CODE_NULL_DATA, which
        // MyDisposableObserver sends to onNullData. As a result, a successful call that returns no
        // data reaches subscribers through onError, not onNext.
        return upstream -> upstream.compose(RxUtils.<BaseResponse<T>>schedulersTransformer())
                .map(response -> {
                    if (response.getCode() != BaseResponse.CODE_OK) {
                        throw new ApiException(response.getCode(), response.getMsg());
                    }
                    if (response.getData() == null) {
                        throw new ApiException(ApiException.CODE_NULL_DATA, response.getMsg());
                    }
                    return response.getData();
                });
    }

    /** 请求立刻发出（调用方不订阅也会执行），结果可被多次订阅 */
    private static <T> Observable<T> start(Observable<T> observable) {
        // cache() shares one upstream subscription and replays its items or error to every later
        // subscriber. Subscribing the default observer here starts the request at once, and that
        // observer logs failures that no caller handles.
        Observable<T> cached = observable.cache();
        cached.subscribe(new MyDisposableObserver<T>());
        return cached;
    }

    // ---------------- 用户 ----------------

    /** 账号密码登录：保存 token，退出游客模式，再拉取用户信息 */
    public Observable<UserInfo> loginByAccount(String account, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("account", account);
        body.put("password", password);
        // The request body holds the raw password. After a successful login, the fields below are
        // stored before the user info is fetched.
        return api().login(body).compose(handle()).flatMap(data -> {
            // String.valueOf turns a missing key into the text "null", which is then stored as the
            // token or uid.
            CacheUtil.setToken(String.valueOf(data.get("token")));
            CacheUtil.putJsonFormatEntityByKey(SP_UID, String.valueOf(data.get("uid")));
            // Only a Boolean TRUE in the response stores "true"; anything else, including a
            // missing key or the string "true", stores "false". isShenHeAccount reads this value
            // back.
            CacheUtil.putJsonFormatEntityByKey(SP_SHEN_HE, String.valueOf(Boolean.TRUE.equals(data.get("shenHe"))));
            CacheUtil.setCacheMobile(account);
            CacheUtil.setTouristModel(false);
            RetrofitClient.isTourist = false;
            // getUserInfo is already running through start(), so the login Observable emits the
            // fetched UserInfo after it has been cached and posted.
            return getUserInfo();
        });
    }

    /** type 1 注册，2 找回密码 */
    public Observable<Object> sendSmsCode(String account, int type) {
        Map<String, String> body = new HashMap<>();
        body.put("account", account);
        // The backend receives the type as a string, e.g. type 2 is sent as "2".
        body.put("type", String.valueOf(type));
        return api().sendSmsCode(body).compose(handle());
    }

    public Observable<Object> register(String account, String password, String code) {
        return api().register(accountBody(account, password, code)).compose(handle());
    }

    public Observable<Object> modifyPwd(String account, String password, String code) {
        return api().modifyPwd(accountBody(account, password, code)).compose(handle());
    }

    /**
     * Shared body builder for register and modifyPwd, which send the same three fields.
     */
    private static Map<String, String> accountBody(String account, String password, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("account", account);
        body.put("password", password);
        body.put("code", code);
        return body;
    }

    /** 改资料后重新拉取用户信息（随之缓存并通知 userInfoLiveData） */
    public Observable<UserInfo> editUserInfo(Map<String, Object> fields) {
        // The refetch only happens when the edit call succeeds with non-null data; otherwise the
        // error ends the chain and nothing is re-cached.
        return api().editUserInfo(fields).compose(handle()).flatMap(ok -> getUserInfo());
    }

    public Observable<Boolean> validateAccount(String account) {
        return api().validateAccount(account).compose(handle());
    }

    public Observable<Map<String, Object>> createPayOrder(int payWay, int vipId, int count) {
        return api().createPayOrder(payWay, vipId, count).compose(handle());
    }

    public Observable<ArrayList<WallpaperBean>> getOrnamentScreenList() {
        return api().getOrnamentScreenList().compose(handle());
    }

    public Observable<Object> saveOrnamentScreen(String imageName, String imageUrl) {
        return api().saveOrnamentScreen(imageName, imageUrl).compose(handle());
    }

    public Observable<List<Map<String, Object>>> getVipPackages() {
        return api().getVipPackages().compose(handle());
    }

    public Observable<Map<String, Object>> getAppVersion() {
        return api().getAppVersion().compose(handle());
    }

    /** 拉取用户信息：成功后缓存并通知 userInfoLiveData */
    public Observable<UserInfo> getUserInfo() {
        // Because start() shares a single upstream, the cache write and the post run once per
        // call, however many subscribers attach, and they run even if nobody subscribes.
        return start(api().getUserInfo().compose(handle()).doOnNext(userInfo -> {
            cacheUserInfoToSp(userInfo);
            userInfoLiveData.postValue(userInfo);
        }));
    }

    public void cacheUserInfoToSp(UserInfo userInfo) {
        CacheUtil.cacheUserInfoToSp(new Gson().toJson(userInfo));
    }

    public UserInfo getCacheUserInfoToSpFromSp() {
        String json = CacheUtil.getCacheUserInfoToSpFromSp();
        // A missing or empty cache entry means no user is cached and gives null instead of a parse
        // attempt.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /** 当前用户的 id（本地健康数据按它区分），未登录为空串 */
    public String getUid() {
        // After intentLoginActivity this is the empty string written there.
        return CacheUtil.getJsonFormatEntityByKey(SP_UID);
    }

    /** 应用商店审核账号（登录时后台告知） */
    public boolean isShenHeAccount() {
        // Compares against the "true"/"false" text written at login. An empty value after logout
        // yields false.
        return "true".equals(CacheUtil.getJsonFormatEntityByKey(SP_SHEN_HE));
    }

    /** 登录失效：清掉登录信息，回到登录页 */
    public void intentLoginActivity() {
        // Credentials are cleared before the login screen starts, so the new screen already sees a
        // logged-out state.
        CacheUtil.setToken("");
        CacheUtil.putJsonFormatEntityByKey(SP_UID, "");
        CacheUtil.putJsonFormatEntityByKey(SP_SHEN_HE, "");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        // Observers of userInfoLiveData must accept null, which means logged out.
        userInfoLiveData.postValue(null);
        startLoginActivity();
    }

    /** 游客去登录：退出游客模式，回到登录页 */
    public void touristLoginActivity() {
        // Unlike intentLoginActivity, this leaves the token, uid and cached user untouched and
        // only turns tourist mode off.
        CacheUtil.setTouristModel(false);
        RetrofitClient.isTourist = false;
        startLoginActivity();
    }

    private void startLoginActivity() {
        // Every open activity is finished first, so the login screen becomes the only one in the
        // task.
        AppManager.getAppManager().finishAllActivity();
        Context context = BaseApplication.getInstance();
        // If the application instance or DhfApp.loginActivity is missing, all activities are still
        // finished but nothing new is started.
        if (context != null && DhfApp.loginActivity != null) {
            Intent intent = new Intent(context, DhfApp.loginActivity);
            // Required because the context is the Application, not an Activity, and starting an
            // activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 试用两分钟用完后上报，后台记下赠送 */
    public Observable<String> grantMembership() {
        return api().grantMembership().compose(handle());
    }

    public Observable<List<NotificationBean>> getMyMsgNotification() {
        // The explicit type argument gives handle() a concrete element type, so the chained
        // doOnNext method reference receives a List<NotificationBean>.
        return api().getMyMsgNotification().compose(this.<List<NotificationBean>>handle())
                .doOnNext(notificationBeanLiveData::postValue);
    }

    public Observable<Object> readMyMsgNotification(int id) {
        return api().readMyMsgNotification(id).compose(handle());
    }

    public Observable<Boolean> getMemberEntrySwitch() {
        return api().getMemberEntrySwitch().compose(handle());
    }

    public Observable<UserCloudStorageBean> getUserUserCloudStorage() {
        return api().getUserUserCloudStorage().compose(handle());
    }

    public Observable<Integer> updateUserUserCloudStorag(Long size) {
        return api().updateUserUserCloudStorag(size).compose(handle());
    }

    public Observable<UserCloudInfoBean> getUserConfig() {
        return api().getUserConfig().compose(handle());
    }

    public Observable<Integer> setUserConfig(int cloudStorageSwitch) {
        // Only the cloud storage switch is set; the other bean fields keep their default values.
        UserCloudInfoBean body = new UserCloudInfoBean();
        body.setCloudStorageSwitch(cloudStorageSwitch);
        return api().setUserConfig(body).compose(handle());
    }

    /** app 开关：结果同时放进 getAppSwitchSettingMLD */
    public Observable<AppSwitchSettingsBean> getAppSwitchSettings() {
        // The LiveData is updated only when the call succeeds with data; on failure it keeps its
        // previous value.
        return api().getAppSwitchSettings().compose(this.<AppSwitchSettingsBean>handle())
                .doOnNext(getAppSwitchSettingMLD::postValue);
    }

    // ---------------- 翻译 ----------------

    public Observable<List<TransLanguagesBean>> getTransLanguagesList() {
        return api().getTransLanguagesList().compose(handle());
    }

    public Observable<LanguageUrlBean> getLanguageFile() {
        return api().getLanguageFile().compose(handle());
    }

    public Observable<Integer> getTransRestTime() {
        return api().getTransRestTime().compose(handle());
    }

    public Observable<Integer> updateTransTime(Map<String, Integer> useTime) {
        return api().updateTransTime(useTime).compose(handle());
    }

    public Observable<Map<String, String>> getOssSts() {
        return api().getOssSts().compose(handle());
    }

    // ---------------- AI ----------------

    /** 豆包授权：结果同时放进 mDouBaoAuthorizationMLD */
    public Observable<DouBaoAuthorizationBean> getAiDoubaoKey() {
        // As with the switch settings, mDouBaoAuthorizationMLD changes only on a successful,
        // non-null response.
        return api().getAiDoubaoKey().compose(this.<DouBaoAuthorizationBean>handle())
                .doOnNext(mDouBaoAuthorizationMLD::postValue);
    }

    public Observable<AiModelBean> getDefaultModel(String version) {
        return api().getDefaultModel(version).compose(handle());
    }

    public Observable<AiPrompterBean> getAiPrompter(Integer promptType) {
        return api().getAiPrompter(promptType).compose(handle());
    }

    public Observable<ArrayList<AiRoleBean>> getAiRoleList() {
        return api().getAiRoleList().compose(handle());
    }

    public Observable<ArrayList<AiSpeakerBean>> getAiSpeakers() {
        return api().getAiSpeakers().compose(handle());
    }

    public Observable<ArrayList<AiHistoryMessageBean>> getHistoryMessageList() {
        return api().getHistoryMessageList().compose(handle());
    }

    public Observable<AiHistoryMessageByRoleBean> getHistoryMessageLog(HistoryMessageLogRequest request) {
        return api().getHistoryMessageLog(request).compose(handle());
    }

    public Observable<Integer> saveAiMessages(SaveAiMessagesRequest request) {
        return api().saveAiMessages(request).compose(handle());
    }

    public Observable<Integer> deleteConversation(DeleteConversationRequest request) {
        return api().deleteConversation(request).compose(handle());
    }

    // ---------------- 录音和分组 ----------------

    public Observable<List<TranslateGroupListBean>> getTransGroupList() {
        return api().getTransGroupList().compose(handle());
    }

    public Observable<String> addGroup(String groupName) {
        // The new group is sent with only its title set; other fields keep their bean defaults.
        TranslateGroupListBean body = new TranslateGroupListBean();
        body.setTitle(groupName);
        return api().addGroup(body).compose(handle());
    }

    public Observable<String> editGroup(TranslateGroupListBean bean) {
        return api().editGroup(bean).compose(handle());
    }

    public Observable<String> deleteGroup(int groupId) {
        return api().deleteGroup(groupId).compose(handle());
    }

    public Observable<BasePageResponseData<RecordBean>> getRecordList(Recording recording) {
        return api().getRecordList(recording).compose(handle());
    }

    public Observable<RecordBean> getRecording(int id) {
        return api().getRecording(id).compose(handle());
    }

    public Observable<String> deleteRecording(int id) {
        return api().deleteRecording(id).compose(handle());
    }

    /** ids 以逗号分隔 */
    public Observable<String> deleteRecordings(String ids) {
        return api().deleteRecordings(ids).compose(handle());
    }

    public Observable<Integer> addRecording(RecordBean recordBean) {
        return api().addRecording(recordBean).compose(handle());
    }

    public Observable<Integer> addRecordingNew(RecordRequest request) {
        return api().addRecordingNew(request).compose(handle());
    }

    public Observable<String> getSummaryText(SummaryTextRequest request) {
        return api().getSummaryText(request).compose(handle());
    }

    public Observable<Integer> againSummary(SummaryTextRequest request) {
        return api().againSummary(request).compose(handle());
    }

    // ---------------- AI 音乐 ----------------

    public Observable<AiMusicAuthBean> getAiMusicSDKAuth(Map<String, Object> params) {
        return api().getAiMusicSDKAuth(params).compose(handle());
    }

    public Observable<ArrayList<AiMusicBean>> getHotMusicList(AiMusicAuthBean auth) {
        return api().getHotMusicList(auth).compose(handle());
    }

    public Observable<ArrayList<AiMusicBean>> getTodayMusicList(AiMusicAuthBean auth) {
        return api().getTodayMusicList(auth).compose(handle());
    }

    public Observable<ArrayList<AiMusicBean>> getMyMusicList(AiMusicAuthBean auth) {
        return api().getMyMusicList(auth).compose(handle());
    }

    public Observable<ArrayList<AiMusicExampleBean>> getAiMusicExample() {
        return api().getAiMusicExample().compose(handle());
    }

    public Observable<ArrayList<AiMusicPriceBean>> getAiMusicPriceList() {
        return api().getAiMusicPriceList().compose(handle());
    }

    public Observable<AiMusicCreateResultBean> generateAudioAsync(AiMusicCreateNeedBean data) {
        return api().generateAudioAsync(data).compose(handle());
    }

    public Observable<ArrayList<AiMusicBean>> getUncompletedList() {
        return api().getUncompletedList().compose(handle());
    }

    public Observable<Integer> getUserCallQuota() {
        return api().getUserCallQuota().compose(handle());
    }

    public Observable<Object> deleteFailedSong(String taskId) {
        return api().deleteFailedSong(taskId).compose(handle());
    }

    /** 分享前把歌曲转存，调用方不关心结果 */
    public void aiMusicUploadFromUrl(String taskId) {
        // The returned Observable is dropped, so success is ignored and any error is only logged
        // by MyDisposableObserver.
        start(api().aiMusicUploadFromUrl(taskId).compose(handle()));
    }
}
