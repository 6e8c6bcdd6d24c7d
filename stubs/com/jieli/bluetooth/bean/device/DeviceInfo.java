package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The target info kept for a connected device.
public class DeviceInfo extends TargetInfoResponse {
}
