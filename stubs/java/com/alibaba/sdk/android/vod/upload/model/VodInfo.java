// Stand-in for the video upload service SDK (not available here): only what this app calls; uploads nothing.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;
    private boolean isProcess;
    private int priority;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsProcess(boolean isProcess) {
        this.isProcess = isProcess;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
