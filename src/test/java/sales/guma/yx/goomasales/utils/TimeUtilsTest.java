/*
 * Checks TimeUtils: getDatePoor splits milliseconds into days, hours, minutes and seconds, and
 * getLongTime parses a date-time string to milliseconds.
 */
package sales.guma.yx.goomasales.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The count-down screens split the time left with these. */
public class TimeUtilsTest {

    @Test
    public void splitsADurationIntoDaysHoursMinutesSeconds() {
        assertArrayEquals(new Long[]{1L, 1L, 1L, 1L}, TimeUtils.getDatePoor(90061000L));
        // This is one millisecond short of a day, and the leftover 999 ms are dropped rather than
        // rounded up.
        assertArrayEquals(new Long[]{0L, 23L, 59L, 59L}, TimeUtils.getDatePoor(86399999L));
    }

    @Test
    public void parsesServerTimesAndGivesZeroForOthers() {
        long start = TimeUtils.getLongTime("2024-01-02 03:04:05");
        // Checking only the difference keeps the test independent of the device's time zone.
        assertEquals(3_600_000L + 1000L, TimeUtils.getLongTime("2024-01-02 04:04:06") - start);
        assertEquals(0L, TimeUtils.getLongTime("not a time"));
    }
}
