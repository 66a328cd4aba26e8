// Stand-in for the Luban image compression library (not served): only what this app calls.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart once, then onSuccess or onError for each loaded file. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
