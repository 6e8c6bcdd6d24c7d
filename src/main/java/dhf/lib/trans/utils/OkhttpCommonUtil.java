/*
 * Static helpers that each get the repository from Injection, check that the network is available
 * and then subscribe to one repository call through RxUtils.schedulersTransformer(). When the
 * network is down the call is skipped, so an observer passed in by the caller gets no callback at
 * all.
 */
package dhf.lib.trans.utils;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.http.NetworkUtil;
import dhf.lib.base.request.RecordRequest;
import dhf.lib.base.utils.RxUtils;

public class OkhttpCommonUtil {
    public static void readMyMsgNotification(int id) {
        MyRepository myRepository = Injection.provideMyRepository();
        // The network and repository checks run first, so nothing is sent and nothing is reported
        // when either check fails.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && myRepository != null) {
            myRepository.readMyMsgNotification(id).compose(RxUtils.schedulersTransformer())
                    .subscribe(new MyDisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                        }
                    });
        }
    }


    public static void getMemberEntrySwitch() {
        MyRepository myRepository = Injection.provideMyRepository();
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            // The switch value and any error both arrive in empty handlers, so this call only
            // triggers the request and keeps no result.
            myRepository.getMemberEntrySwitch().compose(RxUtils.schedulersTransformer())
                    .subscribe(new MyDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean value) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * The server result goes to the caller's observer; RecordOSSUtils reads it as the new record
     * id.
     */
    public static void addRecordingNew(RecordRequest requestData, MyDisposableObserver<Integer> observer) {
        MyRepository myRepository = Injection.provideMyRepository();
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            myRepository.addRecordingNew(requestData).compose(RxUtils.schedulersTransformer())
                    .subscribe(observer);
        }
    }

    /**
     * The size is sent as the caller gives it; RecordOSSUtils passes the record duration times
     * 1000.
     */
    public static void updateUserUserCloudStorag(Long size, MyDisposableObserver<Integer> observer) {
        MyRepository myRepository = Injection.provideMyRepository();
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            myRepository.updateUserUserCloudStorag(size).compose(RxUtils.schedulersTransformer())
                    .subscribe(observer);
        }
    }
}
