package com.bytedance.sdk.openadsdk.core;

/** The kind of a tracker's content. */
public enum TrackingType {
    TRACKING_URL
}
