/*
 * Shows the connected headset and the address already bound as AI device. On Bind, it saves the
 * connected headset's address through CacheUtil and closes the activity. An optional QrResultBean
 * under ai_device_data supplies only the device image. updateUI runs once in initData, so the
 * texts show the state at the moment the page opens.
 */
package dhf.lib.home.fragment;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.bean.ConnectAiDeviceBean;
import dhf.lib.base.utils.BluetoothUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.R;
import dhf.lib.home.bean.QrResultBean;
import dhf.lib.home.databinding.FragmentAiDeviceBinding;
import dhf.lib.home.utils.UIHelper;

/**
 * AI 设备页（翻译入口要求绑定 AI 耳机时的“绑定”，扫码结果为 AI 设备时带 ai_device_data 打开）：
 * 把已连接的耳机绑定为 AI 设备（CacheUtil.setConnectAiDevice），之后翻译入口比对的就是它的地址。
 */
public class AiDeviceFragment extends MyBaseFragment<FragmentAiDeviceBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.topbar.tvTopbarTitle.setText(R.string.home_ai_device_title);
        binding.topbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        // 扫码得到的设备图
        QrResultBean qrResult = getArguments() == null ? null : (QrResultBean) getArguments().getSerializable("ai_device_data");
        // The image is loaded only when a URL is present, and a failed load falls back to the
        // headphones icon.
        if (qrResult != null && !TextUtils.isEmpty(qrResult.getImageUrl())) {
            Glide.with(this).load(qrResult.getImageUrl()).error(R.drawable.home_icon_headphones).into(binding.ivDevice);
        }
        binding.tvBind.setOnClickListener(v -> bind());
        updateUI();
    }

    /**
     * 已连接的耳机，没有时为 null；翻译入口也按它比对绑定的地址
     */
    private BluetoothDevice getConnectedDevice() {
        return BluetoothUtils.getBluetoothDevice();
    }

    private void updateUI() {
        BluetoothDevice device = getConnectedDevice();
        // Without a connected headset, the name field shows the same text that bind() toasts.
        binding.tvDeviceName.setText(device == null ? getString(R.string.ios_string_120) : UIHelper.getDeviceName(device));
        ConnectAiDeviceBean bound = CacheUtil.getConnectAiDevice();
        // Shows the bound address, or a separate placeholder string when nothing is bound.
        binding.tvBoundDevice.setText(bound == null ? getString(R.string.ios_string_449)
                : getString(R.string.home_ai_device_bound, bound.getDeviceAddress()));
    }

    private void bind() {
        BluetoothDevice device = getConnectedDevice();
        // Binding requires a connected headset; otherwise nothing is saved and the page stays
        // open.
        if (device == null) {
            ToastUtils.showShort(getString(R.string.ios_string_120));
            return;
        }
        // Only the headset's address is stored.
        CacheUtil.setConnectAiDevice(new ConnectAiDeviceBean(device.getAddress()));
        ToastUtils.showShort(getString(R.string.home_ai_device_done));
        requireActivity().finish();
    }
}
