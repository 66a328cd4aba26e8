// Stand-in for the Android-PickerView library (not served): only what this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Wheels for the date and time fields chosen by setType, kept inside the range given by setRangDate. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheel = new WheelView[6];
    private final int[] value = new int[6];
    private final int[] min = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar first = Calendar.getInstance();
        first.set(1900, 0, 1, 0, 0, 0);
        Calendar last = Calendar.getInstance();
        last.set(2100, 11, 31, 23, 59, 59);
        start = fields(options.startDate != null ? options.startDate : first);
        end = fields(options.endDate != null ? options.endDate : last);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < 6; i++) {
                    if (wheel[i] == picker) {
                        value[i] = min[i] + newVal;
                    }
                }
                fit();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheel[i] = addWheel();
                wheel[i].setOnValueChangedListener(changed);
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static int[] fields(Calendar calendar) {
        int[] out = new int[6];
        for (int i = 0; i < 6; i++) {
            out[i] = calendar.get(FIELDS[i]);
        }
        return out;
    }

    public void setDate(Calendar date) {
        System.arraycopy(fields(date), 0, value, 0, 6);
        fit();
    }

    /** Clamps each field to what the fields before it allow and refills the wheels. */
    private void fit() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 2 ? 1 : 0;
            int high = i == 0 ? end[0] : i == 1 ? 11 : i == 3 ? 23 : i > 3 ? 59 : daysIn(value[0], value[1]);
            min[i] = i == 0 ? start[0] : atStart ? Math.max(low, start[i]) : low;
            int max = i == 0 ? high : atEnd ? Math.min(high, end[i]) : high;
            value[i] = Math.max(min[i], Math.min(max, value[i]));
            atStart &= value[i] == start[i];
            atEnd &= value[i] == end[i];
            if (wheel[i] != null) {
                String[] texts = new String[Math.max(0, max - min[i] + 1)];
                for (int k = 0; k < texts.length; k++) {
                    int shown = i == 1 ? min[i] + k + 1 : min[i] + k;
                    // Every row carries its label, as the library does only with
                    // isCenterLabel(false); by default the library shows the label once, beside
                    // the selected row.
                    texts[k] = (shown < 10 && i > 0 ? "0" : "") + shown + options.labels[i];
                }
                wheel[i].setItems(texts, value[i] - min[i]);
            }
        }
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public TimePickerView setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
        return this;
    }

    /** Shows the picker; v is handed back to the listener as the view that opened it. */
    public void show(View v, boolean withDialog) {
        clickView = v;
        show();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(value[0], value[1], value[2], value[3], value[4], value[5]);
            options.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
