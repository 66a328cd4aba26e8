// Stand-in for the payment SDK (not available here): only what this app calls; it always answers unpaid.
package com.cpcn.cpcn_pay_sdk;

/** Always the failed status; only this package creates results. */
public final class PayResult {
    PayResult() {
    }

    public String getResultStatus() {
        return "4000";
    }
}
