/*
 * Meets the push SDK's CommonCallback contract, discarding success responses and failure details
 * alike.
 */
package dhf.lib.common.utils;

import com.alibaba.sdk.android.push.CommonCallback;

class SilentPushCallback implements CommonCallback {
   public void onSuccess(String response) {
   }

   public void onFailed(String errorCode, String errorMessage) {
   }
}
