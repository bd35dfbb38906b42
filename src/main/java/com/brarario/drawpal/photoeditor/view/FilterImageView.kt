package com.brarario.drawpal.photoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.sqrt

/**
 * @param context    The Context the view is running in, through which it can
 * * access the current theme, resources, etc.
 */
class FilterImageView : ImageFilterView, View.OnTouchListener {
    private var NONE = 0
    private val DRAG = 1
    private val ZOOM = 2
    private var mode = NONE
    var dx = 0f
    var dy = 0f
    private var oldDist = 1f
    private var oldRotation = 0f
    private var newRot = 0f
    var moveX = 0f
    var moveY = 0f
    var params: ConstraintLayout.LayoutParams? = null
    var startWidth: Int = 0
    var startHeight: Int = 0
    var scaleDiff: Float = 0f
    var angle: Float = 0f
    private var mOnImageChangedListener: OnImageChangedListener? = null
    private var imageUri: Uri? = null
    private var backgroundColor: Int? = null
    private var mBitmap: Bitmap? = null

    /**
     * Called after each image-affecting setter with the current bitmap. That bitmap is null when
     * the content is not a BitmapDrawable.
     */
    interface OnImageChangedListener {
        fun onBitmapLoaded(sourceBitmap: Bitmap?)
    }

    fun setOnImageChangedListener(onImageChangedListener: OnImageChangedListener?) {
        mOnImageChangedListener = onImageChangedListener
    }

