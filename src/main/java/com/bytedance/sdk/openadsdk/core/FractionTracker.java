package com.bytedance.sdk.openadsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking entry tied to a fraction of the content's play time, ordered by that fraction.
 */
public class FractionTracker extends Tracker implements Comparable {
    private final float fraction;


    private FractionTracker(final float fraction, final String content, final TrackingType trackingType, final Boolean flag) {
        super(content, trackingType, flag);

        this.fraction = fraction;
    }

    /**
     * Whether the given progress, a value in the range [0-1.0], has reached this fraction
     * while isFired() is false.
     */
    public boolean isFractionReached(final float contentPercentage) {
        // The check is inclusive: with a fraction of 0.25, progress of exactly 0.25 already counts
        // as reached. Once isFired() is true, no progress value counts.
        return fraction <= contentPercentage && !isFired();
    }

    // A null argument sorts before this tracker.
    public int compareFraction(final FractionTracker other) {
        // If either fraction is NaN, neither comparison holds, so the result is 0 (equal).
        if (other == null || fraction > other.fraction) {
            return 1;
        } else if (fraction < other.fraction) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a FractionTracker throws ClassCastException here.
        return compareFraction((FractionTracker) o);
    }

    @Override
    public void markFired() {
        super.markFired();
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject res = new JSONObject();

        res.put("content", getContent());
        // The float is widened to double, so 0.1f is written as 0.10000000149011612.
        res.put("trackingFraction", fraction);

        return res;
    }

    /**
     * Builder for a tracker with a content string and a fraction.
     */
    public static class Builder {

        private final String content;
        private final float fraction;

        private TrackingType trackingType = TrackingType.TRACKING_URL;
        private boolean flag = false;

        public Builder(final String content, final float fraction) {
            this.content = content;
            this.fraction = fraction;
        }

        public FractionTracker build() {
            // The Builder has no setters, so every tracker it builds gets TRACKING_URL and false.
            return new FractionTracker(fraction, content, trackingType, flag);
        }
    }


}
