/*
 * Connects an AI chat screen to the speech and model back ends, holding the results in LiveData
 * that the UI observes. Network calls go through the MyRepository held in model. Each call
 * subscribes with a MyDisposableObserver and posts its result, or null or false on error, to a
 * matching LiveData field. Recording, recognition, translation and playback are handed to the
 * TranslateHelp singleton, whose sentence LiveData this class exposes as its own fields. Chat
 * turns go either to the assistant built in the constructor or to ArkAi, and initModel must
 * succeed before the assistant can answer. Role lists are filtered by back end and then split into
 * one assistant role plus a discover list kept in this object.
 */
package dhf.lib.trans.viewModel;

import ai_assistant.BaseAiAssistantFactory;
import ai_assistant.IAiAssistant;
import ai_assistant.bean.AiCallbackBean;
import ai_assistant.bean.DialogueBean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiHistoryMessageBean;
import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.bean.AiModelBean;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.request.DeleteConversationRequest;
import dhf.lib.base.request.HistoryMessageLogRequest;
import dhf.lib.base.request.SaveAiMessagesRequest;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DesUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ProductPicHelper;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.trans.douBao.ArkAi;
import dhf.lib.trans.douBao.TtsAi;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.openai.AsrReal;
import dhf.lib.trans.openai.TTsAi;
import dhf.lib.trans.service.PcmRecordService;

import java.util.ArrayList;
import java.util.List;

public class AiAssistantViewModel extends MyBaseViewModel {
    /**
     * 翻译结果
     */
    public final MutableLiveData<SimultaneousBean> sentenceType = TranslateHelp.sentenceType;
    /**
     * These three fields are the same LiveData objects as the static ones in TranslateHelp. Values
     * that TranslateHelp posts therefore reach observers attached through this view model without
     * any copying.
     */
    public final MutableLiveData<SimultaneousBean> sentenceTypeResul = TranslateHelp.sentenceTypeResul;
    public final MutableLiveData<SimultaneousBean> sentenceTypeSubsectionResul = TranslateHelp.sentenceTypeSubsectionResul;
    /**
     * The five list and history holders start at null, and their request methods post null again
     * on error. Observers must therefore treat null as either "not loaded yet" or "failed".
     */
    public MutableLiveData<ArrayList<AiSpeakerBean>> aiSpeakersMLD = new MutableLiveData<>(null);
    public MutableLiveData<ArrayList<AiRoleBean>> aiRolesMLD = new MutableLiveData<>(null);
    public MutableLiveData<ArrayList<AiHistoryMessageBean>> aiHistoryMessagesMLD = new MutableLiveData<>(null);
    public MutableLiveData<AiHistoryMessageByRoleBean> aiHistoryMessageByRoleMLD = new MutableLiveData<>(null);
    /**
     * These start at false and are posted true only from a request's onNext, so one false value
     * can mean either "nothing sent yet" or "request failed".
     */
    public MutableLiveData<Boolean> saveAiMessagesMLD = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> deleteConversationMLD = new MutableLiveData<>(false);

    /**
     * Set only in removeAiAssistant, to the last role in the filtered list whose id is 1 or 11. It
     * stays null until getAiRoleList succeeds, or if no role has either id.
     */
    private AiRoleBean aiAssistant;
    /**
     * Holds every filtered role except the assistant. It is cleared and refilled on each
     * successful getAiRoleList, and the same list object is handed out by getAiRolesDiscover.
     */
    private final ArrayList<AiRoleBean> aiRolesDiscover = new ArrayList<>();
    private final IAiAssistant aiAssistantImpl;

    public AiAssistantViewModel(Application application, MyRepository model) {
        super(application, model);
        // The assistant is created once per view model and is final. initModel, the callback
        // registration methods and asyncInteraction all act on this one instance.
        aiAssistantImpl = BaseAiAssistantFactory.createIFlyTek();
        TranslateHelp.getInstance().init();
    }

