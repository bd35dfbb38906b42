package com.bytedance.sdk.openadsdk.core.xO.Htx;

/**
 * A tracker: its content (a tracking URL), its type, a flag, and whether it has already fired.
 */
public class gn {
    private final String content;
    private final gn_2 trackingType;
    private final Boolean flag;
    private boolean fired;

    public gn(final String content, final gn_2 trackingType, final Boolean flag) {
        this.content = content;
        this.trackingType = trackingType;
        this.flag = flag;
    }

    public String gn() {
        return content;
    }

    /** Whether the tracker has already fired. */
    public boolean bqQ() {
        return fired;
    }

    /** Marks the tracker as fired. */
    public void h_() {
        fired = true;
    }
}
