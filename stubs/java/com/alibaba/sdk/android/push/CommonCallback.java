// Stand-in for the push service SDK (not available here): only what this app calls; connects to nothing, so no push arrives.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
