/*
 * Converts "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds and splits a millisecond span into
 * days, hours, minutes and seconds.
 */
package sales.guma.yx.goomasales.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long getLongTime(String fromTime){
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
        Date date= null;
        // Stays 0 when parsing fails, so callers get 0 for unreadable text.
        long timeL = 0;
        try {
            date = sDateFormat.parse(fromTime);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    public static Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // Each unit takes what remains after the larger units; 90061000 ms gives {1, 1, 1, 1}.
        long day = diffTime / nd;
        long hour = diffTime % nd / nh;
        long min = diffTime % nd % nh / nm;
        long sec = diffTime % nd % nh % nm / ns;
        return new Long[]{day, hour, min, sec};
    }
}
