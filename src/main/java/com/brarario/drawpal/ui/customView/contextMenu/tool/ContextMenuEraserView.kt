/*
 * Shows an eraser-size slider in a PopupWindow placed over an anchor view and passes slider
 * changes to a listener. The constructor inflates the layout, seeds the slider from progress and
 * wires the slider callback. showToolTip then sizes, configures and places the popup, and
 * dismissTooltip closes it. The listener is read at each slider change, so it may be set before or
 * after the popup is shown.
 */
package com.brarario.drawpal.ui.customView.contextMenu.tool

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.brarario.drawpal.R
import com.brarario.drawpal.databinding.ViewContextMenuEraserBinding
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal
import kotlin.math.roundToInt

class ContextMenuEraserView(
    private val ctx: Context,
    private val progress: Float,
) {
    private lateinit var binding: ViewContextMenuEraserBinding
    private val tipWindow: PopupWindow
    private val contentView: View
    /**
     * Renaming the property setter on the JVM keeps it from clashing with
     * setCallbackTouchListener, which would otherwise have the same JVM signature.
     */
    @set:JvmName("assignCallbackTouchListener")
    var callbackTouchListener: OnTouchMenuListener? = null

    fun setCallbackTouchListener(callbackTouchListener: OnTouchMenuListener?) {
        this.callbackTouchListener = callbackTouchListener
    }


    interface OnTouchMenuListener {
        fun onChangeSizeEraserListener(value: Float)
    }


    /**
     * progress is rounded to the nearest Int before it reaches the slider, so 12.6 seeds 13 and
     * 12.4 seeds 12; a NaN progress makes roundToInt throw.
     */
    init {
        val inflater = LayoutInflater.from(ctx)
        binding = ViewContextMenuEraserBinding.inflate(inflater, null, false)
        tipWindow = PopupWindow(binding.root)
        contentView = binding.root
        binding.shapeSize.setValue(progress.roundToInt())
        initListener()
    }


    internal val isTooltipShown: Boolean
        get() = tipWindow.isShowing


    internal fun showToolTip(anchor: View) {
        tipWindow.height = ctx.resources.getDimensionPixelOffset(R.dimen.size_88)
        tipWindow.width = ctx.resources.getDimensionPixelOffset(R.dimen.size_188)
        tipWindow.isOutsideTouchable = true
        tipWindow.isTouchable = true
        tipWindow.isFocusable = true
        tipWindow.setBackgroundDrawable(BitmapDrawable())
        tipWindow.contentView = contentView
        // dismissTooltip hides the content view, so a popup shown again shows it again.
        contentView.visibility = View.VISIBLE
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The anchor's bounds are built in screen coordinates because showAtLocation takes
        // absolute positions.
        val anchorRect =
            Rect(
                location[0],
                location[1],
                location[0] + anchor.width,
                location[1] + anchor.height,
            )
        contentView.measure(
            ctx.resources.getDimensionPixelOffset(R.dimen.size_188),
            ctx.resources.getDimensionPixelOffset(R.dimen.size_88),
        )
        val contentViewHeight = contentView.measuredHeight
        val contentViewWidth = contentView.measuredWidth
        // The popup is centred horizontally on the anchor and placed 300 pixels above the anchor's
        // vertical centre; an anchor spanning x 100 to 160 with a measured width of 188 gives x =
        // 130 - 94 = 36.
        val x = anchorRect.centerX() - contentViewWidth / 2
        val y = anchorRect.centerY() - 300
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        tipWindow.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            x,
            y,
        )
    }


    internal fun dismissTooltip() {
        // The isShowing guard makes a second dismiss a no-op, so visibility is only changed when a
        // popup was actually closed.
        if (tipWindow.isShowing) {
            tipWindow.dismiss()
            contentView.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.shapeSize.onValuesChangeListener =
            object : CustomSeekBarHorizontal.OnValuesChangeListener {
                override fun onPointsChanged(
                    seekBar: CustomSeekBarHorizontal,
                    value: Int,
                ) {
                    // The slider's Int is widened to Float for the callback; with no listener set,
                    // the change is dropped.
                    callbackTouchListener?.onChangeSizeEraserListener(value.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: CustomSeekBarHorizontal) {}

                override fun onStopTrackingTouch(seekBar: CustomSeekBarHorizontal) {}
            }
    }

    companion object {
        const val TAG = "ContextMenuView"
    }
}
