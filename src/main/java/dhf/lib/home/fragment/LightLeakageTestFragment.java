/*
 * Shows the values of the latest light-leakage frame posted on LiveDataBus under
 * "light_leakage_test", plus the whole frame in hex. Views are looked up by id on the binding root
 * rather than through binding fields. Until a frame arrives, the result text shows the waiting
 * string.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.utils.HexUtils;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentLightLeakageTestBinding;


/**
 * 漏光测试页，由健康数据页的隐藏手势打开：显示耳机上报的漏光测试结果（解析后发在 "light_leakage_test"），
 * 即帧 AA F1 CF … 55 里指令之后、结束标记之前的各个数值，以及整帧。
 */
public class LightLeakageTestFragment extends MyBaseFragment<FragmentLightLeakageTestBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_light_leakage_test;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.tv_topbar_title)).setText(R.string.home_leakage_title);
        root.findViewById(R.id.tv_topbar_left).setOnClickListener(v -> requireActivity().finish());
        ((TextView) root.findViewById(R.id.tv_leakage_result)).setText(R.string.home_leakage_waiting);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveDataBus.get("light_leakage_test").observe(getViewLifecycleOwner(), data -> {
            // A payload that is not a byte array is ignored.
            if (!(data instanceof byte[])) return;
            byte[] frame = (byte[]) data;
            // AA F1 CF 为帧头和指令，最后两个字节为结束标记和 55
            StringBuilder values = new StringBuilder();
            // Skips the first 3 and last 2 bytes; a 7-byte frame yields bytes 3 and 4, and a frame
            // of 5 bytes or fewer yields an empty list.
            for (int i = 3; i < frame.length - 2; i++) {
                if (values.length() > 0) values.append(", ");
                // Masking with 0xFF prints each byte as 0 to 255 instead of a negative value.
                values.append(frame[i] & 0xFF);
            }
            View root = binding.getRoot();
            ((TextView) root.findViewById(R.id.tv_leakage_result)).setText(getString(R.string.home_leakage_result, values.toString()));
            ((TextView) root.findViewById(R.id.tv_leakage_frame)).setText(getString(R.string.home_leakage_frame, HexUtils.bytesToHex(frame).trim()));
        });
    }
}
