/*
 * Backs an account screen: each public method fetches one piece of account data through the
 * repository and publishes it on a LiveData that the screen observes. Most fields here are the
 * repository's own LiveData objects rather than new ones, so anything posting to the model field
 * reaches the same observers. Each network method first checks connectivity and then binds its
 * subscription to the view model's lifecycle provider through RxUtils. Errors are mostly
 * swallowed; only the nickname edit shows them, and the member entry falls back to hidden.
 */
package dhf.lib.common.viewModule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.base.bean.PermissionInfoBean;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.bean.UserCloudStorageBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.http.NetworkUtil;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.utils.CheckAppVersionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarphoneMineViewModel extends MyBaseViewModel<MyRepository> {

    /**
     * Same object as model.userInfoLiveData, so a post to either field reaches the same observers.
     */
    public MutableLiveData<UserInfo> userInfoMLD = model.userInfoLiveData;
    public MutableLiveData<Boolean> vipEntranceMLD = model.vipEntranceMLD;
    public MutableLiveData<AppSwitchSettingsBean> appSwitchSettingMld = model.getAppSwitchSettingMLD;
    /**
     * Unlike its neighbours this one belongs to the view model alone; it is only ever posted true,
     * so once set it stays true for the life of this view model.
     */
    public MutableLiveData<Boolean> NotificationMLD = new MutableLiveData<>();
    public MutableLiveData<UserCloudStorageBean> UserCloudStorageBeanMLD = model.UserCloudStorageBeanMLD;
    public MutableLiveData<UserCloudInfoBean> UserCloudInfoBeanMLD =  model.UserCloudInfoBeanMLD;
    public MutableLiveData<List<NotificationBean>> notificationBeanLiveData = model.notificationBeanLiveData;

    public MutableLiveData<Boolean> getResetPopMLD(){
        return model.resetPopMLD;
    }
    /**
     * Filled lazily by getPermissions and kept for later calls.
     */
    private ArrayList<PermissionInfoBean> permissions;

    public EarphoneMineViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Posts cached user data first so the screen has something at once, then refreshes from the
     * server when online.
     */
    public void getUserInfo() {
        UserInfo userInfo = model.getCacheUserInfoToSpFromSp();
        if (null != userInfo){
            model.userInfoLiveData.postValue(userInfo);

        }


        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.getUserInfo().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<UserInfo>() {
                        @Override
                        public void onNext(@NonNull UserInfo prize) {
                            // The fresh result goes only to the cache call and is not posted here;
                            // whether userInfoMLD sees it depends on cacheUserInfoToSp.
                            model.cacheUserInfoToSp(prize);

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
        }

    }
    /**
     * Set by checkAppVersion before the helper runs; public so other code can read it.
     */
    public Boolean isActiveCheckAppVersion = false;

    /**
     * 改昵称：后台保存后重新拉取用户信息，userInfoMLD 随之更新；失败时提示后台的原因
     */
    public void editNickname(String nickname) {
        // The name is sent under the key displayName, and it is the only field sent.
        Map<String, Object> fields = new HashMap<>();
        fields.put("displayName", nickname);
        model.editUserInfo(fields).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Shows the error's message as a short toast; this is the only method here
                        // that reports a failure to the user.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    /**
     * Raises the unread flag when at least one returned message has status 0.
     */
    public void getMyMsgNotification(){
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.getMyMsgNotification().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<List<NotificationBean>>() {
                        @Override
                        public void onNext(@NonNull List<NotificationBean> list) {
                            super.onNext(list);
                            if (list != null && list.size()!=0){

                                // scan from both ends for an unread message
                                int end = list.size() - 1;
                                // Each pass checks index i and its mirror end, meeting in the
                                // middle; for 5 items the pairs are (0,4), (1,3), (2,2), then i=3
                                // exceeds end=1 and the loop stops, so every item is checked at
                                // least once.
                                for (int i = 0; i <= end; i++){
                                    if (list.get(i).getMessageStatus() == 0 || list.get(end).getMessageStatus() == 0){
                                        // Stops at the first unread match; an all-read or empty
                                        // list posts nothing and leaves any earlier value.
                                        NotificationMLD.postValue(true);
                                        break;
                                    }
                                    end--;

                                }
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);

                        }
                    });
        }

    }


    /**
     * 获取会员中心入口
     */
    public void getMemberEntrySwitch(){
        // Offline and on error the entry is hidden by posting false, so an observer gets a value
        // in every case.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.getMemberEntrySwitch().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(@NonNull Boolean b) {
                            vipEntranceMLD.postValue(b);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            vipEntranceMLD.postValue(false);

                        }
                    });
        }else {
            vipEntranceMLD.postValue(false);
        }
    }
    /**
     * Publishes storage usage on success; failures go to the base observer and nothing is posted.
     */
    public void getUserUserCloudStorage() {
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.getUserUserCloudStorage().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<UserCloudStorageBean>() {
                        @Override
                        public void onNext(@NonNull UserCloudStorageBean prize) {
                            UserCloudStorageBeanMLD.postValue(prize);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Failures are ignored, so the previous value stays in place.
     */
    public void getUserConfig(){
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.getUserConfig().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<UserCloudInfoBean>() {
                        @Override
                        public void onNext(@NonNull UserCloudInfoBean bean) {
                            UserCloudInfoBeanMLD.postValue(bean);

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
        }

    }



    /**
     * Updates the switch locally before the request so the screen changes at once; when there is
     * no value yet, a fresh bean carries only the switch.
     */
    public void setUserConfig(int switchStatus){
        UserCloudInfoBean userCloudInfoBean = UserCloudInfoBeanMLD.getValue();
        if (userCloudInfoBean == null) userCloudInfoBean = new UserCloudInfoBean();
        userCloudInfoBean.setCloudStorageSwitch(switchStatus);
        UserCloudInfoBeanMLD.postValue(userCloudInfoBean);

        // The server's reply is ignored and nothing is rolled back, so when offline or on failure
        // the local value stays as set.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())){
            model.setUserConfig(switchStatus).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new MyDisposableObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer prize) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
        }

    }

    //检查版本更新
    public void checkAppVersion(Boolean bool, Activity activity) {
        // Stored before the helper call, so the flag is already set while the check runs.
        isActiveCheckAppVersion = bool;
        CheckAppVersionHelper.getInstance().checkAppVersionAutoExecute(activity);
    }


    @Override
    public void intentLoginActivity() {
        // Both login paths are handed straight to the repository.
        model.intentLoginActivity();
    }

    @Override
    public void touristLoginActivity() {
        model.touristLoginActivity();
    }


    /**
     * The first context passed builds the list; later calls return that same list whatever context
     * they pass.
     */
    public ArrayList<PermissionInfoBean> getPermissions(Context context) {
        if (permissions == null) {
            permissions = PermissionUtil.getPermissions(context);
        }
        return permissions;
    }

}
