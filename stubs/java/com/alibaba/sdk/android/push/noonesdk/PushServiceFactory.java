// Stand-in for the push service SDK (not available here): only what this app calls; connects to nothing, so no push arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public final class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        /** The service is unreachable: registration fails on the main thread and no device id is given. */
        @Override
        public void register(Context context, final CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("NETWORK_UNAVAILABLE", "push service unreachable");
                }
            });
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    };

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
