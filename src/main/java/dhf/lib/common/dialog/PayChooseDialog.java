/*
 * Lets the user pick a payment method in a dialog, showing the price in RMB or dollars depending
 * on region. The Builder writes straight into one dialog instance, and onCreateView reads those
 * fields when the view is built. Every builder call must therefore happen before the dialog's view
 * is created. A click on an option reports the choice to the listener and then dismisses, so onPay
 * comes before the onDismiss callback.
 */
package dhf.lib.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.common.R;
import dhf.lib.common.pay.PayPresenter;

/**
 * 选择支付方式：微信（人民币价格）或 PayPal（美元价格）
 */
public class PayChooseDialog extends BaseDialogFragment {
    private String title;
    private String price;
    private String dollarPrice;
    private boolean nonContinentalArea;
    private boolean showPaypal;
    private PlayChooseListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title and price come from builder fields. When nonContinentalArea is set, the dollar
        // text is shown instead of the RMB text.
        View view = inflater.inflate(R.layout.dialog_pay_choose, container, false);
        ((TextView) view.findViewById(R.id.tv_pay_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_pay_price)).setText(nonContinentalArea ? dollarPrice : price);
        // Outside the mainland only PayPal shows. On the mainland WeChat shows, and PayPal joins
        // it only when showPaypal is true.
        View wechat = view.findViewById(R.id.tv_pay_wechat);
        View paypal = view.findViewById(R.id.tv_pay_paypal);
        wechat.setVisibility(nonContinentalArea ? View.GONE : View.VISIBLE);
        paypal.setVisibility(showPaypal || nonContinentalArea ? View.VISIBLE : View.GONE);
        wechat.setOnClickListener(v -> choose(PayPresenter.PayWay.PAY_WECHAT));
        paypal.setOnClickListener(v -> choose(PayPresenter.PayWay.PAY_PAYPAL));
        return view;
    }

    /**
     * The listener is optional. The dialog closes whether or not anyone is told of the choice.
     */
    private void choose(PayPresenter.PayWay payWay) {
        if (listener != null) {
            listener.onPay(payWay);
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface PlayChooseListener {
        void onPay(PayPresenter.PayWay payWay);

        void onDismiss();
    }

    public static class Builder {
        private final PayChooseDialog dialog = new PayChooseDialog();

        public Builder isCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** 非中国大陆地区只用 PayPal、显示美元价格 */
        public Builder nonContinentalArea(boolean nonContinentalArea) {
            dialog.nonContinentalArea = nonContinentalArea;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        /**
         * Formats the amount into the RMB price string, so pass only the number text.
         */
        public Builder setPrice(Context context, String price) {
            dialog.price = context.getString(R.string.pay_price_rmb, price);
            return this;
        }

        public Builder setDollarPrice(Context context, String dollarPrice) {
            dialog.dollarPrice = context.getString(R.string.pay_price_dollar, dollarPrice);
            return this;
        }

        public Builder setListener(PlayChooseListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder setShowPaypal(boolean showPaypal) {
            dialog.showPaypal = showPaypal;
            return this;
        }

        /**
         * Returns the same configured instance on every call.
         */
        public PayChooseDialog builder() {
            return dialog;
        }
    }
}
