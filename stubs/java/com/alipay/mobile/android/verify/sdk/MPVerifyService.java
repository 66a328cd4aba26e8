// Stand-in for the face verification SDK (not available here): only what this app calls; verifies nobody.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public final class MPVerifyService {
    private static boolean privacyAgreed;

    private MPVerifyService() {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
        privacyAgreed = true;
    }
}
