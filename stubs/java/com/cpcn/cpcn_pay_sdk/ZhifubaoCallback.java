// Stand-in for the payment SDK (not available here): only what this app calls; it always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult payResult);
}
