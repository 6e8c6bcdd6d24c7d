/*
 * Receives the push SDK's cloud channel initialization result and only records it as a debug log
 * line, with the error code and message on failure.
 */
package dhf.lib.common.activity;

import com.alibaba.sdk.android.push.CommonCallback;

import dhf.lib.base.utils.KLog;

class CloudChannelInitCallback implements CommonCallback {
   final WelcomeActivity welcomeActivity;

   CloudChannelInitCallback(WelcomeActivity welcomeActivity) {
      this.welcomeActivity = welcomeActivity;
   }

   public void onSuccess(String response) {
      KLog.d("initCloudChannel", "init cloudchannel success");
   }

   /**
    * Failure is not retried here; it is only logged.
    */
   public void onFailed(String errorCode, String errorMessage) {
      KLog.d("initCloudChannel", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
   }
}
