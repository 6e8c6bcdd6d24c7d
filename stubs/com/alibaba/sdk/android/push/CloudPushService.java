// Stand-in for Alibaba Cloud Push's CloudPushService (outside SDK, not served by any registry; a push
// host can't be reached here). register() answers at once with a device id made from the app's package.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);
}
