/*
 * Backs the AI music screens: each public method subscribes to one repository call and posts the
 * result into its matching LiveData. On error it posts a fallback instead: null, an empty auth
 * bean or zero. getAiMusicSDKAuth produces the AiMusicAuthBean, set to page 1 with 10 items per
 * page. The hot, today and my-music list calls take that bean as their parameter, so callers can
 * feed the observed auth value into them. The app-switch LiveData is the repository's own instance
 * rather than one created here. isChina is fixed once, at construction, from the cached language.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiMusicAuthBean;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.bean.AiMusicCreateNeedBean;
import dhf.lib.base.bean.AiMusicCreateResultBean;
import dhf.lib.base.bean.AiMusicExampleBean;
import dhf.lib.base.bean.AiMusicPriceBean;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AiMusicViewModel extends AiAssistantViewModel {


    /** 音乐SDK认证 */
    public MutableLiveData<AiMusicAuthBean> aiMusicAuthMLD = new MutableLiveData<>(new AiMusicAuthBean());

    /** 热门音乐列表 */
    public MutableLiveData<ArrayList<AiMusicBean>> aiMusicHotMLD = new MutableLiveData<>();

    /** 今日推荐音乐列表 */
    public MutableLiveData<ArrayList<AiMusicBean>> aiMusicTodayMLD = new MutableLiveData<>();

    /** 创作示例列表 */
    public MutableLiveData<ArrayList<AiMusicExampleBean>> aiMusicExampleBeanMLD = new MutableLiveData<>();


    /** 获取价格 */
    public MutableLiveData<AiMusicPriceBean> aiMusicPriceMLD = new MutableLiveData<>();

    /** 我的音乐 */
    public MutableLiveData<ArrayList<AiMusicBean>> aiMusicCreateMineMLD = new MutableLiveData<>();
    /**
     * Holds the songs still being generated, filled by getUncompletedList. It is kept apart from
     * aiMusicCreateMineMLD, which getMyMusicList fills with finished songs, so the two lists can
     * be shown separately.
     */
    public MutableLiveData<ArrayList<AiMusicBean>> aiMusicCreateMineLoadingMLD = new MutableLiveData<>();

    /** 创作结果 */
    public MutableLiveData<AiMusicCreateResultBean> aiMusicCreateResultMLD = new MutableLiveData<>();

    /** 创作剩余次数 */
    public MutableLiveData<Integer> aiMusicCreateCountMLD = new MutableLiveData<>(0);

    /** 删除失败音乐任务ID */
    public MutableLiveData<String> aiMusicDeleteTaskIdMLD = new MutableLiveData<>(null);

    /** app开关 */
    public MutableLiveData<AppSwitchSettingsBean> appSwitchSettingMld = model.getAppSwitchSettingMLD;

    public final boolean isChina;

    public AiMusicViewModel(@NonNull Application application, MyRepository myRepository) {
        super(application, myRepository);
        String key = CacheUtil.getCurrentLanguage();
        // True when the cached language is empty or exactly "zh" in any letter case. For example,
        // "ZH" gives true, "en" gives false, and "zh-CN" gives false, because equalsIgnoreCase
        // compares the whole string.
        isChina = TextUtils.isEmpty(key) || "zh".equalsIgnoreCase(key);
    }

    /** 获取音乐SDK认证 */
    public void getAiMusicSDKAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", "11:11:11:11:11:11");
        model.getAiMusicSDKAuth(params)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<AiMusicAuthBean>() {
                    @Override
                    public void onNext(AiMusicAuthBean data) {
                        KLog.dAll("音乐列表 getAiMusicSDKAuth = ", JSON.toJSONString(data));
                        // A null bean is dropped and the previous value stays. Otherwise paging is
                        // reset to page 1 with size 10 before posting, so any list call fed this
                        // bean asks for the first ten items.
                        if (data != null) {
                            data.setPageSize(10);
                            data.setPageNumber(1);
                            aiMusicAuthMLD.postValue(data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicAuthMLD.postValue(new AiMusicAuthBean());
                    }
                });
    }

    /** 获取热门音乐 */
    public void getHotMusicList(AiMusicAuthBean authParams) {
        model.getHotMusicList(authParams).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicBean> musicBeanList) {
                        KLog.dAll("音乐列表 getHotMusicList = ", JSON.toJSONString(musicBeanList));
                        // postValue hands the value to the main thread; if two results are posted
                        // before it runs, only the later one reaches observers.
                        aiMusicHotMLD.postValue(musicBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Null here marks failure, while a successful but empty list arrives as a
                        // non-null empty list.
                        aiMusicHotMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 今日推荐音乐 */
    public void getTodayMusicList(AiMusicAuthBean authParams) {
        model.getTodayMusicList(authParams).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicBean> musicBeanList) {
                        KLog.dAll("音乐列表 getTodayMusicList = ", JSON.toJSONString(musicBeanList));
                        aiMusicTodayMLD.postValue(musicBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicTodayMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 创作示例列表 */
    public void getAiMusicExample() {
        model.getAiMusicExample()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicExampleBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicExampleBean> musicExampleBeanList) {
                        KLog.dAll("音乐列表 getAiMusicExample = ", JSON.toJSONString(musicExampleBeanList));
                        aiMusicExampleBeanMLD.postValue(musicExampleBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicExampleBeanMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 获取价格 */
    public void getAiMusicPriceList() {
        model.getAiMusicPriceList().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicPriceBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicPriceBean> musicPriceBeanList) {
                        KLog.dAll("音乐列表 getAiMusicPriceList = ", JSON.toJSONString(musicPriceBeanList));
                        // Only the first price entry is kept: a list [p1, p2] posts p1. A null or
                        // empty list posts null, exactly as an error does.
                        if (musicPriceBeanList != null && musicPriceBeanList.size() > 0) {
                            aiMusicPriceMLD.postValue(musicPriceBeanList.get(0));
                        } else {
                            aiMusicPriceMLD.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicPriceMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 生成歌曲 */
    public void generateAudioAsync(AiMusicCreateNeedBean data) {
        model.generateAudioAsync(data).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<AiMusicCreateResultBean>() {
                    @Override
                    public void onNext(AiMusicCreateResultBean musicPriceBeanList) {
                        KLog.dAll("音乐列表 generateAudioAsync = ", JSON.toJSONString(musicPriceBeanList));
                        // Null is posted on error, so observers treat a null result as a failed
                        // generation request.
                        aiMusicCreateResultMLD.postValue(musicPriceBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicCreateResultMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 我的音乐-生成中的歌曲 */
    public void getUncompletedList() {
        model.getUncompletedList().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicBean> musicBeanList) {
                        KLog.dAll("音乐列表 getUncompletedList = ", JSON.toJSONString(musicBeanList));
                        // Songs still being generated go to the loading LiveData, not
                        // aiMusicCreateMineMLD, which holds finished songs.
                        aiMusicCreateMineLoadingMLD.postValue(musicBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicCreateMineLoadingMLD.postValue(null);
                        KLog.d("音乐列表  ssss" + throwable.getMessage());
                    }
                });
    }

    /** 我的音乐-已生成歌曲 */
    public void getMyMusicList(AiMusicAuthBean authParams) {
        model.getMyMusicList(authParams).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiMusicBean>>() {
                    @Override
                    public void onNext(ArrayList<AiMusicBean> musicBeanList) {
                        KLog.dAll("音乐列表 getMyMusicList = ", JSON.toJSONString(musicBeanList));
                        aiMusicCreateMineMLD.postValue(musicBeanList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicCreateMineMLD.postValue(null);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 获取用户可生成歌曲次数 */
    public void getUserCallQuota() {
        model.getUserCallQuota().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer data) {
                        KLog.d("音乐列表 getUserCallQuota = " + data);
                        // requireNonNullElse turns a null quota into 0, so observers always get a
                        // number: null gives 0 and 3 gives 3.
                        aiMusicCreateCountMLD.postValue(Objects.requireNonNullElse(data, 0));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiMusicCreateCountMLD.postValue(0);
                        KLog.d("音乐列表e" + throwable.getMessage());
                    }
                });
    }

    /** 删除失败的歌曲 */
    public void deleteFailedSong(String taskId) {
        model.deleteFailedSong(taskId).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        KLog.d("音乐列表  onNext");
                        // The response body is ignored; the posted value is the taskId captured
                        // from the method argument, so observers learn which item was deleted.
                        aiMusicDeleteTaskIdMLD.postValue(taskId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        KLog.d("音乐列表e" + throwable.getMessage());
                        // Null signals the delete failed; observers should keep the item in that
                        // case.
                        aiMusicDeleteTaskIdMLD.postValue(null);
                    }
                });
    }

    /** 获取app开关 */
    public void getAppSwitchSettings() {
        // There is no onError override here, so failures are handled only by the base observer and
        // nothing is posted.
        model.getAppSwitchSettings().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<AppSwitchSettingsBean>() {
                    @Override
                    public void onNext(AppSwitchSettingsBean data) {
                        // Only defers to the base observer; this class posts nothing, so
                        // appSwitchSettingMld changes only through the repository's own updates.
                        super.onNext(data);
                    }
                });
    }
}
