// Stand-in for the Android-PickerView library (not served): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout so the caller can wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
