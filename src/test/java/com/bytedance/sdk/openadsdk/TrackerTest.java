/*
 * Plain JUnit tests, run without Robolectric, of FractionTracker and SizeInfo. They check when a
 * tracker counts as reached, how trackers order and the JSON they write.
 */
package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.FractionTracker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class TrackerTest {

    @Test
    public void fractionIsReachedInclusivelyUntilTheTrackerFires() {
        FractionTracker tracker = new FractionTracker.Builder("http://t/q", 0.25f).build();
        assertFalse(tracker.isFractionReached(0.24f));
        // The bound is inclusive: 0.25 reaches a 0.25 tracker, and 0.24 doesn't.
        assertTrue(tracker.isFractionReached(0.25f));
        tracker.markFired();
        // Once the tracker is marked fired, even a fraction of 1 no longer reaches it.
        assertFalse(tracker.isFractionReached(1f));
    }

    @Test
    public void trackersSortByFractionAndNullSortsFirst() {
        FractionTracker half = new FractionTracker.Builder("b", 0.5f).build();
        FractionTracker quarter = new FractionTracker.Builder("a", 0.25f).build();
        FractionTracker nan = new FractionTracker.Builder("n", Float.NaN).build();
        List<FractionTracker> list = new ArrayList<>(Arrays.asList(half, quarter));
        // Sorts ascending by fraction, so 0.25 comes before 0.5.
        Collections.sort(list);
        assertEquals(Arrays.asList(quarter, half), list);
        // A tracker compared with null gives 1, so null sorts first.
        assertEquals(1, half.compareFraction(null));
        // NaN compares equal to 0.5.
        assertEquals(0, nan.compareFraction(half));
        // Trackers with the same fraction compare equal, whatever their content.
        assertEquals(0, half.compareTo(new FractionTracker.Builder("c", 0.5f).build()));
    }

    @Test(expected = ClassCastException.class)
    public void comparingWithAnotherTypeThrows() {
        // compareTo with an object that isn't a tracker throws ClassCastException.
        new FractionTracker.Builder("a", 0.1f).build().compareTo("x");
    }

    @Test
    public void trackerAndSizeWriteJson() throws Throwable {
        JSONObject json = new FractionTracker.Builder("http://t/q", 0.1f).build().toJson();
        assertEquals("http://t/q", json.getString("content"));
        // Compared as the double of 0.1f with no tolerance, so the JSON holds exactly the float's
        // value widened to double.
        assertEquals((double) 0.1f, json.getDouble("trackingFraction"), 0.0);
        JSONObject size = SizeInfo.toJson(new SizeInfo(320, 50, 0.3f));
        assertEquals(320, size.getInt("width"));
        assertEquals(50, size.getInt("height"));
        assertEquals((double) 0.3f, size.getDouble("alpha"), 0.0);
    }

    @Test(expected = NullPointerException.class)
    public void nullSizeThrows() throws Throwable {
        // A null SizeInfo throws NullPointerException instead of giving empty JSON.
        SizeInfo.toJson(null);
    }
}
