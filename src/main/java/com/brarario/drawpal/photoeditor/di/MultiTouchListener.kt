package com.brarario.drawpal.photoeditor.di

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves the view it is set on with one finger, and with two rotates it and (when isPinchScalable)
 * scales it between MIN_SCALE and MAX_SCALE. A tap reaches OnGestureControl.onClick and a long
 * press onLongClick.
 *
 * One finger moves by its screen position (rawX/rawY), which the view's own transform does not
 * change; two fingers are mapped into the parent through the view's matrix, so the span and angle
 * do not turn with the view.
 */
class MultiTouchListener(private val isPinchScalable: Boolean) : View.OnTouchListener {

    private var onGestureControl: OnGestureControl? = null
    private var gestureDetector: GestureDetector? = null
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    /**
     * Set when the finger count changes, so the next move only takes new reference points.
     */
    private var restart = true

    interface OnGestureControl {
        fun onClick()

        fun onLongClick()
    }

    fun setOnGestureControl(onGestureControl: OnGestureControl?) {
        this.onGestureControl = onGestureControl
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector(view).onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                restart = false
            }

            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> restart = true

            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                pinch(view, event)
            } else {
                move(view, event)
            }
        }
        return true
    }

    private fun move(view: View, event: MotionEvent) {
        if (!restart) {
            view.translationX += event.rawX - lastRawX
            view.translationY += event.rawY - lastRawY
        }
        lastRawX = event.rawX
        lastRawY = event.rawY
        restart = false
    }

    private fun pinch(view: View, event: MotionEvent) {
        val points = floatArrayOf(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
        view.matrix.mapPoints(points)
        val dx = points[2] - points[0]
        val dy = points[3] - points[1]
        val span = hypot(dx, dy)
        val angle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        if (!restart) {
            if (isPinchScalable && lastSpan > 0f) {
                val scale = (view.scaleX * span / lastSpan).coerceIn(MIN_SCALE, MAX_SCALE)
                view.scaleX = scale
                view.scaleY = scale
            }
            view.rotation = normalize(view.rotation + angle - lastAngle)
        }
        lastSpan = span
        lastAngle = angle
        restart = false
    }

    /**
     * Keeps an angle in -180..180 degrees.
     */
    private fun normalize(degrees: Float): Float {
        var result = degrees % 360f
        if (result > 180f) result -= 360f
        if (result < -180f) result += 360f
        return result
    }

    private fun gestureDetector(view: View): GestureDetector {
        return gestureDetector ?: GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onGestureControl?.onClick()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                onGestureControl?.onLongClick()
            }
        }).also { gestureDetector = it }
    }

    companion object {
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 10f
    }
}
