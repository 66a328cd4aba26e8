// Stand-in for the Android-PickerView library (not served): only what this app calls.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.List;

/** One to three linked wheels: the second lists the options under the first choice, the third those under the second. */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 != null ? addWheel() : null;
        wheel3 = options3 != null ? addWheel() : null;
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker == wheel1 ? 2 : 3);
            }
        };
        wheel1.setOnValueChangedListener(linked);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(linked);
        }
        wheel1.setItems(texts(options1), 0);
        fill(2);
    }

    /** Refills the wheels from the given level down after a choice above them changed. */
    private void fill(int level) {
        int i1 = wheel1.getValue();
        if (level <= 2 && wheel2 != null) {
            // Each refill puts the lower wheel back on its first item, which the library does only
            // when isRestoreItem is set; by default it keeps the lower wheel's previous position,
            // clamped to the last item of the new list.
            wheel2.setItems(texts(at(options2, i1)), 0);
        }
        if (wheel3 != null) {
            List<List<T>> under = at(options3, i1);
            wheel3.setItems(texts(at(under, wheel2 != null ? wheel2.getValue() : 0)), 0);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null && wheel1 != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 != null ? wheel2.getValue() : 0, wheel3 != null ? wheel3.getValue() : 0, clickView);
        }
    }
}
