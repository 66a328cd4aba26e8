// Stand-in for the video upload service SDK (not available here): only what this app calls; uploads nothing.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

/** The service is unreachable: each queued file is started, then reported failed on the main thread. */
public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * These setters are ignored in this stub, whereas the SDK applies the region and part size to
     * its uploads.
     */
    @Override
    public void setRegion(String region) {
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    @Override
    public void setPartSize(long partSize) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        files.add(info);
    }

    @Override
    public void start() {
        final List<UploadFileInfo> pending = new ArrayList<>(files);
        files.clear();
        final VODUploadCallback cb = callback;
        if (cb == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : pending) {
                    cb.onUploadStarted(info);
                    cb.onUploadFailed(info, "UploadNetworkError", "upload service unreachable");
                }
            }
        });
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        // Ignores the auth and reruns start, so only files added since the last start are
        // reported; the SDK resumes its paused upload.
        start();
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }
}
