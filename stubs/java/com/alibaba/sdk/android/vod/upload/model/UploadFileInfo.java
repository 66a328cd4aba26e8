// Stand-in for the video upload service SDK (not available here): only what this app calls; uploads nothing.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
