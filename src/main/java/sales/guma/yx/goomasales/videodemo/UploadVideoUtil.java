/*
 * Uploads one local video file to the Alibaba Cloud VOD service. startUpload builds and configures
 * a new upload client, queues the file with fixed description metadata and a dated title, and
 * starts the client. The client then drives the callbacks. When a file starts, they hand it its
 * upload credential and address. Success, failure and token expiry are shown as toasts on the
 * Context passed in, while progress is only logged.
 */
package sales.guma.yx.goomasales.videodemo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.Calendar;

public class UploadVideoUtil {
    /**
     * Created by initUpload and replaced by a new instance on every startUpload call.
     */
    private VODUploadClient uploader;
    /**
     * Public, static and mutable, and read only when a client is built, so a change to the region
     * or the resume flag takes effect on the next startUpload.
     */
    public static String VOD_REGION = "cn-shanghai";
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    private String uploadAuth;
    private String uploadAddress;
    private String videoPath;

    //初始化上传对象
    private void initUpload(Context context) {
        //1.创建上传客户端实例对象:
        uploader = new VODUploadClientImpl(context.getApplicationContext());
        //2.设置所在区域
        uploader.setRegion(VOD_REGION);
        //3.设置是否开启断点续传
        uploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);

        //4.初始化上传监听(上传监听,上传回调)
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Log.e("onUploadSucceed", "onUploadSucceed====");
                // The path the client reports for the finished file is shown in the toast.
                String filePath = info.getFilePath();
                Toast.makeText(context, "上传成功:filePath" + filePath, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.e("onUploadFailed", "onUploadFailed====");
                Toast.makeText(context, "onUploadFailed message:" + message, Toast.LENGTH_SHORT).show();
            }

