/*
 * Immutable width, height and alpha triple with a static helper that writes it as a JSON object.
 */
package com.bytedance.sdk.openadsdk;

import org.json.JSONObject;

/**
 * Width, height and alpha value, serialisable to JSON.
 */
public class SizeInfo {
    private final int width;
    private final int height;
    private final float alpha;

    public SizeInfo(int width, int height, float alpha) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    /**
     * A null argument throws NullPointerException on the first field read, and a NaN or infinite
     * alpha makes put throw JSONException.
     */
    public static JSONObject toJson(SizeInfo sizeInfo) throws Throwable {
        JSONObject res = new JSONObject();
        res.put("width", sizeInfo.width);
        res.put("height", sizeInfo.height);
        res.put("alpha", sizeInfo.alpha);
        return res;
    }
}
