// Stand-in for the com.youth.banner 1.x library (not served): only what this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity: right-aligned. */
    public static final int RIGHT = 7;
}
