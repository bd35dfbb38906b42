/*
 * Shows a shape-tool picker in a popup anchored to a view and reports which shape the user tapped.
 * The constructor inflates the layout, wraps it in one PopupWindow, and fills a ShapeAdapter with
 * ten fixed shapes in the order they are added. A caller sets the listener, then calls showToolTip
 * to open the popup. A tap on a shape goes from the adapter's callback to onSelectShape, after
 * which the popup is closed through dismissTooltip, which also hides the shared content view until
 * the next show.
 */
package com.brarario.drawpal.ui.customView.contextMenu.tool

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Shape
import com.brarario.drawpal.databinding.ViewContextMenuShapeBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.ui.adapter.ShapeAdapter
import kotlin.math.roundToInt

class ContextMenuShapeView(
    private val ctx: Context,
    private val currentColor: Int = Color.BLACK
) {
    companion object {
        const val TAG = "ContextMenuView"
    }

    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setCallbackClickListener below, since both would compile to the same name and parameter
     * type.
     */
    @set:JvmName("assignCallbackClickListener")
    var callbackClickListener: OnClickMenuListener? = null

    fun setCallbackClickListener(callbackClickListener: OnClickMenuListener?) {
        this.callbackClickListener = callbackClickListener
    }
    private val shapeAdapter = ShapeAdapter()
    private lateinit var binding: ViewContextMenuShapeBinding
    /**
     * The popup and contentView both wrap binding.root, so showing and hiding act on the same
     * inflated view each time.
     */
    private val tipWindow: PopupWindow
    private val contentView: View

    /**
     * Property initializers and init blocks run in source order, so shapeAdapter is already built
     * when initUi uses it here.
     */
    init {
        binding = ViewContextMenuShapeBinding.inflate(LayoutInflater.from(ctx), null, false)
        tipWindow = PopupWindow(binding.root)
        contentView = binding.root

        initUi()
        initListener()
    }

    /**
     * This reflects the PopupWindow's own state, so it is also false after the popup closes from
     * an outside touch.
     */
    internal fun isTooltipShown(): Boolean {
        return tipWindow.isShowing
    }

    private fun initUi() {
        val shapes = arrayListOf<Shape>()
        shapes.add(
            Shape(
                ctx.getString(R.string.rectangle),
                R.drawable.ic_shape_rectangle,
                "STROKE",
                0,
                0,
                ShapeType.Rectangle
            )
        )
        shapes.add(Shape(ctx.getString(R.string.line), R.drawable.ic_shape_line, "STROKE", 0, 0, ShapeType.Line))
        shapes.add(
            Shape(
                ctx.getString(R.string.arrow),
                R.drawable.ic_shape_arrow,
                "STROKE",
                0,
                0,
                ShapeType.Arrow()
            )
        )
        shapes.add(Shape(ctx.getString(R.string.star), R.drawable.ic_shape_star, "STROKE", 0, 0, ShapeType.Star))
        shapes.add(
            Shape(
                ctx.getString(R.string.triangle),
                R.drawable.ic_shape_triangle,
                "STROKE",
                0,
                0,
                ShapeType.Triangle
            )
        )
        shapes.add(Shape(ctx.getString(R.string.elipse), R.drawable.ic_shape_oval, "STROKE", 0, 0, ShapeType.Oval))
        shapes.add(
            Shape(
                ctx.getString(R.string.pentagon),
                R.drawable.ic_shape_hexagon,
                "STROKE",
                0,
                0,
                ShapeType.Pentagon
            )
        )
        shapes.add(
            Shape(
                ctx.getString(R.string.hexagon),
                R.drawable.ic_shape_hexagon,
                "STROKE",
                0,
                0,
                ShapeType.Hexagon
            )
        )
        shapes.add(Shape(ctx.getString(R.string.heart), R.drawable.ic_heart, "STROKE", 0, 0, ShapeType.Heart))
        shapes.add(Shape(ctx.getString(R.string.angle), R.drawable.ic_shape_angle, "STROKE", 0, 0, ShapeType.Angle))

        // The adapter receives the list in insertion order, so that order is the order of items in
        // the menu.
        shapeAdapter.setData(shapes)
        binding.rcvShape.apply {
            adapter = shapeAdapter
            // Both spacing arguments read the same dimension resource.
            addItemDecoration(
                this.resources.getDimensionPixelOffset(R.dimen.size_0),
                this.resources.getDimensionPixelOffset(R.dimen.size_0)
            )
        }
    }

    internal fun showToolTip(anchor: View) {
        tipWindow.height = ctx.resources.getDimensionPixelOffset(R.dimen.size_320)
        tipWindow.width = ctx.resources.getDimensionPixelOffset(R.dimen.size_117)
        // With a background drawable set, outside-touchable and focusable let a touch outside the
        // popup close it. That path bypasses dismissTooltip, so the content view keeps its
        // visibility.
        tipWindow.isOutsideTouchable = true
        tipWindow.isTouchable = true
        tipWindow.isFocusable = true
        tipWindow.setBackgroundDrawable(BitmapDrawable())
        tipWindow.contentView = contentView
        // dismissTooltip hides the content view, so a popup shown again shows it again.
        contentView.visibility = View.VISIBLE

        // Calculate popup display position
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(
            location[0],
            location[1],
            location[0] + anchor.width,
            location[1] + anchor.height
        )

        // Measure the content view
        contentView.measure(
            ctx.resources.getDimensionPixelOffset(R.dimen.size_117),
            ctx.resources.getDimensionPixelOffset(R.dimen.size_320)
        )
        val popupHeight = contentView.measuredHeight
        val popupWidth = contentView.measuredWidth

        // Shift the popup left of the anchor's right edge and well above its center
        val xPos = anchorRect.right - (anchorRect.width() * 1.5f).roundToInt()
        // For example, an anchor whose top is 1000 with height 40 gives centerY 1020, so yPos =
        // 170.
        val yPos = anchorRect.centerY() - 850

        // With NO_GRAVITY, xPos and yPos are taken as offsets from the top-left of the anchor's
        // window.
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
    }

    internal fun dismissTooltip() {
        // The check makes a second call, or a call before any show, do nothing.
        if (tipWindow.isShowing) {
            tipWindow.dismiss()
            // Hide the content view
            contentView.visibility = View.GONE
        }
    }

    private fun initListener() {
        // When no listener is set, a tap only closes the popup.
        shapeAdapter.setOnShapeSelectedListener { shape ->
            callbackClickListener?.onSelectShape(shape)
            dismissTooltip()
        }
    }

    /**
     * Implemented by the caller to receive the chosen Shape. The call comes just before the popup
     * closes.
     */
    interface OnClickMenuListener {
        fun onSelectShape(shape: Shape)
    }
}
