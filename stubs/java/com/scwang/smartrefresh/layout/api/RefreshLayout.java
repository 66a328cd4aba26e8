// Stand-in for the SmartRefreshLayout 1.x library (not served): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to refresh and load-more listeners; the app calls nothing on it directly. */
public interface RefreshLayout {
}
