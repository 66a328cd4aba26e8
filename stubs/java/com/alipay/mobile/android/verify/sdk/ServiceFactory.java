// Stand-in for the face verification SDK (not available here): only what this app calls; verifies nobody.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public IService build() {
            return new UnreachableService();
        }
    }

    /** The verification service is unreachable: every start answers a network failure on the main thread. */
    private static final class UnreachableService implements IService {
        @Override
        public void startService(Map<String, Object> requestInfo, final ICallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> response = new HashMap<>();
                    response.put("resultStatus", "6002");
                    callback.onResponse(response);
                }
            });
        }
    }
}
