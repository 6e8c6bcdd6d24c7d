package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class SysInfoResponse extends CommonResponse {
    private final byte function;
    private final List<AttrBean> attrs;

    public SysInfoResponse(byte function, List<AttrBean> attrs) {
        this.function = function;
        this.attrs = attrs;
    }

    public byte getFunction() { return function; }
    public List<AttrBean> getAttrs() { return attrs; }
}
