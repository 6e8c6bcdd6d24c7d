/*
 * Retrofit interface for the backend: each method maps to one relative path and returns an RxJava
 * Observable of BaseResponse wrapping the typed data. @Query values go into the URL, with null
 * values left out. @Path fills the braces, and @Body is serialized as the request body. A request
 * is sent when its Observable is subscribed.
 */
package dhf.lib.base.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dhf.lib.base.base.BasePageResponseData;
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
import dhf.lib.base.bean.DouBaoAuthorizationBean;
import dhf.lib.base.bean.LanguageUrlBean;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.UserCloudStorageBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.request.DeleteConversationRequest;
import dhf.lib.base.request.HistoryMessageLogRequest;
import dhf.lib.base.request.RecordRequest;
import dhf.lib.base.request.SaveAiMessagesRequest;
import dhf.lib.base.request.SummaryTextRequest;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 后台接口
 */
public interface ApiService {

    /** 账号密码登录，data: {token, uid, shenHe} */
    @POST("user/login")
    Observable<BaseResponse<Map<String, Object>>> login(@Body Map<String, String> body);

    /** 账号是否已注册 */
    @GET("user/validate")
    Observable<BaseResponse<Boolean>> validateAccount(@Query("account") String account);

    /** 会员下单：payWay 支付方式，vipId 套餐，count 数量；data 为未支付的订单 */
    @POST("pay/order")
    Observable<BaseResponse<Map<String, Object>>> createPayOrder(@Query("payWay") int payWay, @Query("vipId") int vipId, @Query("count") int count);

    /** 仓的屏保图片列表 */
    @GET("ornament/screens")
    Observable<BaseResponse<ArrayList<WallpaperBean>>> getOrnamentScreenList();

    /** 保存上传好的自定义屏保图片 */
    @POST("ornament/save")
    Observable<BaseResponse<Object>> saveOrnamentScreen(@Query("imageName") String imageName, @Query("imageUrl") String imageUrl);

    /** 会员套餐，每项: {id, name, price, dollarPrice} */
    @GET("vip/packages")
    Observable<BaseResponse<List<Map<String, Object>>>> getVipPackages();

    /** 最新的应用版本，data: {versionCode, versionName, url} */
    @GET("app/version")
    Observable<BaseResponse<Map<String, Object>>> getAppVersion();

