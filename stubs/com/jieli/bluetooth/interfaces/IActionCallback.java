package com.jieli.bluetooth.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public interface IActionCallback<T> {
    void onSuccess(T result);

    void onError(BaseError error);
}
