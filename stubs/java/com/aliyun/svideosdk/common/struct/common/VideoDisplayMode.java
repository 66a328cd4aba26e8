// Stand-in for the video recorder SDK (not available here): only what this app calls; plain recording settings.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    FILL
}