    /**
     * The current user's profile as a UserInfo.
     */
    @GET("user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /** 发短信验证码，body: {account, type}，type 1 注册，2 找回密码 */
    @POST("user/smsCode")
    Observable<BaseResponse<Object>> sendSmsCode(@Body Map<String, String> body);

    /** 注册，body: {account, password, code} */
    @POST("user/register")
    Observable<BaseResponse<Object>> register(@Body Map<String, String> body);

    /** 凭验证码设新密码，body: {account, password, code} */
    @POST("user/modifyPwd")
    Observable<BaseResponse<Object>> modifyPwd(@Body Map<String, String> body);

    /** 修改用户资料，body 为 UserInfo 里要改的字段，如 {displayName} */
    @POST("user/edit")
    Observable<BaseResponse<Object>> editUserInfo(@Body Map<String, Object> body);

    /**
     * POST with no parameters; data is a String.
     */
    @POST("user/grantMembership")
    Observable<BaseResponse<String>> grantMembership();

    /**
     * The user's notification messages as a list.
     */
    @GET("user/msg/list")
    Observable<BaseResponse<List<NotificationBean>>> getMyMsgNotification();

    /**
     * Marks one message as read; the id goes into the path.
     */
    @POST("user/msg/read/{id}")
    Observable<BaseResponse<Object>> readMyMsgNotification(@Path("id") int id);

    /**
     * The user's cloud storage details as a UserCloudStorageBean.
     */
    @GET("user/cloudStorage")
    Observable<BaseResponse<UserCloudStorageBean>> getUserUserCloudStorage();

    /**
     * Posts size as a query value, which is left out when null; data is an Integer.
     */
    @POST("user/cloudStorage")
    Observable<BaseResponse<Integer>> updateUserUserCloudStorag(@Query("size") Long size);

    /**
     * Reads the user's config as a UserCloudInfoBean.
     */
    @GET("user/config")
    Observable<BaseResponse<UserCloudInfoBean>> getUserConfig();

    /**
     * Writes the config by sending the same bean type as the body; data is an Integer.
     */
    @POST("user/config")
    Observable<BaseResponse<Integer>> setUserConfig(@Body UserCloudInfoBean body);

    /**
     * A Boolean switch read from the settings path.
     */
    @GET("setting/memberEntrySwitch")
    Observable<BaseResponse<Boolean>> getMemberEntrySwitch();

    /**
     * App switch settings in one bean.
     */
    @GET("setting/appSwitch")
    Observable<BaseResponse<AppSwitchSettingsBean>> getAppSwitchSettings();

    /**
     * List of translation languages as TransLanguagesBean items.
     */
    @GET("trans/languages")
    Observable<BaseResponse<List<TransLanguagesBean>>> getTransLanguagesList();

    /**
     * The language file reference as a LanguageUrlBean.
     */
    @GET("trans/languageFile")
    Observable<BaseResponse<LanguageUrlBean>> getLanguageFile();

    /** 剩余可翻译时长（秒） */
    @GET("trans/restTime")
    Observable<BaseResponse<Integer>> getTransRestTime();

    /** 上报各翻译类型用掉的秒数，返回剩余秒数 */
    @POST("trans/useTime")
    Observable<BaseResponse<Integer>> updateTransTime(@Body Map<String, Integer> body);

    /**
     * Data is a DouBaoAuthorizationBean.
     */
    @GET("ai/doubaoKey")
    Observable<BaseResponse<DouBaoAuthorizationBean>> getAiDoubaoKey();

    /**
     * The default model for the given version query.
     */
    @GET("ai/model")
    Observable<BaseResponse<AiModelBean>> getDefaultModel(@Query("version") String version);

    /**
     * The prompter for a prompt type; a null promptType leaves out the query.
     */
    @GET("ai/prompter")
    Observable<BaseResponse<AiPrompterBean>> getAiPrompter(@Query("promptType") Integer promptType);

    /**
     * List of AiRoleBean entries.
     */
    @GET("ai/roles")
    Observable<BaseResponse<ArrayList<AiRoleBean>>> getAiRoleList();

    /**
     * List of AiSpeakerBean entries.
     */
    @GET("ai/speakers")
    Observable<BaseResponse<ArrayList<AiSpeakerBean>>> getAiSpeakers();

    /**
     * List of AiHistoryMessageBean entries.
     */
    @GET("ai/history")
    Observable<BaseResponse<ArrayList<AiHistoryMessageBean>>> getHistoryMessageList();

    /**
     * Posts a HistoryMessageLogRequest; data is an AiHistoryMessageByRoleBean.
     */
    @POST("ai/history/log")
    Observable<BaseResponse<AiHistoryMessageByRoleBean>> getHistoryMessageLog(@Body HistoryMessageLogRequest body);

    /**
     * Posts a SaveAiMessagesRequest; data is an Integer.
     */
    @POST("ai/messages/save")
    Observable<BaseResponse<Integer>> saveAiMessages(@Body SaveAiMessagesRequest body);

    /**
     * Posts a DeleteConversationRequest; data is an Integer.
     */
    @POST("ai/conversation/delete")
    Observable<BaseResponse<Integer>> deleteConversation(@Body DeleteConversationRequest body);

    /**
     * List of TranslateGroupListBean groups.
     */
    @GET("record/groups")
    Observable<BaseResponse<List<TranslateGroupListBean>>> getTransGroupList();

    /**
     * Adds a group sent as a TranslateGroupListBean body; data is a String.
     */
    @POST("record/group/add")
    Observable<BaseResponse<String>> addGroup(@Body TranslateGroupListBean body);

    /**
     * Edits a group using the same bean type as the add call.
     */
    @POST("record/group/edit")
    Observable<BaseResponse<String>> editGroup(@Body TranslateGroupListBean body);

    /**
     * Deletes a group by the id in the path.
     */
    @POST("record/group/delete/{id}")
    Observable<BaseResponse<String>> deleteGroup(@Path("id") int id);

    /**
     * Posts a Recording body; data is a BasePageResponseData page of RecordBean.
     */
    @POST("record/list")
    Observable<BaseResponse<BasePageResponseData<RecordBean>>> getRecordList(@Body Recording body);

    /**
     * One RecordBean by the id in the path.
     */
    @GET("record/{id}")
    Observable<BaseResponse<RecordBean>> getRecording(@Path("id") int id);

    /**
     * Deletes one record by the id in the path.
     */
    @POST("record/delete/{id}")
    Observable<BaseResponse<String>> deleteRecording(@Path("id") int id);

    /**
     * Deletes several records; ids are sent as a single query string.
     */
    @POST("record/deleteBatch")
    Observable<BaseResponse<String>> deleteRecordings(@Query("ids") String ids);

    /** 更新录音，成功返回 1 */
    @POST("record/save")
    Observable<BaseResponse<Integer>> addRecording(@Body RecordBean body);

    /** 新增录音，返回录音 id */
    @POST("record/add")
    Observable<BaseResponse<Integer>> addRecordingNew(@Body RecordRequest body);

    /**
     * Posts a SummaryTextRequest; data is a String.
     */
    @POST("record/summary")
    Observable<BaseResponse<String>> getSummaryText(@Body SummaryTextRequest body);

    /**
     * Posts the same request type to the again path; data is an Integer.
     */
    @POST("record/summary/again")
    Observable<BaseResponse<Integer>> againSummary(@Body SummaryTextRequest body);

    /**
     * The body is a free-form map; data is an AiMusicAuthBean.
     */
    @POST("music/auth")
    Observable<BaseResponse<AiMusicAuthBean>> getAiMusicSDKAuth(@Body Map<String, Object> body);

    /**
     * Posts an AiMusicAuthBean; data is a list of AiMusicBean.
     */
    @POST("music/hot")
    Observable<BaseResponse<ArrayList<AiMusicBean>>> getHotMusicList(@Body AiMusicAuthBean body);

    /**
     * Same body and result types as the hot list.
     */
    @POST("music/today")
    Observable<BaseResponse<ArrayList<AiMusicBean>>> getTodayMusicList(@Body AiMusicAuthBean body);

    /**
     * Same body and result types as the hot list.
     */
    @POST("music/mine")
    Observable<BaseResponse<ArrayList<AiMusicBean>>> getMyMusicList(@Body AiMusicAuthBean body);

    /**
     * List of AiMusicExampleBean entries.
     */
    @GET("music/examples")
    Observable<BaseResponse<ArrayList<AiMusicExampleBean>>> getAiMusicExample();

    /**
     * List of AiMusicPriceBean entries.
     */
    @GET("music/prices")
    Observable<BaseResponse<ArrayList<AiMusicPriceBean>>> getAiMusicPriceList();

    /**
     * Posts an AiMusicCreateNeedBean; data is an AiMusicCreateResultBean.
     */
    @POST("music/generate")
    Observable<BaseResponse<AiMusicCreateResultBean>> generateAudioAsync(@Body AiMusicCreateNeedBean body);

    /**
     * List of AiMusicBean items from the uncompleted path.
     */
    @GET("music/uncompleted")
    Observable<BaseResponse<ArrayList<AiMusicBean>>> getUncompletedList();

    /**
     * Data is an Integer.
     */
    @GET("music/quota")
    Observable<BaseResponse<Integer>> getUserCallQuota();

    /**
     * Sends taskId as a query value; data is typed as Object.
     */
    @POST("music/deleteFailed")
    Observable<BaseResponse<Object>> deleteFailedSong(@Query("taskId") String taskId);

    /**
     * Sends taskId as a query value; data is typed as Object.
     */
    @POST("music/uploadFromUrl")
    Observable<BaseResponse<Object>> aiMusicUploadFromUrl(@Query("taskId") String taskId);

    /** OSS 上传用的地址和临时凭证 */
    @GET("oss/sts")
    Observable<BaseResponse<Map<String, String>>> getOssSts();
}
