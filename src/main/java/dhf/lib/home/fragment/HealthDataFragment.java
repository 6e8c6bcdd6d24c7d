/*
 * Shows the user's weight, height, gender and age next to the last stored heart-rate and
 * blood-oxygen values for the cached device, and opens their detail screens. Values are re-read in
 * onResume, so changes made on other screens appear when the user returns, while initData wires
 * the click handlers once. Six quick taps on tvClick open LightLeakageTestFragment.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentHealthDataBinding;
import dhf.lib.home.fragment.oxy.BloodOxygenFragment;
import dhf.lib.home.viewModel.HealthDataViewModel;

import java.util.List;

public class HealthDataFragment extends MyBaseFragment<FragmentHealthDataBinding, HealthDataViewModel> {
    private MyRepository model;
    private int clickCount = 0;
    /**
     * Longest gap between taps, in milliseconds, that still counts toward the tap sequence.
     */
    private static final long CLICK_INTERVAL = 1000; // 1 second
    private long lastClickTime = 0;
    /**
     * Number of taps within the interval that opens the light-leakage test page.
     */
    private static final int MAX_CLICKS = 6;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_health_data;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        // Without user info the whole refresh is skipped, including the health readings.
        if (userInfo == null) return;
        binding.tvWeight.setText("" + userInfo.getWeight());
        binding.tvHeight.setText("" + userInfo.getHeight());
        int gender = userInfo.getGender();
        // Gender codes 1 to 4 map to labels; any other value shows "--".
        switch (gender) {
            case 1:
                binding.tvSex.setText(getString(R.string.man));
                break;
            case 2:
                binding.tvSex.setText(getString(R.string.woman));
                break;
            case 3:
                binding.tvSex.setText(getString(R.string.other));
                break;
            case 4:
                binding.tvSex.setText(getString(R.string.prefer_not_to_say));
                break;
            default:
                binding.tvSex.setText("--");
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthday())) {
            // Age is shown as the whole years since the stored birthday.
            binding.tvAge.setText("" + CommonUtils.calculateYearsDifference(userInfo.getBirthday()));
        }
        String deviceAddress = CacheUtil.getDeviceAddress();
        model = Injection.provideMyRepository();
       // Records are filtered by current user id and cached device address; the last record's
       // element at index 3 is shown truncated to int, so 72.6 displays as 72.
       List<HealthEntity> list = DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(model.getUid(), deviceAddress);
        if (list != null && list.size() > 0) {
            binding.tvHealthHeart.setText("" + (int) list.get(list.size() - 1).getData()[3]);
        } else {
            binding.tvHealthHeart.setText("--");
        }

        // Same lookup and index-3 display for blood-oxygen records, with "--" when none exist.
        List<OxyEntity> data2 = DbHelper.getInstance().getOxyDao().findOxyByIdAndMac(model.getUid(), deviceAddress);
        if (data2 != null && data2.size() > 0) {
            binding.tvOxyCount.setText("" + (int) data2.get(data2.size() - 1).getData()[3]);
        } else {
            binding.tvOxyCount.setText("--");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Bundle.getInt returns 0 when the key is absent; the value is passed to the layout
        // binding.
        int showOxy = getArguments().getInt("key_show_oxy");
        binding.setShowOxy(showOxy);
        binding.topbar.tvTopbarTitle.setText(getString(R.string.health_data));
        binding.topbar.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
        binding.clHeartRate.setOnClickListener(view -> {
            startContainerActivity(HeartRateFragment.class.getCanonicalName());
        });
        binding.clOxy.setOnClickListener(view -> {
            startContainerActivity(BloodOxygenFragment.class.getCanonicalName());
        });
        binding.rlUserInfo.setOnClickListener(view -> {
            // Tourist accounts get a login prompt instead of the profile screen.
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            if (DhfApp.mCommonFunction != null) {
                DhfApp.mCommonFunction.skipUserInfo(requireActivity());
            }
        });
        binding.tvClick.setOnClickListener(view -> {
            long currentTime = System.currentTimeMillis();
            // A gap over 1000 ms restarts the count, and since lastClickTime starts at 0 the first
            // tap always restarts it. Six taps 300 ms apart reach 6 and open the page; a 1200 ms
            // pause in between starts over at 1.
            if (currentTime - lastClickTime > CLICK_INTERVAL) {
                clickCount = 0; // 超过1秒，重置点击次数
            }
            lastClickTime = currentTime;
            clickCount++;

            if (clickCount == MAX_CLICKS) {
                // 达到6次点击，打开漏光测试页面
                startContainerActivity(LightLeakageTestFragment.class.getCanonicalName());
                clickCount = 0; // 重置点击次数
            }
        });

    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
