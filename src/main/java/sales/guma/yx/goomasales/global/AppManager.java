/*
 * Keeps a process-wide registry of open activities keyed by simple class name, so code without an
 * activity reference can reach one, close one class or close all. The map is static and shared
 * through the single instance from getAppManager. Activities are expected to register through
 * addActivity, and the finish methods both finish an activity and drop its entry. AppExit finishes
 * everything and then ends the process.
 */
package sales.guma.yx.goomasales.global;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppManager {
    /**
     * Created when the class is loaded.
     */
    private static ConcurrentHashMap<String, Activity> ativityConcurrentHashMap = new ConcurrentHashMap<>();
    private static AppManager instance;

    public static ConcurrentHashMap<String, Activity> getAtivityConcurrentHashMap() {
        return ativityConcurrentHashMap;
    }

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /*
     * 添加Activity到堆栈
     * */
    public void addActivity(Activity activity) {
        if (ativityConcurrentHashMap == null) {
            ativityConcurrentHashMap = new ConcurrentHashMap<>();
        }
        // The key is the text between the last "." and the first "@" of toString, so
        // "a.b.MainActivity@1f2e" gives "MainActivity". A second instance of the same class
        // replaces the first entry without finishing it.
        String contextString = activity.toString();
        contextString = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));

        if (ativityConcurrentHashMap.containsKey(contextString)) {
            Activity exsitActivty = ativityConcurrentHashMap.get(contextString);
            if (exsitActivty != null) {
                ativityConcurrentHashMap.remove(contextString);
            }
        }
        ativityConcurrentHashMap.put(contextString, activity);
    }

    /*
     * 获取集合中第一个不为空的Activity
     * */
    public Activity currentActivity() {
        Activity activity = null;
        if (ativityConcurrentHashMap.size() > 0) {
            for (Map.Entry<String, Activity> entry : ativityConcurrentHashMap.entrySet()) {
                activity = entry.getValue();
                if (activity != null) {
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches the exact runtime class, not subclasses, and stops after the first hit. Removing
        // inside the loop is allowed because ConcurrentHashMap iterators tolerate concurrent
        // changes.
        for (Map.Entry<String, Activity> entry : ativityConcurrentHashMap.entrySet()) {
            Activity activity = entry.getValue();
            if (activity != null && activity.getClass().equals(cls)) {
                ativityConcurrentHashMap.remove(entry.getKey());
                activity.finish();
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Map.Entry<String, Activity> entry : ativityConcurrentHashMap.entrySet()) {
            Activity activity = entry.getValue();
            if (activity != null) {
                ativityConcurrentHashMap.remove(entry.getKey());
                activity.finish();
            }
        }
        // Clears any entries the weakly consistent iteration did not reach, such as ones added
        // during the loop.
        ativityConcurrentHashMap.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            // 退出JVM(java虚拟机),释放所占内存资源,0表示正常退出(非0的都为异常退出)
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
