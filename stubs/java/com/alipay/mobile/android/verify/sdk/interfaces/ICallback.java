// Stand-in for the face verification SDK (not available here): only what this app calls; verifies nobody.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
