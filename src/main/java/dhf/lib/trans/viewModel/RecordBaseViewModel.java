/*
 * Serves as a base for record screens. It exposes the repository's switch settings and translation
 * language LiveData directly, reports TranslateHelp's location flag, reads the current user and
 * grants membership. grantMembership calls the repository and, once a reply arrives through
 * onNext, asks the repository to load user info again.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AppSwitchSettingsBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.trans.help.TranslateHelp;

import java.util.List;

public class RecordBaseViewModel extends MyBaseViewModel {
    /**
     * Both fields are the repository's own LiveData objects, so view models sharing the repository
     * post to and observe the same instances.
     */
    public MutableLiveData<AppSwitchSettingsBean> getAppSwitchSettingMLD = model.getAppSwitchSettingMLD;
    public final MutableLiveData<List<TransLanguagesBean>> transLanguagesMLD = model.transLanguagesMLD;

    public RecordBaseViewModel(Application application, MyRepository myRepository) {
        super(application, myRepository);
    }

    public boolean isLocation() {
        return TranslateHelp.getInstance().isLocation();
    }

    public UserInfo getUserInfoByMLD() {
        return model.userInfoLiveData.getValue();
    }

    /**
     * Error and empty-data replies only run the base handling, so user info is reloaded only after
     * onNext.
     */
    public void grantMembership() {
        ((MyRepository) model).grantMembership().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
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
