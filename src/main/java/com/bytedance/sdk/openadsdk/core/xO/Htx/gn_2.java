package com.bytedance.sdk.openadsdk.core.xO.Htx;

/** The kind of a tracker's content. */
public enum gn_2 {
    TRACKING_URL
}
