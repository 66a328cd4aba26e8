// Stand-in for the push service SDK (not available here): only what this app calls; connects to nothing, so no push arrives.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
