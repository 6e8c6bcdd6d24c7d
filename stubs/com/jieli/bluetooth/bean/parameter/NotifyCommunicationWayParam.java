package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The link the phone will use: 0 BLE, 1 SPP.
public class NotifyCommunicationWayParam extends BaseParameter {
    private final int way;

    public NotifyCommunicationWayParam(int way) { this.way = way; }

    public int getWay() { return way; }

    @Override
    public byte[] getParamData() { return new byte[]{(byte) way}; }
}
