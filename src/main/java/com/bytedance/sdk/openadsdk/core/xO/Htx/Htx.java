package com.bytedance.sdk.openadsdk.core.xO.Htx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking entry tied to a fraction of the content's play time, ordered by that fraction.
 */
public class Htx extends gn implements Comparable {
    private final float fraction;


    private Htx(final float fraction, final String content, final gn_2 trackingType, final Boolean flag) {
        super(content, trackingType, flag);

        this.fraction = fraction;
    }

    /**
     * Whether the given progress, a value in the range [0-1.0], has reached this fraction
     * while bqQ() is false.
     */
    public boolean isFractionReached(final float contentPercentage) {
        // The check is inclusive: with a fraction of 0.25, progress of exactly 0.25 already counts
        // as reached. Once bqQ() is true, no progress value counts.
        return fraction <= contentPercentage && !bqQ();
    }

    // A null argument sorts before this tracker.
    public int compareFraction(final Htx other) {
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
        // Any argument that is not an Htx throws ClassCastException here.
        return compareFraction((Htx) o);
    }

    @Override
    public void h_() {
        super.h_();
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject res = new JSONObject();

        res.put("content", gn());
        // The float is widened to double, so 0.1f is written as 0.10000000149011612.
        res.put("trackingFraction", (double) fraction);

        return res;
    }

    /**
     * Builder for a tracker with a content string and a fraction.
     */
    public static class Builder {

        private final String content;
        private final float fraction;

        private gn_2 trackingType = gn_2.TRACKING_URL;
        private boolean flag = false;

        public Builder(final String content, final float fraction) {
            this.content = content;
            this.fraction = fraction;
        }

        public Htx build() {
            // The Builder has no setters, so every tracker it builds gets TRACKING_URL and false.
            return new Htx(fraction, content, trackingType, flag);
        }
    }


}
