/*
 * Backs the recording list screen by loading record groups and pages of records, searching stored
 * records by content, deleting and uploading records, and fetching translation languages, switch
 * settings and AI model keys. On the first page from the server, stored records with down type 0
 * are merged in front of the server items. Results reach the UI through MutableLiveData fields,
 * and several of these are the repository's own objects, so anything else posting through the
 * repository reaches the same observers. Any sound category other than RECORDING_ALL or
 * RECORDING_PHONE gets an empty page. Permission checks need initPermissionViewModel to have run,
 * and hadAllPermission calls it when needed.
 */
package dhf.lib.trans.viewModel;

import ai_assistant.BaseAiAssistantFactory;
import ai_assistant.IAiAssistant;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;

import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.BasePageResponseData;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiModelBean;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.DouBaoAuthorizationBean;
import dhf.lib.base.bean.LanguageUrlBean;
import dhf.lib.base.bean.MenuBean;
import dhf.lib.base.bean.PermissionInfoBean;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DesUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.viewModel.PermissionViewModel;

import java.util.ArrayList;
import java.util.List;

public class EarphoneRecordViewModel extends MyBaseViewModel {
    /**
     * These are the sound category codes for the query methods. Values 1 and 2 take the database
     * and server path, and every other value, including 3, gets the empty page built by
     * getEarbudsRecords.
     */
    public static final int RECORDING_ALL = 1;
    public static final int RECORDING_PHONE = 2;
    public static final int RECORDING_EARBUDS = 3;
    public final MutableLiveData<List<TranslateGroupListBean>> listMutableLiveData = new MutableLiveData<>();
    /**
     * This is the repository's LiveData object itself, so getAppSwitchSettingMLD() and observers
     * of this field read the same value.
     */
    public MutableLiveData<AppSwitchSettingsBean> appSwitchSettingMld = model.getAppSwitchSettingMLD;
    public MutableLiveData<UserInfo> userInfoLiveData = model.userInfoLiveData;
    /**
     * All three record queries post their pages here, so one observer receives every page whatever
     * query produced it.
     */
    public final MutableLiveData<BasePageResponseData<RecordBean>> mutableLiveData = new MutableLiveData<>();
    /**
     * Receives delete replies; null means the delete request failed.
     */
    public final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
 /**
  * Carries completion markers: "updateRecordeDetails" after a successful upload in the
  * one-argument updateRecordeDetails, "finsh" from the two-argument form.
  */
 public    MutableLiveData<String> typeMLD = new MutableLiveData<>();
    public final MutableLiveData<List<MenuBean>> menuBeanMDL = model.menuBeanMDL;
    public MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;
    private PermissionViewModel permissionViewModel;
    /**
     * Filled on first use by getPermissions and then reused, so PermissionUtil is asked only once
     * per view model.
     */
    private ArrayList<PermissionInfoBean> permissions;
    /**
     * Created together with the view model; initModel returns early once this assistant reports
     * isInit().
     */
    private final IAiAssistant aiAssistantImpl = BaseAiAssistantFactory.createIFlyTek();

    public EarphoneRecordViewModel(Application application) {
        super(application);
    }

    public EarphoneRecordViewModel(Application application, MyRepository myRepository) {
        super(application, myRepository);
    }

    /**
     * The provider is scoped to the activity, so fragments of the same activity get the same
     * PermissionViewModel instance.
     */
    public void initPermissionViewModel(FragmentActivity activity) {
        permissionViewModel = new ViewModelProvider(activity,
                AppViewModelFactory.getInstance(activity.getApplication()))
                .get(PermissionViewModel.class);
    }

