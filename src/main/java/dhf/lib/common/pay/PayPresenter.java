/*
 * Holds the LiveData that payment results are posted to; both pay methods post a failed PayEvent
 * carrying a message. PayOrder wraps a server order and hands out its payload only through the
 * getter that matches its pay way.
 */
package dhf.lib.common.pay;

import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.common.R;

/**
 * 支付：后台下单得到 PayOrder，再按支付方式调起微信或 PayPal，结果作为 PayEvent 发出
 */
public class PayPresenter {

    public enum PayWay {
        PAY_NONE, PAY_WECHAT, PAY_PAYPAL
    }

    /**
     * Owned by the creator, which observes it; postValue lets results be sent from any thread.
     */
    private final MutableLiveData<PayEvent> payEventMLD;

    public PayPresenter(MutableLiveData<PayEvent> payEventMLD) {
        this.payEventMLD = payEventMLD;
    }

    /** 微信支付要求装有微信；本应用不带微信支付 SDK，支付不会完成 */
    public void toPayByWeChat(Object weChatBean) {
        // An installed app gives pay_not_completed, and no app gives wechat_not_installed; both
        // end as a failed event.
        String msg = AppUtil.isAppInstalled("com.tencent.mm")
                ? BaseApplication.getInstance().getString(R.string.pay_not_completed)
                : BaseApplication.getInstance().getString(R.string.wechat_not_installed);
        payEventMLD.postValue(new PayEvent(false, PayWay.PAY_WECHAT, msg));
    }

    /** PayPal 支付页不在本应用里，支付不会完成 */
    public void toPayByPaypal(Object paypalBean) {
        // Always posts a failed PayPal event.
        payEventMLD.postValue(new PayEvent(false, PayWay.PAY_PAYPAL,
                BaseApplication.getInstance().getString(R.string.pay_not_completed)));
    }

    /** 支付结果 */
    public static class PayEvent {
        /**
         * Result flag, the way that produced it, and the text to show.
         */
        private final boolean success;
        private final PayWay payWay;
        private final String msg;

        public PayEvent(boolean success, PayWay payWay, String msg) {
            this.success = success;
            this.payWay = payWay;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public PayWay getPayWay() {
            return payWay;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** 后台下单结果：成功时带着调起支付所需的订单 */
    public static class PayOrder {
        /**
         * Whether the order was placed, which way it is for, the payload for that way, and the
         * text to show.
         */
        private final boolean success;
        private final PayWay playWay;
        private final Object order;
        private final String msg;

        public PayOrder(boolean success, PayWay playWay, Object order, String msg) {
            this.success = success;
            this.playWay = playWay;
            this.order = order;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public PayWay getPlayWay() {
            return playWay;
        }

        public Object getWeChatBean() {
            // Returns null unless the order is for WeChat; for example, a PAY_PAYPAL order gives
            // null here.
            return playWay == PayWay.PAY_WECHAT ? order : null;
        }

        public Object getPaypalBean() {
            // Returns null unless the order is for PayPal.
            return playWay == PayWay.PAY_PAYPAL ? order : null;
        }

        public String getMsg() {
            return msg;
        }
    }
}