            //上传进度的回调,包含上传文件信息和上传总大小和上传已完成大小
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Multiplies before dividing so integer division still yields a percentage, e.g.
                // 300 of 1200 bytes gives 30000 / 1200 = 25.
                long p = 100 * uploadedSize / totalSize;
                Log.e("progress", "progress=: " + p);
            }

            @Override
            public void onUploadTokenExpired() {
                Toast.makeText(context, "onExpired", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Log.e("onUploadStarted", "onUploadStarted ------------- ");
                //上传开始时设置凭证和上传地址
                String uploadAuth = "eyJTZWN1cml0eVRva2VuIjoiQ0FJUzBBUjFxNkZ0NUIyeWZTaklyNUhSRHVuQXE1bDBocVdvUlc3MjBBBHLrjUrEJlrBqpM0aiLNMKdKEXVOrAKWq4D3P5qzwJs2CDosc0PoosZtFSE6BEPSH8aXNa91b2MzTKJEfkqJaSJrkkv8LGZZONNkNECiIAD4W9c8WrTiQcI6L4T4j6OqI3XJLtqXN6JyRQGZEXqtJUOMM6OCvOWTXyLOJx13i1uTR9B7WQJbgFPqXsM7IQYfjK2FEsHfyfxcpjA3U4uKEKblW8K8P85vAcYRf6hsi6PAYCkaNqh5yrTQjOXdLPsSFIAdNzTwkOcvF3ATK8gDBOJ1NZL0A8k8VPdEzDwqra6asIThP2K3H69cXHa9APqurOolGAU9F3m2LwfLUzCXKuJnIWFlEpf7W0x7xZOBYSneaJAsn9DFJDjCeqXZS17PoCs2ncVQybPblTV6eUVABAwmLDLro6O8wPvyuJrdMMLpa3r4XAbqCVGvEOKAQZLiPGHYERw3LUH4LAyPFMQTIVSPMDJwMTQWsCQMkiFVCMsIUPn3R0L9EXGDR6KZT2xdupUuB603DowAgIcrH1M3FWGGMPmNGKi6Y5BuPDnPCeYmHEELq7pZWkJQoY8csdz4FXKwJsCzYmnxJ4QcLaSXJIjFZRLTHj2QF1a0MKNHAHg9ZBavkWluyGK4GE7ML4Y2d9TQEnU4Q3j3W0p6iVUKFYtvJGG1urLHtvKTlTr5g2TvcAYgcOBSOkVNvfPDiS9WS596AjZEEjPxiwuaKJFMUTTuo3Bvn7lZM37hbKqGQvYLKC6yP1k7Cep9NjhsCNxbO5WtVsINgCgoZxgCNNp5RQDCSdWzXPbvHGa1LIfggL7Uh7SNtqejXr6lQDI7qBGAPw92GSIiqGJfNsBCsqmUWaN5PtJRWqGeU7T2JQM4Yj5mvFtTM4fTTMYcL2dfyKXhZsI1B1NwePAeF1UKrZIfDbA6NSryYKE6QJcmkkimKQlwG7vbOXRrwZDrLm84JC5EMZCHGM9uVOr7xQFOkJzlAoL2HWVbuxEQP7K4LXPLPzrbI0eiIGXOJ8WHZbvMRLgDtbBhHsRUB0Vkl1kYHP98hU87WSZrX1UfcNGul2WLFEzouczxMMfvC12BEyeONLAxHtyaxFHkBHicWFFXfUY2Ve5OYtTUXKlpTFHqD5BkD8cJsIXLGLngtEK6SSBKhwn8SFaMX1AcZUoHbs1LCRoCIg3DsMOgLOs6UVoibc1AEPyHMRhYH6ccu6PpOvqKQuFaQBB0IMfxURADDP56sA8qIJC0TnohZFKhVOHrR2Z0XTDmRrRENHZkWsYkXJP1RqFLYGsJN0dEYKJoRsqbTXRXSVPjLhN7wVpfXZKNQ8PemPPvJaPhISJ4XFXbLSZ9EHQ8KlZ9KjIvYfIyXiWwY0Gul9mkrFMoR4BgmIX5XiGnAytYfOPWG3iZZOWmAURNAOTiNNfiASz7AQGtpTKbwTt1JyRUY851DxBDRdrqWOsrbZGgzLgovtO9ZjW5MFGsUEQMWTtkc15cNkXrhg6bzHYzC4jzzHQ5";
                String uploadAddress = "eyJFbmRwb2ludCI6Imh0dHBzOi8vb3NzLWNuLXNoYW5naGFpLmFsaXl1bmNzLmNvbSIsIkJ1Y2tldCI6Im91dGluLTk0MTJmMmE3ZWM2MjExZThhZTMyMDAxNjNlMWM4YTljIiwiRmlsZU5hbWUiOiJzdi80NDVlYWFhYi0xNmVhNjk0MTNjOC80NDVlYWFhYi0xNmVhNjk0MTNjOC5tcDQifQ==";
                // The client needs a credential and an address before it can send this file. Here
                // they are the local literals above, which shadow the fields of the same names.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        // Registers the callback before any file is queued, so onUploadStarted is in place when
        // start runs. The part size set next is 1024 * 1024 = 1,048,576 bytes, so a 10 MB file
        // goes up in 10 parts.
        uploader.init(callback);
        //设置分片大小为1M
        uploader.setPartSize(1024 * 1024L);
    }

    /**
     * 开始上传
     *
     * @param filePath 文件本地路径
     */
    public void startUpload(Context context, String filePath) {
        // Each call builds and initialises a fresh client before queueing, and initUpload must
        // come first because uploader is null until it runs.
        initUpload(context);
        VodInfo vodInfo = addFileInfo();
        // addFile only queues the path with its metadata; nothing is sent until start, which
        // triggers onUploadStarted for the file.
        uploader.addFile(filePath, vodInfo);
        uploader.start();
    }

    /**
     * 设置视屏属性
     */
    private VodInfo addFileInfo() {
        String D = "描述";
        // Appends the current day of the month, so on the 5th the title reads 标题测试:5.
        String title = "标题测试:" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        vodInfo.setDesc(D);
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }
}
