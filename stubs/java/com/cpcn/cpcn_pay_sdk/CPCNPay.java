// Stand-in for the payment SDK (not available here): only what this app calls; it always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class CPCNPay {
    private CPCNPay() {
    }

    public static void zhifubaoPay(Activity activity, String code, final ZhifubaoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new PayResult());
            }
        });
    }

    /** No payment app is opened; nothing is paid. */
    public static void weixinPay(Activity activity, String appId, String code) {
    }
}