    /**
     * Posts the group list on success; on error only the base observer runs, so
     * listMutableLiveData keeps its previous value.
     */
    public void getListGroup() {
        model.getTransGroupList()
                .subscribe(new MyDisposableObserver<List<TranslateGroupListBean>>() {
                    @Override
                    public void onNext(List<TranslateGroupListBean> recordGroupListBeans) {
                        super.onNext(recordGroupListBeans);
                        listMutableLiveData.postValue(recordGroupListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * For categories 1 and 2 this reads stored records with down type 0 before the server call,
     * and on page 1 puts them ahead of the server items; for example 2 stored records plus 20
     * server items gives 22 items for a size of 20. Later pages carry server items only.
     */
    public void queryRecordsBySource(int soundCategory, final int current, int size) {
        if (soundCategory == RECORDING_ALL || soundCategory == RECORDING_PHONE) {
            Recording recording = new Recording();
            recording.setCurrent(current);
            recording.setSize(size);

            // Read on the calling thread before subscribing and captured by the observer for the
            // page 1 merge.
            final List<RecordBean> list = DbHelper.getInstance().getRecordBeanDao().getRecordDownType(0);

            model.getRecordList(recording).subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
                @Override
                public void onNext(BasePageResponseData<RecordBean> data) {
                    super.onNext(data);
                    // Only page 1 gets the stored records, so they are not repeated on every later
                    // page.
                    if (current == 1) {
                        if (list != null) {
                            list.addAll(data.getItems());
                            // The cast relies on the DAO having returned an ArrayList.
                            data.setItems((ArrayList<RecordBean>) list);
                        }
                    }
                    mutableLiveData.postValue(data);
                }
            });
        } else {
            mutableLiveData.postValue(getEarbudsRecords(current, size));
        }
    }

    /**
     * Searches stored records only, with no server call, and is synchronized so concurrent
     * searches run one after another. Pages start at 1 and begin is the row offset; for example
     * current 3 with size 20 gives begin 40. A group id of -1 searches every group.
     */
    public synchronized void queryRecordByLikeContent(int soundCategory, int currentGroupId, String likeContent, int current, int size) {
        if (soundCategory == RECORDING_ALL || soundCategory == RECORDING_PHONE) {
            int begin = (current - 1) * size;
            List<RecordBean> records = new ArrayList<>();
            if (currentGroupId == -1) {
                records = DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent(likeContent,  size, begin);
            } else {
                // The DAO takes the group id as a String, so the int is turned into text by
                // concatenation.
                records = DbHelper.getInstance().getRecordBeanDao().queryRecordByGroupIdLikeContent("" + currentGroupId, likeContent, size,begin);
            }

            BasePageResponseData<RecordBean> data = new BasePageResponseData<>();

            data.setCurrentPage(current);
            data.setPageSize(size);
            // Items start as an empty list, so observers get a non-null list even when nothing
            // matches.
            data.setItems(new ArrayList<RecordBean>());
            if (records != null && records.size() > 0) {
                data.getItems().addAll(records);
            }
            mutableLiveData.postValue(data);
        } else {
            mutableLiveData.postValue(getEarbudsRecords(current, size));
        }

    }

    /**
     * Works like queryRecordsBySource but is limited to one group. The server request and the
     * stored down-type-0 records that are put ahead on page 1 are both filtered by groupId.
     */
    public void queryRecordsByGroupId(int soundCategory, int groupId, final int current, int size) {
        if (soundCategory == RECORDING_ALL || soundCategory == RECORDING_PHONE) {
            Recording recording = new Recording();
            recording.setGroupId(groupId);
            recording.setCurrent(current);
            recording.setSize(size);

            final List<RecordBean> list = DbHelper.getInstance().getRecordBeanDao().getRecordCurrentGroupDownType("" + groupId, 0);
            model.getRecordList(recording).subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
                @Override
                public void onNext(BasePageResponseData<RecordBean> data) {
                    super.onNext(data);
                    if (current == 1) {
                        if (list != null) {
                            list.addAll(data.getItems());
                            data.setItems((ArrayList<RecordBean>) list);
                        }
                    }
                    mutableLiveData.postValue(data);
                }
            });
        } else {
            mutableLiveData.postValue(getEarbudsRecords(current, size));
        }
    }

    /**
     * On success the server reply goes to stringMutableLiveData, and on error null goes there;
     * deleteRecords shares the same field.
     */
    public void deleteRecorde(int id) {
        model.deleteRecording(id).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                stringMutableLiveData.postValue(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stringMutableLiveData.postValue(null);
            }
        });
    }

    /**
     * Delegates to the repository and neither subscribes nor returns anything here.
     */
    public void getUserInfo() {

        model.getUserInfo();
    }

    /**
     * ids goes to the repository as one String, unchanged, and results are handled the same way as
     * in deleteRecorde.
     */
    public void deleteRecords(String ids) {

        model.deleteRecordings(ids).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                stringMutableLiveData.postValue(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stringMutableLiveData.postValue(null);
            }
        });
    }

    /**
     * The stored copy, found by creation time, decides the path. Down type 1 uploads the given
     * bean and posts "updateRecordeDetails" to typeMLD when the reply is 1. Any other down type
     * only updates the local database row and posts no signal. The lookup result is used without a
     * null check, so a stored record must exist for that creation time.
     */
    public void updateRecordeDetails(RecordBean recordBean) {
        final RecordBean st = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());

        if (st.getDownType() == 1) {
            model.addRecording(recordBean).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    // Any reply other than 1 counts as a failure and is only logged.
                    if (integer == 1) {
                        KLog.d("录音", "上传服务器成功");
                        typeMLD.postValue("updateRecordeDetails");

                    } else {
                        KLog.d("录音", "上传服务器失败");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    KLog.d("录音", "上传服务器失败");
                }
            });
        } else {
            DbHelper.getInstance().getRecordBeanDao().updateRecord(recordBean);
        }


    }
 /**
  * Gives a finish signal either way. After a successful upload for down type 1, or at once for any
  * other down type, it posts "finsh" both to the LiveDataBus key "viewModel.typeMLD" and to
  * typeMLD. Unlike the one-argument form, the non-upload branch does not write the database.
  */
 public void updateRecordeDetails(RecordBean recordBean,int a) {
        final RecordBean st = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());

        if (st.getDownType() == 1) {
            model.addRecording(recordBean).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    if (integer == 1) {
                        KLog.d("录音", "上传服务器成功");
                        // Posting on the bus as well lets observers that do not hold this view
                        // model get the same signal.
                        LiveDataBus.get("viewModel.typeMLD").post("finsh");
                        typeMLD.postValue("finsh");

                    } else {
                        KLog.d("录音", "上传服务器失败");

                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    KLog.d("录音", "上传服务器失败");
                }
            });
        } else {
     LiveDataBus.get("viewModel.typeMLD").post("finsh");
     typeMLD.postValue("finsh");

        }



    }

    /**
     * Stops at the first permission whose refreshed status is not granted; an empty permission
     * list counts as all granted.
     */
    public boolean hadAllPermission(FragmentActivity activity) {
        boolean granted = true;
        if (permissionViewModel == null) {
            initPermissionViewModel(activity);
        }
        // Uses the cached list, so permissions that PermissionUtil would return later are not seen
        // by this view model.
        for (PermissionInfoBean bean : getPermissions(activity)) {
            if (!permissionViewModel.refreshPermissionStatus(activity, bean)) {
                granted = false;
                break;
            }

        }
        return granted;
    }

    public ArrayList<PermissionInfoBean> getPermissions(Context context) {
        if (permissions == null) {
            permissions = PermissionUtil.getPermissions(context);
        }
        return permissions;
    }

    /**
     * Builds an empty page carrying the requested page number and size, with a non-null item list.
     */
    private BasePageResponseData<RecordBean> getEarbudsRecords(int current, int size) {
        final BasePageResponseData<RecordBean> bean = new BasePageResponseData<>();
        bean.setCurrentPage(current);
        bean.setPageSize(size);
        bean.setItems(new ArrayList<RecordBean>());
        return bean;
    }

    /**
     * Posts the cached language list first, if there is one, so observers can show it before the
     * network reply. The fresh list then replaces the cache and is posted again. With an empty
     * cache only the network result is posted, and on error observers keep whatever they had.
     */
    public void getTransLanguagesList() {
        String languagesList = CacheUtil.getTransLanguagesBean(true);
        if (!TextUtils.isEmpty(languagesList)) {
            List<TransLanguagesBean> list = JSON.parseArray(languagesList, TransLanguagesBean.class);
            model.transLanguagesMLD.postValue(list);
        }
        model.getTransLanguagesList().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<List<TransLanguagesBean>>() {
                    @Override
                    public void onNext(List<TransLanguagesBean> list) {
                        super.onNext(list);
                        // Stored as JSON text so the next call can parse it back with
                        // JSON.parseArray.
                        String languagesList = JSON.toJSONString(list);
                        CacheUtil.putTransLanguagesBean(true, languagesList);
                        model.transLanguagesMLD.postValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    public void getLanguageFile() {
        // The reply is not stored or posted here, and onError skips the base observer's handling.
        model.getLanguageFile().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<LanguageUrlBean>() {
                    @Override
                    public void onNext(LanguageUrlBean languageUrlBean) {
                        super.onNext(languageUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns the current value without waiting, so it is null until the repository has set user
     * info.
     */
    public UserInfo getUserInfoByMLD() {
        return model.userInfoLiveData.getValue();
    }

    public AppSwitchSettingsBean getAppSwitchSettingMLD() {
        return model.getAppSwitchSettingMLD.getValue();
    }

    public void getAppSwitchSettings() {
        // The reply only reaches the base observer; this method sets none of this class's fields.
        model.getAppSwitchSettings().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<AppSwitchSettingsBean>() {
            @Override
            public void onNext(AppSwitchSettingsBean appSwitchSettingsBean) {
                super.onNext(appSwitchSettingsBean);
            }
        });
    }

    public void getAiDoubaoKey() {
        model.getAiDoubaoKey().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<DouBaoAuthorizationBean>() {
            @Override
            public void onNext(DouBaoAuthorizationBean douBaoAuthorizationBean) {
                super.onNext(douBaoAuthorizationBean);
            }
        });
    }

    /**
     * Returns at once if the assistant is already initialised. Otherwise it fetches the default
     * model keys, decrypts app id, key and secret with DesUtils.decryptOss, initialises the
     * assistant and posts the bean to aiModelBeanMLD. Exceptions during decryption or init, and
     * request errors, both post a failed AiModelBean carrying the error text.
     */
    public void initModel(Context context) {
        if (aiAssistantImpl.isInit()) {
            return;
        }
        model.getDefaultModel("3.5")
                .subscribe(new MyDisposableObserver<AiModelBean>() {
                    @Override
                    public void onNext(AiModelBean aiModelKeyBean) {
                        try {
                            String appId = DesUtils.decryptOss(aiModelKeyBean.getResult().getAppId());
                            String apiKey = DesUtils.decryptOss(aiModelKeyBean.getResult().getApiKey());
                            String apiSecret = DesUtils.decryptOss(aiModelKeyBean.getResult().getApiSecret());
                            aiAssistantImpl.initModel(context, appId, apiKey, apiSecret,"generalv3.5","wss://spark-api.xf-yun.com/v3.5/chat");

                            // The flag is taken from the assistant after initModel, so observers
                            // can tell whether init took effect instead of assuming it did.
                            aiModelKeyBean.setInit(aiAssistantImpl.isInit());
                            model.aiModelBeanMLD.postValue(aiModelKeyBean);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            model.aiModelBeanMLD.postValue(new AiModelBean(false, exception.toString()));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        model.aiModelBeanMLD.postValue(new AiModelBean(false, e.toString()));
                    }
                });
    }
}