    /**
     * 初始化模型。
     *
     * @param ctx 上下文
     */
    @SuppressLint("CheckResult")
    public void initModel(final Context ctx) {
        // If the assistant is already initialised, nothing is fetched and nothing is posted. A
        // caller waiting on aiModelBeanMLD then keeps whatever value it already holds.
        if (aiAssistantImpl.isInit()) {
            return;
        }

        final String version = "3.5";
        model.getDefaultModel(version).subscribe(new MyDisposableObserver<AiModelBean>() {
            @Override
            public void onNext(AiModelBean bean) {
                try {
                    // The server returns the three credentials encrypted. All three are decrypted
                    // before initModel runs, so one failed decryption skips initialisation and the
                    // catch block posts a failure bean instead.
                    String appId = DesUtils.decryptOss(bean.getResult().getAppId());
                    String apiKey = DesUtils.decryptOss(bean.getResult().getApiKey());
                    String apiSecret = DesUtils.decryptOss(bean.getResult().getApiSecret());
                    aiAssistantImpl.initModel(ctx,
                            appId,
                            apiKey,
                            apiSecret,
                            "generalv3.5",
                            "wss://spark-api.xf-yun.com/v".concat(version).concat("/chat"));
                    // The bean records whether the assistant really became ready, so observers can
                    // check that flag rather than assume onNext means success.
                    bean.setInit(aiAssistantImpl.isInit());
                    model.aiModelBeanMLD.postValue(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    model.aiModelBeanMLD.postValue(new AiModelBean(false, e.toString()));
                }
            }

            @Override
            public void onError(Throwable e) {
                model.aiModelBeanMLD.postValue(new AiModelBean(false, e.toString()));
            }
        });
    }

    /**
     * Starts PcmRecordService as a foreground service on API 26 and above, otherwise as a plain
     * service. The trans_type extra carries the same value that startRecord passes to
     * startRecordPhone.
     */
    public void startService(Context activity) {
        Intent service = new Intent(activity, PcmRecordService.class);
        service.putExtra("trans_type", 7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(service);
        } else {
            activity.startService(service);
        }
    }

    public void stopService(Context activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services for PcmRecordService by class name and issues stopService
        // only when it is found. The loop ends after the first match.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            if (PcmRecordService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                activity.stopService(new Intent(activity, PcmRecordService.class));
                break;
            }
        }
    }

    public void startRecordService(Context context, int transStatus) {
        // A transStatus of 0 marks TranslateHelp as paused before the service receives the status.
        // Any other value clears the pause.
        TranslateHelp.getInstance().setPaused(transStatus == 0);
        Intent service = new Intent(context, PcmRecordService.class);
        service.putExtra("trans_status", transStatus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    public void setRecordType(int recordType) {
        TranslateHelp.getInstance().setRecordType(recordType);
    }

    public void startRTASRTest() {
        // When the isBoultApp switch is on, recognition is not started from here at all.
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            return;
        }

        //开始识别
        TranslateHelp.getInstance().startRTASRTestAi();
    }

    public void stopRecord(int transStatus) {
        //停止录音
        TranslateHelp.getInstance().stopRecord(transStatus);
    }

    public void cancelRTASRTest() {
        //停止识别
        TranslateHelp.getInstance().cancelRTASRTestAi();
    }

    public void send(byte[] datas) {
        //发送识别数据
        TranslateHelp.getInstance().sendAi(datas);
    }

    public void startRecord() {
        TranslateHelp.getInstance().startRecordPhone(7);
    }

    //直接调用语音播报
    public void startVoiceText(String txt, String speaker) {
        // Empty or null text is ignored, so no engine is stopped and nothing is spoken.
        if (TextUtils.isEmpty(txt)) {
            return;
        }

        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            // In the isBoultApp path, real-time recognition is cancelled before speaking.
            // Asterisks are removed from the text, so "**Hi**" is spoken as "Hi".
            AsrReal.getInstance().cancelRealTimeAsr();
            String ttsText = txt;
            if (ttsText.contains("*")) {
                ttsText = ttsText.replace("*", "");
            }
            TTsAi.getInstance().text2Audio(ttsText, speaker);
            return;
        }

        // 若未传入发音人标识，则自动匹配默认发音人
        if (TextUtils.isEmpty(speaker)) {
            // When no speaker is given, the cached per-language speaker is used. A current
            // language of "zh" or empty reads key SET_AI_SPEAKCN, "en" reads SET_AI_SPEAKUS, and
            // "fr" reads SET_AI_SPEAKFR. The speaker stays empty if that key holds no JSON.
            String lan = CacheUtil.getCurrentLanguage();
            if (TextUtils.isEmpty(lan) || "zh".equalsIgnoreCase(lan)) {
                lan = "cn";
            } else if ("en".equals(lan)) {
                lan = "US";
            }

            if (!TextUtils.isEmpty(lan)) {
                String key = "SET_AI_SPEAK".concat(lan.toUpperCase());
                String jsonSpeaker = CacheUtil.getJsonFormatEntityByKey(key);
                if (null != jsonSpeaker && !jsonSpeaker.isEmpty()) {
                    AiSpeakerBean.ItemsBean itemsBean = new Gson().fromJson(jsonSpeaker,
                            new TypeToken<AiSpeakerBean.ItemsBean>() {
                            }.getType());

                    if (null != itemsBean) {
                        speaker = itemsBean.getSpeakerCode();
                    }
                }
            }
        }

        // The isDouBaoTts branch does not use the speaker resolved above. It picks speaker and
        // voice type from the language of the text itself, and passes nulls if no speaker is
        // cached.
        if (TranslateHelp.getInstance().isDouBaoTts()) {
            AiSpeakerBean.ItemsBean speakerBean = getSpeaker(txt);
            KLog.d("AiSpeakerBean:" + JSON.toJSONString(speakerBean));
            String spkCode = null == speakerBean ? null : speakerBean.getSpeakerCode();
            String vcsCode = null == speakerBean ? null : speakerBean.getVoiceType();
            TtsAi.getInstance().startTtsAi(txt, spkCode, vcsCode);
            return;
        }
        TranslateHelp.getInstance().startVoiceTextAi(txt, speaker);
    }

    /**
     * Chooses the cache key by the text's language: SET_AI_SPEAKUS when TranslateHelp judges the
     * text English, SET_AI_SPEAKCN otherwise. The stored JSON is then parsed into a speaker item.
     */
    private AiSpeakerBean.ItemsBean getSpeaker(String txt) {
        String key = "SET_AI_SPEAK";

        if (TranslateHelp.getInstance().isEnglish(txt)) {
            key = key.concat("US");
        } else {
            key = key.concat("CN");
        }

        String jsonSpeaker = CacheUtil.getJsonFormatEntityByKey(key);

        return new Gson().fromJson(jsonSpeaker, new TypeToken<AiSpeakerBean.ItemsBean>() {
        }.getType());
    }

    public void stopVoiceText() {
        // Stops playback on the same engine that startVoiceText would have chosen, checking the
        // same switches in the same order.
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            MusicPlayer.getInstance().stopPlay();
            return;
        }

        if (TranslateHelp.getInstance().isDouBaoTts()) {
            TtsAi.getInstance().stopVoice();
            return;
        }
        //停止播报
        TranslateHelp.getInstance().stopVoiceText();
    }

    /**
     * 设置当前语言
     *
     * @return 是否在语言列表中找到当前语言
     */
    public boolean setLanguage(List<TransLanguagesBean> beansList) {
        // The isBoultApp switch short-circuits to true without changing any translation settings.
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()) {
            return true;
        }

        // 空集合直接返回
        if (null == beansList || beansList.isEmpty()) {
            return false;
        }

        // 未设置当前语言则直接返回
        String language = CacheUtil.getCurrentLanguage();
        if (TextUtils.isEmpty(language)) {
            return false;
        }

        boolean isFoundLocalLanguage = false;
        // 遍历语言列表
        for (TransLanguagesBean entity : beansList) {
            // The match runs both ways by substring. A current language of "en" matches a list
            // entry "en-US", and "en-US" matches an entry "en". An entry whose speaklaung is empty
            // matches every language.
            if (entity.getSpeaklaung().contains(language) || language.contains(entity.getSpeaklaung())) {
                isFoundLocalLanguage = true;
                break;
            }
        }

        // These settings are applied whether or not a match was found, but only when the list and
        // the current language are both non-empty.
        TranslateHelp.getInstance().setIsTranslate(false);
        TranslateHelp.getInstance().setTargetLanguageAi("cn");
        return isFoundLocalLanguage;
    }

    public void registerLLMCallbacks(String tag, Observer<AiCallbackBean> observer) {
        aiAssistantImpl.registerObserver(tag, observer);
    }


    public void unregisterLLMCallbacks(String tag) {
        aiAssistantImpl.unregisterObserver(tag);
    }

    public void resetReplying() {
        aiAssistantImpl.resetReplying();
    }

    /**
     * Synchronized so concurrent calls hand their histories to the assistant one at a time.
     * History order is kept as given. prompt (the user's city) is not sent: the assistant's
     * interface takes the system content, the history and the question only.
     */
    public synchronized void asyncInteraction(Context ctx, int id, String role, String prompt, List<AiHistoryMessageByRoleBean.MessagesBean> listBean, String previousResponse) {
        // Each history message is copied into a DialogueBean with the same role and content,
        // keeping the original order.
        List<DialogueBean> listDialogue = new ArrayList<>(listBean.size());
        for (AiHistoryMessageByRoleBean.MessagesBean bean : listBean) {
            listDialogue.add(new DialogueBean(bean.getRole(), bean.getContent()));
        }
        aiAssistantImpl.asyncInteraction(ctx, id, role, listDialogue, previousResponse);
    }

    /**
     * Builds the same role and content history as asyncInteraction but sends it through the ArkAi
     * singleton. The reply comes back through requestListener rather than through the registered
     * observers.
     */
    public synchronized void startAiChat(Activity activity, String role, String model, List<AiHistoryMessageByRoleBean.MessagesBean> listBean, String previousResponse, ArkAi.RequestListener requestListener) {
        List<DialogueBean> listDialogue = new ArrayList<>(listBean.size());
        for (AiHistoryMessageByRoleBean.MessagesBean bean : listBean) {
            listDialogue.add(new DialogueBean(bean.getRole(), bean.getContent()));
        }
        ArkAi.getInstance().startAiChat(activity, role, previousResponse, model, listDialogue, requestListener);
    }

    /**
     * Splits the roles so that ids 1 and 11 become the single assistant role and every other role
     * goes to aiRolesDiscover. The discover list is cleared first, so repeated loads do not pile
     * up duplicates.
     */
    private void removeAiAssistant(ArrayList<AiRoleBean> list) {
        aiRolesDiscover.clear();
        for (AiRoleBean bean : list) {
            if (1 == bean.getId() || 11 == bean.getId()) {
                aiAssistant = bean;
            } else {
                aiRolesDiscover.add(bean);
            }
        }
    }

    /**
     * A negative index returns the assistant role. A non-negative index returns null only when the
     * discover list is empty, so any other index must be below the list size.
     */
    public AiRoleBean getAiRoleByIndex(int index) {
        if (index >= 0) {
            return aiRolesDiscover.size() > 0 ? aiRolesDiscover.get(index) : null;
        } else {
            return aiAssistant;
        }
    }

    public AiRoleBean getAiAssistant() {
        return aiAssistant;
    }

    public ArrayList<AiRoleBean> getAiRolesDiscover() {
        return aiRolesDiscover;
    }

    public void deleteConversation(String roleId) {
        DeleteConversationRequest request = new DeleteConversationRequest();
        request.setRoleId(roleId);
        // The subscription is bound to the lifecycle provider, so its callbacks follow that
        // binding. Success is reported as true whatever Integer the server returns.
        model.deleteConversation(request).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer bool) {
                // 提交成功
                deleteConversationMLD.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                // 提交失败
                deleteConversationMLD.postValue(false);
            }
        });
    }

    public void setAutoPlayReply(boolean can) {
        // The auto-play preference lives in CacheUtil, not in this object, so it outlives the view
        // model.
        CacheUtil.putAutoPlayReply(can);
    }

    public boolean isAutoPlayReply() {
        return CacheUtil.getAutoPlayReply();
    }

    public MutableLiveData<UserInfo> getUserInfoMLD() {
        // These getters expose repository-held state directly. Values posted by the repository,
        // for example after grantMembership refreshes user info, show up here without going
        // through this class.
        return model.userInfoLiveData;
    }

    public UserInfo getUserInfoByMLD() {
        return model.userInfoLiveData.getValue();
    }

    public MutableLiveData<AiModelBean> getAiModelBeanMLD() {
        return model.aiModelBeanMLD;
    }

    public AppSwitchSettingsBean getAppSwitchSettingMLD() {
        return model.getAppSwitchSettingMLD.getValue();
    }

    public void getAiSpeakers() {
        model.getAiSpeakers().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<ArrayList<AiSpeakerBean>>() {
            @Override
            public void onNext(ArrayList<AiSpeakerBean> aiSpeakerBeans) {
                aiSpeakersMLD.postValue(aiSpeakerBeans);
            }

            @Override
            public void onError(Throwable e) {
                aiSpeakersMLD.postValue(null);
            }
        });
    }

    public void getAiRoleList() {
        model.getAiRoleList().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<ArrayList<AiRoleBean>>() {
            @Override
            public void onNext(ArrayList<AiRoleBean> aiRoleList) {
                // Keeps only roles whose isDouBaoService flag matches the current isDouBaoAi
                // setting, so the UI sees roles for one back end at a time.
                boolean isDoubao = TranslateHelp.getInstance().isDouBaoAi();
                ArrayList<AiRoleBean> tempList = new ArrayList<>();

                // 过滤
                for (AiRoleBean bean : aiRoleList) {
                    if (isDoubao) {
                        if (bean.isDouBaoService()) {
                            tempList.add(bean);
                        }
                    } else {
                        if (!bean.isDouBaoService()) {
                            tempList.add(bean);
                        }
                    }
                }
                // The filtered list is posted to observers and also split into the assistant role
                // and aiRolesDiscover, so both views come from the same filtered data.
                aiRolesMLD.postValue(tempList);
                removeAiAssistant(tempList);
            }

            @Override
            public void onError(Throwable e) {
                aiRolesMLD.postValue(null);
            }
        });
    }

    public void getHistoryMessageList() {
        model.getHistoryMessageList().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<ArrayList<AiHistoryMessageBean>>() {
            @Override
            public void onNext(ArrayList<AiHistoryMessageBean> aiHistoryMessageBeans) {
                aiHistoryMessagesMLD.postValue(aiHistoryMessageBeans);
            }

            @Override
            public void onError(Throwable e) {
                aiHistoryMessagesMLD.postValue(null);
            }
        });
    }

    public void getHistoryMessageLog(AiRoleBean bean, int currentPage) {
        HistoryMessageLogRequest requestBody = new HistoryMessageLogRequest();
        // The role id is sent as a string. The page size comes from ProductPicHelper, so
        // currentPage counts pages of that size.
        requestBody.setRoleId(String.valueOf(bean.getId()));
        requestBody.setCurrentPage(currentPage);
        requestBody.setPageSize(ProductPicHelper.getInstance().getMaxItemSinglePage());
        model.getHistoryMessageLog(requestBody).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<AiHistoryMessageByRoleBean>() {
            @Override
            public void onNext(AiHistoryMessageByRoleBean aiHistoryMessageBean) {
                aiHistoryMessageByRoleMLD.postValue(aiHistoryMessageBean);
            }

            @Override
            public void onError(Throwable e) {
                aiHistoryMessageByRoleMLD.postValue(null);
            }
        });
    }

    public void saveAiMessages(AiRoleBean bean, List<SaveAiMessagesRequest.MessagesListBean> temp) {
        // The messages are copied into a new list before the request is built, so later changes to
        // the caller's list do not alter what is saved.
        List<SaveAiMessagesRequest.MessagesListBean> messages = new ArrayList<>(temp.size());
        messages.addAll(temp);
        SaveAiMessagesRequest request = new SaveAiMessagesRequest();
        request.setRoleId(String.valueOf(bean.getId()));
        request.setMessagesList(messages);
        // Unlike the other list requests, this subscription is not composed with bindToLifecycle.
        model.saveAiMessages(request).subscribe(new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer nothing) {
                saveAiMessagesMLD.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                saveAiMessagesMLD.postValue(false);
            }
        });
    }

    public void getLanguageFile() {
        model.getTransLanguagesList().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<List<TransLanguagesBean>>() {
                    @Override
                    public void onNext(List<TransLanguagesBean> data) {
                        super.onNext(data);
                        // The language list is posted to the static LiveData in TranslateHelp, not
                        // to a field of this view model. On error nothing is posted beyond what
                        // the base observer does.
                        TranslateHelp.transLanguagesLandMLD.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void grantMembership() {
        ((MyRepository) model).grantMembership().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        ((MyRepository) model).getUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                    }
                });
    }
}
