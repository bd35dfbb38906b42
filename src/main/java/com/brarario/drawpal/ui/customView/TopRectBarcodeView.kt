/*
 * A barcode scanning view whose scan frame is a square, its side a fraction of the screen width
 * read from XML attributes, centred horizontally at a fixed distance from the top.
 * calculateFramingRect places the rectangle using the size from getFramingRectSize and the same
 * fraction.
 */
package com.brarario.drawpal.ui.customView

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.brarario.drawpal.R
import com.brarario.drawpal.utils.dpToPx
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.Size

class TopRectBarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : BarcodeView(context,
    attrs, defStyleAttr){
    /**
     * Fraction of screen width used for the frame side; stays 0.75 when attrs is null or the
     * attribute is absent.
     */
    private var sizeFrame = 0.75f
    init {
        if (attrs != null) {
            val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ViewScan, 0, 0)
            sizeFrame = array.getFloat(R.styleable.ViewScan_frameSize, 0.75f)
            array.recycle()
        }
    }

    /**
     * Uses system display metrics rather than this view's bounds, so the size follows the whole
     * screen width.
     */
    override fun getFramingRectSize(): Size {
        return Size(Resources.getSystem().displayMetrics.widthPixels,
            (Resources.getSystem().displayMetrics.widthPixels * sizeFrame).toInt())
    }

    // Horizontally centred square frame placed 108dp from the top
    override fun calculateFramingRect(container: Rect, surface: Rect): Rect {
        val framingRect = Rect(container)
        framingRect.left = ((Resources.getSystem().displayMetrics.widthPixels - (Resources.getSystem().displayMetrics.widthPixels * sizeFrame))/2).toInt()
        framingRect.top = dpToPx(108)
        // Because framingRectSize.width is the screen width, right mirrors left: with 1080px and
        // 0.75, left is 135, right 945 and height 810.
        framingRect.right = framingRectSize.width - framingRect.left
        framingRect.bottom = framingRect.top +(Resources.getSystem().displayMetrics.widthPixels * sizeFrame).toInt()
        return framingRect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
