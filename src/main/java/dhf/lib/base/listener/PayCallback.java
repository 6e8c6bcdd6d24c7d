package dhf.lib.base.listener;

/**
 * 支付回调
 */
public interface PayCallback {
    /** 支付结果事件 */
    void onPayOEventObserver(boolean success);

    /** 下单完成 */
    void OnPayOrderObserver();
}