    /**
     * Set a bitmap as the content of this view
     */
    override fun setImageBitmap(bm: Bitmap) {
        // skipMemoryCache(true) keeps Glide's in-memory cache from serving or storing this
        // request's result.
        Glide.with(context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .format(DecodeFormat.DEFAULT)
            )
            .load(bm)
            .into(this)
        // mBitmap is what getUriFromBitmap writes out. The other setters never update it.
        mBitmap = bm
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * Sets an image Icon as the content of this view, loaded through Glide.
     *
     * @param icon the [android.graphics.drawable.Icon] to set as the content of this view
     *
     * @see ImageView.setImageURI
     * @see ImageView.setImageDrawable
     * @see ImageView.setImageBitmap
     */
    override fun setImageIcon(icon: Icon?) {
        Glide.with(context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .format(DecodeFormat.DEFAULT)
            )
            .load(icon)
            .into(this)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    override fun setImageState(state: IntArray, merge: Boolean) {
        super.setImageState(state, merge)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    override fun setImageTintList(tint: ColorStateList?) {
        super.setImageTintList(tint)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    override fun setImageTintMode(tintMode: PorterDuff.Mode?) {
        super.setImageTintMode(tintMode)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * Sets a drawable as the content of this ImageViews.
     *
     * @param drawable The drawable to set
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * Sets the content of this ImageView to the specified resource.
     *
     * @param resId the resource identifier of the the drawable
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * Sets the content of this ImageView to the specified Uri.
     *
     * @param uri the Uri
     */
    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        // imageUri changes only here, so setting content any other way leaves the earlier Uri in
        // place.
        imageUri = uri
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * Sets the background color of this view and remembers it.
     *
     * @param color the background color
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // The colour is remembered only when set through this method; other ways of setting the
        // background leave getColor() unchanged.
        backgroundColor = color
    }

    fun getUriImage(): Uri? {
        return imageUri
    }

    /**
     * The Uri last given to setImageURI, as a property.
     */
    val uriImage: Uri?
        @JvmName("uriImage") get() = imageUri

    fun getUriFromBitmap(): Uri? {
        //create a file to write bitmap data
        val f = File(context.cacheDir, "image.jpg")

        try {
            val bos = FileOutputStream(f)
            //Write the compressed bitmap to the file
            mBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, bos)
            bos.close()

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        // The Uri is returned only if the write succeeded. With a null mBitmap the file is created
        // empty.
        return Uri.fromFile(f)
    }

    /**
     * get the background color
     */
    fun getColor(): Int? {
        return backgroundColor
    }

    override fun setImageLevel(level: Int) {
        super.setImageLevel(level)
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener?.onBitmapLoaded(getBitmap())
        }
    }

    /**
     * @return current [Bitmap]
     * instance shown by this view, or null if the drawable is not a [BitmapDrawable].
     */
    fun getBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        // Only BitmapDrawable content yields a bitmap. Any other drawable, or no drawable, gives
        // null.
        if (drawable is BitmapDrawable) {
            bitmap = (drawable as BitmapDrawable).bitmap
        }
        return bitmap
    }

    fun reset() {
        // A value of 1.0 for brightness, contrast and warmth leaves the image unchanged, and
        // imageAlpha 255 is fully opaque.
        scaleType = ImageView.ScaleType.FIT_XY
        brightness = 1.0f
        contrast = 1.0f
        colorFilter = null
        imageAlpha = 255
        warmth = 1.0f
    }

    fun setRoundedCorners(radius: Float) {
        val bitmap = getBitmap()
        if (bitmap != null) {
            // ARGB_8888 keeps an alpha channel, so pixels outside the rounded rectangle stay
            // transparent.
            val output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint()
            val rect = Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
            val rectF = RectF(rect)

            paint.setAntiAlias(true)
            // The canvas is cleared to fully transparent before the mask is drawn.
            canvas.drawARGB(0, 0, 0, 0)
            paint.setColor(0xff424242.toInt())
            canvas.drawRoundRect(rectF, radius, radius, paint)

            // SRC_IN keeps source pixels only where the rounded rectangle was drawn. The mask
            // colour never shows; only its alpha matters.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(bitmap, rect, rect, paint)

            // The source bitmap is recycled here, so anything still holding the old getBitmap()
            // result must stop using it.
            bitmap.recycle()

            // The output goes through setImageBitmap, so it is loaded via Glide, stored in mBitmap
            // and reported to the listener.
            setImageBitmap(output)
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
    ) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only AppCompatImageView sources are handled. Any other view, or a null one, falls
        // through and the event is left unconsumed.
        val view = if (v is AppCompatImageView) v else null
        if (view != null) {
            val bitmapDrawable: BitmapDrawable? = (view.drawable as? BitmapDrawable)
            if (bitmapDrawable != null) {
                bitmapDrawable.isAntiAlias = true
            }
            if (event != null) {
                // Masking with ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN
                // and ACTION_POINTER_UP match whichever finger changed.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // The cast throws if this view's layout params are not
                        // ConstraintLayout.LayoutParams. These same params are later mutated in
                        // place.
                        params = layoutParams as ConstraintLayout.LayoutParams
                        params?.let {
                            startWidth = it.width
                            startHeight = it.height
                            // dx and dy hold the finger's offset from the view's top-left margin,
                            // so a drag keeps that offset. A touch at rawX 300 with leftMargin 100
                            // gives dx 200, and moving to 350 then sets leftMargin 150.
                            dx = event.rawX - it.leftMargin
                            dy = event.rawY - it.topMargin
                            mode = DRAG
                        }
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        oldDist = spacing(event)
                        // Zoom starts only when the two fingers are more than 10 px apart, which
                        // keeps oldDist well away from zero before it is used as a divisor.
                        if (oldDist > 10f) {
                            mode = ZOOM
                        }

                        // This is the baseline finger angle, and later moves rotate by the
                        // difference from it.
                        oldRotation = rotation(event)
                    }

                    // Lifting any non-primary finger ends both drag and zoom, so dragging again
                    // needs a fresh ACTION_DOWN.
                    MotionEvent.ACTION_POINTER_UP -> mode = NONE

                    MotionEvent.ACTION_MOVE ->
                        if (mode == DRAG) {
                            moveX = event.rawX
                            moveY = event.rawY
                            // params stays null until an ACTION_DOWN has been seen.
                            if (params != null) {
                                (params!!).leftMargin = (moveX - dx).toInt()
                                (params!!).topMargin = (moveY - dy).toInt()
                                (params!!).rightMargin = 0
                                (params!!).bottomMargin = 0
                                (params!!).rightMargin =
                                    (params!!).leftMargin + (startWidth)
                                (params!!).bottomMargin =
                                    (params!!).topMargin + (startHeight)
                                // Reassigning layoutParams requests a new layout so the changed
                                // margins take effect.
                                view.layoutParams = params
                            }
                        } else if (mode == ZOOM) {
                            // spacing and rotation read pointer indices 0 and 1, so they need at
                            // least two pointers. This branch runs only with exactly two.
                            if (event.pointerCount == 2) {
                                newRot = rotation(event)
                                angle = newRot - oldRotation
                                moveX = event.rawX
                                moveY = event.rawY
                                //calculate the distance between the two fingers
                                val newDistance = spacing(event)
                                if (newDistance > 10f) {
                                    // The scale is relative to the view's current scale. Fingers
                                    // that were 100 px apart and are now 150 px apart, at scaleX
                                    // 1.0, give 1.5.
                                    val tempScale: Float = (newDistance / oldDist * view.scaleX)
                                    // Scales of 0.6 or less are ignored, so pinching never shrinks
                                    // the view to that size or below.
                                    if (tempScale > 0.6) {
                                        scaleDiff = tempScale
                                        view.scaleX =
                                            tempScale
                                        view.scaleY = tempScale
                                        // The next move scales by the change from this spacing.
                                        oldDist = newDistance
                                    }
                                }
                                //here we rotate the image
                                view.animate().rotationBy(angle).setDuration(0).setInterpolator(LinearInterpolator()).start()
                                // The next move rotates by the change from this angle.
                                oldRotation = newRot
                                //here we set the image parameters which we are going to use next time when user will move image
                                moveX = event.rawX
                                moveY = event.rawY

                                if (params != null) {
                                    (params!!).leftMargin = (moveX - dx + scaleDiff).toInt()
                                    (params!!).topMargin = (moveY - dy + scaleDiff).toInt()
                                    (params!!).rightMargin = 0
                                    (params!!).bottomMargin = 0
                                    (params!!).rightMargin =
                                        (params!!).leftMargin + 5 * (params!!).width
                                    (params!!).bottomMargin =
                                        (params!!).topMargin + 10 * (params!!).height
                                    view.layoutParams = params
                                }
                            }
                        }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    //calculate the distance between the two fingers

    private fun spacing(event: MotionEvent): Float {
        // Uses view-local coordinates of pointers 0 and 1. For example, points (0,0) and (30,40)
        // give 50.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    private fun rotation(event: MotionEvent): Float {
        val deltaX = (event.getX(0) - event.getX(1)).toDouble()
        val deltaY = (event.getY(0) - event.getY(1)).toDouble()
        // atan2 covers all quadrants and a zero deltaX, so the result falls between -180 and 180
        // degrees.
        val radians = Math.atan2(deltaY, deltaX)
        return Math.toDegrees(radians).toFloat()
    }
}

/**
 * BitmapDrawable's anti-alias flag as a property: the SDK names its getter hasAntiAlias.
 */
private var BitmapDrawable.isAntiAlias: Boolean
    get() = hasAntiAlias()
    set(value) = setAntiAlias(value)
