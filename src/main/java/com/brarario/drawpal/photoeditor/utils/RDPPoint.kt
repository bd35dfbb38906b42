package com.brarario.drawpal.photoeditor.utils

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Turns a path into the points that are sent for it: the path is flattened into a polyline (curves
 * within APPROXIMATION_ERROR px) and simplified with the Ramer-Douglas-Peucker algorithm.
 */
class RDPPoint {

    /**
     * The path's points in drawing order, as (x, y), with every point dropped that lies within
     * epsilon px of the line between the points kept around it. The first and last points are
     * always kept.
     */
    fun simplifiedPoints(path: Path, epsilon: Float): List<Pair<Float, Float>> {
        // approximate gives (fraction, x, y) for each point.
        val approximation = path.approximate(APPROXIMATION_ERROR)
        val points = ArrayList<Pair<Float, Float>>(approximation.size / 3)
        for (i in approximation.indices step 3) {
            points.add(Pair(approximation[i + 1], approximation[i + 2]))
        }
        return simplify(points, epsilon)
    }

    private fun simplify(points: List<Pair<Float, Float>>, epsilon: Float): List<Pair<Float, Float>> {
        if (points.size < 3) return points
        val keep = BooleanArray(points.size)
        keep[0] = true
        keep[points.size - 1] = true
        // Spans still to look at, as (first, last) index pairs; each keeps its farthest point
        // when that lies beyond epsilon and is split there.
        val spans = ArrayDeque<Pair<Int, Int>>()
        spans.addLast(Pair(0, points.size - 1))
        while (spans.isNotEmpty()) {
            val (first, last) = spans.removeLast()
            var farthest = -1
            var maxDistance = epsilon
            for (i in first + 1 until last) {
                val distance = distanceToLine(points[i], points[first], points[last])
                if (distance > maxDistance) {
                    maxDistance = distance
                    farthest = i
                }
            }
            if (farthest != -1) {
                keep[farthest] = true
                spans.addLast(Pair(first, farthest))
                spans.addLast(Pair(farthest, last))
            }
        }
        return points.filterIndexed { i, _ -> keep[i] }
    }

    /**
     * Distance from p to the line through a and b, or to a when a and b are the same point.
     */
    private fun distanceToLine(p: Pair<Float, Float>, a: Pair<Float, Float>, b: Pair<Float, Float>): Float {
        val dx = b.first - a.first
        val dy = b.second - a.second
        val length = hypot(dx, dy)
        if (length == 0f) return hypot(p.first - a.first, p.second - a.second)
        return abs(dy * p.first - dx * p.second + b.first * a.second - b.second * a.first) / length
    }

    companion object {
        private const val APPROXIMATION_ERROR = 0.5f
    }
}
