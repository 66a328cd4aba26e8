/*
 * Ties the RongCloud IM connection to the lifetime of a started service. onCreate gets the
 * ActivityManager and reads the process name. It then checks whether a running process is named
 * exactly like the package, and logs that the service was opened. onDestroy logs the exit and
 * disconnects RongIMClient. onBind returns null, so the service can be started but not bound.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import sales.guma.yx.goomasales.utils.LogUtils;

public class AppCloseService extends Service {

    private ActivityManager mActivityManager;
    private String mPackName;

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        getProcessName();
        mPackName=getPackageName();
            //判断当前进程是否在运行
        isRunningProcess(mActivityManager,mPackName);
        LogUtils.e("appCloseService: "+"已被打开");
    }

    /**
     * 获取进程名称
     * @return 名称
     */
    public static String getProcessName() {
        try {
            // /proc/<pid>/cmdline holds the process name ended by NUL bytes; trim strips them
            // because it removes every char up to U+0020. An empty file makes readLine return
            // null, so trim throws, and like any other failure this yields null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 判断进程是否在运行
     * @param am 系统Activity
     * @param packName 包名
     * @return 是否在运行
     */
    public static boolean isRunningProcess(ActivityManager am,String packName) {
        // Names must match exactly, so a package "a.b" matches a process "a.b" but not "a.b:push".
        // A null manager, a null process list or no match all give false.
        if(am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am
                .getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo proInfo : processes) {
                if (TextUtils.equals(proInfo.processName, packName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stopping the service also ends the RongCloud connection, so the IM session does not
        // outlive it.
        super.onDestroy();
        LogUtils.e("appCloseService: "+"已被退出");
        //断开融云连接
        RongIMClient.getInstance().disconnect(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; only startService reaches onCreate.
        return null;
    }
}
