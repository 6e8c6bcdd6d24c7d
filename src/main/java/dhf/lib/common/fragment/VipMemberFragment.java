/*
 * A plain Fragment, not MyBaseFragment, that lists member packages and runs payment for the chosen
 * one. When the view is created, a pay result callback is registered on DhfApp.mCommonFunction and
 * the package list is requested. Each returned map becomes one button, which opens the payment
 * chooser with its name, prices and id. A successful payment refreshes user info, sets RESULT_OK
 * and finishes the activity. onDestroyView clears the callback and disposes the request, so
 * neither outlives the view.
 */
package dhf.lib.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.listener.PayCallback;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.R;

/**
 * 会员中心：列出会员套餐，选中后选择支付方式下单支付；支付完成时把结果带回打开本页的页面
 */
public class VipMemberFragment extends Fragment {

    /**
     * Kept so onDestroyView can dispose the request; it is null once the view is gone.
     */
    private MyDisposableObserver<List<Map<String, Object>>> mPackagesObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_member, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DhfApp.mCommonFunction.setOnPayOrderObserver(getViewLifecycleOwner(), new PayCallback() {
            @Override
            public void onPayOEventObserver(boolean success) {
                // A failed payment is ignored here, so the user stays on the list and can pick
                // again.
                if (success) {
                    ToastUtils.showShort(getString(R.string.pay_success));
                    // Asks for fresh user info so member state can update after payment; the
                    // result is not used here.
                    Injection.provideMyRepository().getUserInfo();
                    // The result is set before finish so the opening page receives RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                }
            }

            @Override
            public void OnPayOrderObserver() {
            }
        });
        LinearLayout packages = view.findViewById(R.id.ll_vip_packages);
        // subscribeWith returns the observer it was given, which is what lets it be stored and
        // disposed later.
        mPackagesObserver = Injection.provideMyRepository().getVipPackages().subscribeWith(new MyDisposableObserver<List<Map<String, Object>>>() {
            @Override
            public void onNext(@NonNull List<Map<String, Object>> list) {
                // The reply can arrive after the fragment is detached, when getString and the
                // layout inflater can no longer be used.
                if (!isAdded()) {
                    return;
                }
                for (Map<String, Object> item : list) {
                    // A missing key becomes the text "null" rather than failing.
                    String name = String.valueOf(item.get("name"));
                    String price = String.valueOf(item.get("price"));
                    String dollarPrice = String.valueOf(item.get("dollarPrice"));
                    TextView button = (TextView) getLayoutInflater().inflate(R.layout.item_vip_package, packages, false);
                    button.setText(getString(R.string.vip_package_item, name, price, dollarPrice));
                    button.setOnClickListener(v -> DhfApp.mCommonFunction.showPayChooseDialog(requireContext(), getChildFragmentManager(),
                            name, price, dollarPrice, false, ((Number) item.get("id")).intValue()));
                    packages.addView(button);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the pay callback cannot reach a fragment whose view is gone.
        DhfApp.mCommonFunction.setOnPayOrderObserver(null, null);
        if (mPackagesObserver != null) {
            mPackagesObserver.dispose();
            mPackagesObserver = null;
        }
        super.onDestroyView();
    }
}
