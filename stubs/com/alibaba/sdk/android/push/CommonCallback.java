package com.alibaba.sdk.android.push;

/**
 * Stand-in for the callback interface of Aliyun's mobile push SDK (served only from Aliyun's own
 * repository). A push channel reports the end of a call through it.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
