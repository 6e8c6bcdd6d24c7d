package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class SettingsMtuResponse extends CommonResponse {
    private final int realMtu;

    public SettingsMtuResponse(int realMtu) { this.realMtu = realMtu; }

    public int getRealMtu() { return realMtu; }
}
