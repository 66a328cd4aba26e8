/*
 * Turns a millisecond duration into a clock string. Whole seconds are split into hours, minutes
 * and seconds, each padded to two digits, and the hour field is left out when it is zero.
 */
package sales.guma.yx.goomasales.videodemo.video.utils;

public class TimeFormater {
	public static String formatMs(long ms) {
		// Division truncates, so 1999 ms counts as 1 second. Example: 3725000 ms gives "01:02:05",
		// and 65000 ms gives "01:05".
		int second = (int) (ms / 1000);
		int finalSec, finalMin, finalHour;
		finalSec = second % 60;
		finalMin = second / 60 % 60;
		finalHour = second / (60 * 60);
		StringBuilder msBuilder = new StringBuilder("");
		if (finalHour > 9) {
			msBuilder.append(finalHour);
			msBuilder.append(":");
		} else if (finalHour > 0) {
			msBuilder.append("0");
			msBuilder.append(finalHour);
			msBuilder.append(":");
		}
		if (finalMin > 9) {
			msBuilder.append(finalMin);
			msBuilder.append(":");
		} else if (finalMin > 0) {
			msBuilder.append("0");
			msBuilder.append(finalMin);
			msBuilder.append(":");
		} else {
			msBuilder.append("00");
			msBuilder.append(":");
		}

		if (finalSec > 9) {
			msBuilder.append(finalSec);
		} else if (finalSec > 0) {
			msBuilder.append("0");
			msBuilder.append(finalSec);
		} else {
			msBuilder.append("00");
		}
		return msBuilder.toString();
	}
}
