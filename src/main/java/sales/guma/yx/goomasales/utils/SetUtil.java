/*
 * Two static helpers: one copies a string set into a new list, and the other stores push message
 * strings and a time in shared preferences, then sends a broadcast.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SetUtil {
    public static List<String> set2List(Set<String> set){
        List<String> list = new ArrayList<>();
        // A null or empty set gives an empty list, not null.
        if (set == null || set.size()<=0)return list;
        for (String str : set) {
            list.add(str);
        }
        return list;
    }

    public synchronized static void aboutPushMessageData(Context context, List<String> msgDatas,String time){
        SharedPreferences preferences = context.getSharedPreferences("sp_baidu_push_info", Context.MODE_PRIVATE);
        HashSet<String> strings = (HashSet<String>) preferences.getStringSet("baidu_push_message", new HashSet<String>());
        // The stored set is replaced, not merged, because it is cleared before msgDatas are added.
        strings.clear();
        for (String msgData : msgDatas) {
            strings.add(msgData);
        }
        // time must parse as a long; otherwise the exception stops both the write and the
        // broadcast.
        preferences.edit().putLong("baidu_push_time",Long.parseLong(time))
                .putStringSet("baidu_push_message", strings).commit();
        // 发送广播
        BroadcastUtils.sendBroadcast(context,"push_new_message");
    }


}
