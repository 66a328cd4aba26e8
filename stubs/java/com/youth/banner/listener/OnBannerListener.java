// Stand-in for the com.youth.banner 1.x library (not served): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
