// Stand-in for Alibaba Cloud Push's PushServiceFactory (outside SDK, not served by any registry).
// Hands out one CloudPushService whose registration succeeds locally with a device id derived from
// the package name; no push host is contacted.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        if (service == null) {
            service = (ctx, callback) -> callback.onSuccess(
                    UUID.nameUUIDFromBytes(ctx.getPackageName().getBytes()).toString());
        }
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
