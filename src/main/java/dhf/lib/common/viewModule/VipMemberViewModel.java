/*
 * Drives buying a membership. createPayOrder asks the backend for an order and posts a PayOrder to
 * payOrderMLD carrying the success flag, the chosen pay way, and either the order map or the error
 * text. The page then hands the payment data to toPayByWeChat or toPayByPaypal, which pass it to a
 * PayPresenter built around payEventMLD. The reset methods post null, which clears an order or
 * payment result that has already been handled from its LiveData.
 */
package dhf.lib.common.viewModule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.common.pay.PayPresenter;

/**
 * 会员购买：下单 (payOrderMLD) 与支付结果 (payEventMLD)
 */
public class VipMemberViewModel extends MyBaseViewModel<MyRepository> {
    private final MutableLiveData<PayPresenter.PayOrder> payOrderMLD = new MutableLiveData<>();
    private final MutableLiveData<PayPresenter.PayEvent> payEventMLD = new MutableLiveData<>();
    /**
     * The presenter receives the event LiveData object itself. Field initialisers run in
     * declaration order, so payEventMLD above is already assigned here.
     */
    private final PayPresenter payPresenter = new PayPresenter(payEventMLD);

    public VipMemberViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    public MutableLiveData<PayPresenter.PayOrder> getPayOrderMLD() {
        return payOrderMLD;
    }

    public MutableLiveData<PayPresenter.PayEvent> getPayEventMLD() {
        return payEventMLD;
    }

    /** 向后台下单：payWay 支付方式，vipId 会员套餐，count 数量 */
    public void createPayOrder(PayPresenter.PayWay payWay, int vipId, int count) {
        // The pay way is sent as its enum ordinal, so reordering PayWay's constants changes the
        // number the backend receives.
        model.createPayOrder(payWay.ordinal(), vipId, count).subscribe(new MyDisposableObserver<Map<String, Object>>() {
            @Override
            public void onNext(@NonNull Map<String, Object> order) {
                payOrderMLD.postValue(new PayPresenter.PayOrder(true, payWay, order, null));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                payOrderMLD.postValue(new PayPresenter.PayOrder(false, payWay, null, e.getMessage()));
            }
        });
    }

    public void toPayByWeChat(Object weChatBean) {
        payPresenter.toPayByWeChat(weChatBean);
    }

    public void toPayByPaypal(Object paypalBean) {
        payPresenter.toPayByPaypal(paypalBean);
    }

    public void resetPayOrder() {
        payOrderMLD.postValue(null);
    }

    public void resetPayEvent() {
        payEventMLD.postValue(null);
    }
}
