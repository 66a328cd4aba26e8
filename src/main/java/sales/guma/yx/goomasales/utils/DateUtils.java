package sales.guma.yx.goomasales.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** The date (yyyy-MM-dd) of day-of-year day plus past days, in this year. */
    public static String getFetureDate(int day, int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, day + past);
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /** Today, months months back (yyyy-MM-dd): the start of the trade data range. */
    public static String getBeforeDay(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /** time (yyyy-MM-dd HH:mm:ss) plus hour hours, in the same format; "" when time does not parse. */
    public static String getAfterDateSomeHour(String time, int hour) {
        long start = TimeUtils.getLongTime(time);
        if (start == 0) {
            return "";
        }
        return new SimpleDateFormat(TIME).format(new Date(start + hour * 3600000L));
    }

    /** yyyy-MM-dd HH:mm:ss to milliseconds; 0 when it does not parse. */
    public static Long dateToStamp(String time) {
        return StringUtils.isNullOrEmpty(time) ? 0L : TimeUtils.getLongTime(time);
    }

    public static String getFirstDayDateOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    public static String getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /** Whether now lies between the two times (yyyy-MM-dd HH:mm:ss). */
    public static boolean isTimeRange(String beginTime, String endTime) {
        long now = System.currentTimeMillis();
        return now >= TimeUtils.getLongTime(beginTime) && now <= TimeUtils.getLongTime(endTime);
    }
}
