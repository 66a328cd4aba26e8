// Stand-in for the Android-PickerView library (not served): only what this app calls.
package com.contrarywind.interfaces;

/** An option item that gives its own text to show in a picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
