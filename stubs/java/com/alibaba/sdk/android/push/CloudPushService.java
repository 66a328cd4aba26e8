// Stand-in for the push service SDK (not available here): only what this app calls; connects to nothing, so no push arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
