package com.jieli.bluetooth.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.filebrowse.bean.SDCardBean;

import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Receiver of the device's storage and file-browse events (BluetoothOption.getFileBrowse()).
public interface OnFileBrowseCallback {
    void onSdCardChange(List<SDCardBean> cards);

    void onFileDataReceive(byte[] data);

    void onFileReadStop(boolean isEnd);

    void onFileReadFailed(int reason);

    void OnFlayCallback(boolean success);

    void onBluetoothConnectionChange(BluetoothDevice device, int status);
}
