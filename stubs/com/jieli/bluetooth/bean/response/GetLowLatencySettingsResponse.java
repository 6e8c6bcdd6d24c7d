package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The device's low-latency settings, kept as the bytes it sent.
public class GetLowLatencySettingsResponse extends CommonResponse {
}
