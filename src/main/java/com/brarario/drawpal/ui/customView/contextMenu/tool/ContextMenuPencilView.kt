/*
 * Shows a pencil menu in a PopupWindow over an anchor view, with sliders for stroke size and
 * opacity and an icon of the current pen type, and reports each change to a listener. The
 * constructor inflates the layout, seeds both sliders, loads the pen image from menuPen.resourceId
 * with Glide and wires the callbacks. showToolTip sizes and places the popup, and dismissTooltip
 * closes it. Tapping the pen area notifies the listener and then closes the popup. The listener is
 * read at each event, so it may be set at any time.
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
import com.bumptech.glide.Glide
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.MenuPen
import com.brarario.drawpal.databinding.ViewContextMenuPencilBinding
import com.brarario.drawpal.extensions.getDirectChildViews
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal
import com.brarario.drawpal.utils.setOnSingleClickListener
import kotlin.math.roundToInt

class ContextMenuPencilView(
    private val ctx: Context,
    private val progressSize: Float,
    private val progressOpacity: Int,
    private val menuPen: MenuPen,
) {
    private lateinit var binding: ViewContextMenuPencilBinding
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
        fun onChangeSizeListener(value: Float)

        fun onChangeOpacityListener(value: Int)

        fun onChangePenListener()
    }

    init {
        val inflater = LayoutInflater.from(ctx)
        binding = ViewContextMenuPencilBinding.inflate(inflater, null, false)
        tipWindow = PopupWindow(binding.root)
        contentView = binding.root
        val innerLayout = tipWindow.contentView
        innerLayout.getDirectChildViews()
        // Size is rounded to the nearest Int, so 7.5 seeds 8. Opacity is already an Int and is
        // passed unchanged.
        binding.shapeSize.setValue(progressSize.roundToInt())
        binding.shapeOpacity.setValue(progressOpacity)
        // Glide loads the pen image asynchronously, so the icon may appear after the constructor
        // returns.
        Glide.with(contentView)
            .load(menuPen.resourceId)
            .into(binding.iconPenType)
        initListener()
    }

    internal val isTooltipShown: Boolean
        get() = tipWindow.isShowing

    internal fun showToolTip(anchor: View) {
        // This popup is taller than the eraser menu because it holds two sliders and the pen row.
        tipWindow.height = ctx.resources.getDimensionPixelOffset(R.dimen.size_182)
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
        val anchorRect =
            Rect(
                location[0],
                location[1],
                location[0] + anchor.width,
                location[1] + anchor.height,
            )
        contentView.measure(
            ctx.resources.getDimensionPixelOffset(R.dimen.size_188),
            ctx.resources.getDimensionPixelOffset(R.dimen.size_182),
        )
        val contentViewHeight = contentView.measuredHeight
        val contentViewWidth = contentView.measuredWidth
        // The popup is centred horizontally on the anchor and placed 500 pixels above the anchor's
        // vertical centre; an anchor centred at (400, 900) with a measured width of 188 gives x =
        // 306 and y = 400.
        val x = anchorRect.centerX() - contentViewWidth / 2
        val y = anchorRect.centerY() - 500
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        tipWindow.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            x,
            y,
        )
    }

    internal fun dismissTooltip() {
        // The isShowing guard makes a repeated dismiss a no-op, including the click path that
        // dismisses after notifying.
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
                    // The slider's Int is widened to Float to match onChangeSizeListener.
                    callbackTouchListener?.onChangeSizeListener(value.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: CustomSeekBarHorizontal) {}

                override fun onStopTrackingTouch(seekBar: CustomSeekBarHorizontal) {}
            }
        binding.shapeOpacity.onValuesChangeListener =
            object : CustomSeekBarHorizontal.OnValuesChangeListener {
                override fun onPointsChanged(
                    seekBar: CustomSeekBarHorizontal,
                    value: Int,
                ) {
                    // Opacity goes to the listener as the raw slider Int, with no scaling.
                    callbackTouchListener?.onChangeOpacityListener(value)
                }

                override fun onStartTrackingTouch(seekBar: CustomSeekBarHorizontal) {}

                override fun onStopTrackingTouch(seekBar: CustomSeekBarHorizontal) {}
            }

        // The listener is notified while the popup is still showing, and only then is the popup
        // dismissed, so choosing a pen always closes the menu.
        binding.layoutPencil.setOnSingleClickListener {
            callbackTouchListener?.onChangePenListener()
            dismissTooltip()
        }
    }

    companion object {
        const val TAG = "ContextMenuView"
    }
}
