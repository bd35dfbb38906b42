package com.bytedance.sdk.openadsdk.core;

/**
 * A tracker: its content (a tracking URL), its type, a flag, and whether it has already fired.
 */
public class Tracker {
    private final String content;
    private final TrackingType trackingType;
    private final Boolean flag;
    private boolean fired;

    public Tracker(final String content, final TrackingType trackingType, final Boolean flag) {
        this.content = content;
        this.trackingType = trackingType;
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    /** Whether the tracker has already fired. */
    public boolean isFired() {
        return fired;
    }

    /** Marks the tracker as fired. */
    public void markFired() {
        fired = true;
    }
}
