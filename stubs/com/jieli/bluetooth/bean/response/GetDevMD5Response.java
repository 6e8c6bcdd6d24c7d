package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class GetDevMD5Response extends CommonResponse {
    private final String md5;

    public GetDevMD5Response(String md5) { this.md5 = md5; }

    public String getMd5() { return md5; }
}
