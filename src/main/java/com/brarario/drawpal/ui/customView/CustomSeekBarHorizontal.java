/*
 * Draws a horizontal slider as a rounded rectangle whose left part is filled in proportion to an
 * integer value between a minimum and a maximum, with an optional icon at the left and the number
 * near the right. init reads settings from XML attributes. onMeasure then replaces the screen size
 * with the view's measured size, and the first onDraw calls setValue so the fill length is
 * computed from that size. Touch drags turn the x position into a value snapped to the step, while
 * setValue turns a value back into a fill length. Both paths write the shared mPoints and
 * mProgressSweep, notify the listener and redraw.
 */
package com.brarario.drawpal.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brarario.drawpal.R;

import java.util.Objects;

public class CustomSeekBarHorizontal extends View {
    private static final int MIN = 0;
    private static final int MAX = 100;
    private static final String TAG = "CustomSeekBarHorizontal";
    private final Rect textBounds = new Rect();
    private final Paint paint = new Paint();
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    // 最小值
    private int mMin = MIN;
    // 最大值
    private int mMax = MAX;
    // 步长
    private int mStep = 10;
    // 圆角半径
    private int mCornerRadius = 30;
    // 默认值
    private int mDefaultValue;
    // 文字大小
    private float mTextSize = 26;
    // 文字离底部距离
    private int mTextBottomPadding = 20;
    // 是否响应触摸
    private boolean mEnabled = true;
    // 是否绘制文字
    private boolean mTextEnabled = true;
    // 是否开启图片
    private boolean mImageEnabled = false;
    // 按下时是否不更新进度
    private boolean mTouchDisabled = true;
    private Bitmap mDefaultImage, mMinImage, mMaxImage;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    // 当前值
    private int mPoints;
    // 进度条长度
    private float mProgressSweep = 0;
    /**
     * These hold the screen size until onMeasure replaces them with the view's measured size; all
     * pixel-to-value conversions divide by scrWidth.
     */
    private int scrHeight;
    private int scrWidth;
    /**
     * Cleared by the first onDraw, which then calls setValue so the fill is computed once a
     * measured width exists.
     */
    private boolean firstRun = true;
    private OnValuesChangeListener mOnValuesChangeListener;
    private int backgroundColor;

    public CustomSeekBarHorizontal(Context context) {
        super(context);
        init(context, null);
    }

    public CustomSeekBarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        int defaultColor = ContextCompat.getColor(context, R.color.color_progress);

        backgroundColor = ContextCompat.getColor(context, R.color.color_background);

        int textColor = ContextCompat.getColor(context, R.color.color_text);

        // The default size is scaled by density, so at density 2 it becomes 52 pixels; an XML
        // textSize replaces it below.
        mTextSize = (int) (mTextSize * density);
        // Half of the built-in max, taken before any max attribute is read: with max set to 200 in
        // XML and no firstValue or points, the value still starts at 50.
        mDefaultValue = mMax / 2;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBarHorizontal, 0, 0);
            mPoints = a.getInteger(R.styleable.CustomSeekBarHorizontal_points, mPoints);
            mMax = a.getInteger(R.styleable.CustomSeekBarHorizontal_max, mMax);
            mMin = a.getInteger(R.styleable.CustomSeekBarHorizontal_min, mMin);
            mStep = a.getInteger(R.styleable.CustomSeekBarHorizontal_step, mStep);
            mDefaultValue = a.getInteger(R.styleable.CustomSeekBarHorizontal_firstValue, mDefaultValue);
            mCornerRadius = a.getInteger(R.styleable.CustomSeekBarHorizontal_libCornerRadius, mCornerRadius);
            mTextBottomPadding = a.getInteger(R.styleable.CustomSeekBarHorizontal_textBottomPadding, mTextBottomPadding);

            mImageEnabled = a.getBoolean(R.styleable.CustomSeekBarHorizontal_imageEnabled, mImageEnabled);

            // With images enabled, all three drawables must be present and be BitmapDrawables, or
            // init throws.
            if (mImageEnabled) {
                mDefaultImage = ((BitmapDrawable) Objects.requireNonNull(a.getDrawable(R.styleable.CustomSeekBarHorizontal_defaultImage))).getBitmap();
                mMinImage = ((BitmapDrawable) Objects.requireNonNull(a.getDrawable(R.styleable.CustomSeekBarHorizontal_minImage))).getBitmap();
                mMaxImage = ((BitmapDrawable) Objects.requireNonNull(a.getDrawable(R.styleable.CustomSeekBarHorizontal_maxImage))).getBitmap();
            }

            defaultColor = a.getColor(R.styleable.CustomSeekBarHorizontal_progressColor, defaultColor);
            backgroundColor = a.getColor(R.styleable.CustomSeekBarHorizontal_backgroundColor, backgroundColor);
            mTextSize = (int) a.getDimension(R.styleable.CustomSeekBarHorizontal_textSize, mTextSize);
            textColor = a.getColor(R.styleable.CustomSeekBarHorizontal_textColor, textColor);
            mEnabled = a.getBoolean(R.styleable.CustomSeekBarHorizontal_enabled, mEnabled);
            mTouchDisabled = a.getBoolean(R.styleable.CustomSeekBarHorizontal_touchDisabled, mTouchDisabled);
            mTextEnabled = a.getBoolean(R.styleable.CustomSeekBarHorizontal_textEnabled, mTextEnabled);

            // The firstValue attribute overrides the points attribute read above; with neither,
            // the value starts at mDefaultValue.
            if (a.hasValue(R.styleable.CustomSeekBarHorizontal_firstValue) || !a.hasValue(R.styleable.CustomSeekBarHorizontal_points))
                mPoints = mDefaultValue;

            a.recycle();
        }

        // Clamps whatever the attributes produced, so points 150 with max 100 starts at 100.
        mPoints = Math.min(mPoints, mMax);
        mPoints = Math.max(mPoints, mMin);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(defaultColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(mTextSize);

        scrHeight = context.getResources().getDisplayMetrics().heightPixels;
        scrWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        scrWidth = getDefaultSize(getSuggestedMinimumWidth(), wMeasureSpec);
        scrHeight = getDefaultSize(getSuggestedMinimumHeight(), hMeasureSpec);
        // The progress is drawn as a line along y = 0, so a stroke as wide as the view extends
        // scrWidth / 2 below it and fills the whole height of any bar at most half as tall as it
        // is wide.
        mProgressPaint.setStrokeWidth(scrWidth);
        super.onMeasure(wMeasureSpec, hMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAlpha(255); // Background paint fully opaque

        // Move to origin
        canvas.translate(0, 0);

        mRect.set(0, 0, scrWidth, scrHeight);
        // The path is reused on every draw, so it is reset right after clipping; otherwise the
        // round rects would pile up.
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CCW);
        canvas.clipPath(mPath, Region.Op.INTERSECT);
        mPath.reset();

        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRect(0, 0, scrWidth, scrHeight, paint);

        // Fills from the left edge to mProgressSweep; any part past the right edge is cut off by
        // the clip.
        canvas.drawLine(0, 0, mProgressSweep, 0, mProgressPaint);

        if (mImageEnabled) {
            if ((mDefaultImage != null) && (mMinImage != null) && (mMaxImage != null)) {
                // The max image shows only at exactly mMax and the min image only at exactly mMin;
                // every value in between uses the default image.
                if (mPoints == mMax)
                    drawIcon(mMaxImage, canvas);
                else if (mPoints == mMin)
                    drawIcon(mMinImage, canvas);
                else
                    drawIcon(mDefaultImage, canvas);
            }
        }
        if (mTextEnabled) {
            String text = String.valueOf(mPoints);
            drawText(canvas, mTextPaint, text);
        }

        // This runs after the first frame has already been drawn, and it also reports the initial
        // value to the listener through setValue.
        if (firstRun) {
            firstRun = false;
            setValue(mPoints);
        }
    }

    private void drawText(Canvas canvas, Paint paint, String text) {
        canvas.getClipBounds(textBounds);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // With centered alignment, the text's midpoint sits one text width from the right edge.
        // With width 600 and a text 40 wide, it spans 540 to 580. With height 100 and a text 36
        // tall, the baseline is 68, which centers it vertically.
        canvas.drawText(
                text,
                getWidth() - textBounds.width(),
                (getHeight() + (textBounds.height())) / 2.0f,
                paint
        );
    }

    private void drawIcon(Bitmap image, Canvas canvas) {
        // The icon is scaled to a square 5/7 of the canvas height. For height 140 it becomes 100
        // by 100, startPos is 20 and it lands in (20, 20, 120, 120), with equal left and top
        // margins.
        image = getResizedBitmap(image, Math.round((canvas.getHeight() * 5) / 7.0f), Math.round((canvas.getHeight() * 5) / 7.0f));

        float startPos = (canvas.getHeight() - image.getHeight()) / 2.0f;

        canvas.drawBitmap(
                image, null,
                new RectF(startPos, startPos, startPos + image.getWidth(), canvas.getHeight() - startPos), //Top-left Corner: (y, y), Bottom-right Corner: (x2, getHeight - y)
                null
        );
    }

    private Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // Calculate width and height ratios
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        //calling createBitmap() method
        //and passing parameters
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

        // Return new, modified Bitmap
        return resizedBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnabled) {
            // Stops a scrolling parent from taking over the gesture while dragging; up and cancel
            // hand interception back.
            getParent().requestDisallowInterceptTouchEvent(true);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mOnValuesChangeListener != null)
                        mOnValuesChangeListener.onStartTrackingTouch(this);

                    // With mTouchDisabled at its default of true, a tap alone does not move the
                    // value; only a drag does.
                    if (!mTouchDisabled)
                        updateOnTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateOnTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOnValuesChangeListener != null)
                        mOnValuesChangeListener.onStopTrackingTouch(this);

                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else
            return false;

        return true;
    }

    private void updateOnTouch(MotionEvent event) {
        setPressed(true);
        double touchPoint = convertTouchEventPoint(event.getX());

        updateProgress((int) Math.round(touchPoint));
    }

    // Clamps the touch x position to [0, 2 * scrWidth]
    private double convertTouchEventPoint(float xPos) {
        double result;

        if (xPos > scrWidth * 2) {
            result = scrWidth * 2;
        } else if (xPos < MIN) {
            result = MIN;
        } else {
            result = xPos;
        }

        return result;

    }

    private void updateProgress(int touchX) {
        // The fill follows the raw finger position, even past the right edge, while the value
        // below is clamped and snapped, so the bar moves smoothly as the number jumps by steps.
        mProgressSweep = touchX;

        int clampedX = Math.max(Math.min(touchX, scrWidth), 0);
        // Integer math truncates: with width 500, range 0 to 100 and x 333, the result is 33300 /
        // 500 = 66. scrWidth must be non-zero here.
        int progress = (mMax - mMin) * (clampedX) / scrWidth + mMin;

        mPoints = (progress);

        // Snap to the step grid unless at either end
        if ((mPoints != mMax) && (mPoints != mMin)) {
            // Snaps down toward mMin, so 66 with step 10 becomes 60. Only exact ends skip this, so
            // x 500 gives 100. mStep must be non-zero whenever a value lands strictly inside the
            // range.
            mPoints = mPoints - ((mPoints - mMin) % mStep);
        }

        if (mOnValuesChangeListener != null)
            mOnValuesChangeListener.onPointsChanged(this, mPoints);

        invalidate();
    }

    private void updateProgressByValue(int value) {
        mPoints = value;
        mPoints = Math.min(mPoints, mMax);
        mPoints = Math.max(mPoints, mMin);

        // Maps the value back to pixels without snapping, so 60 in range 0 to 100 on width 500
        // gives 300.
        mProgressSweep = (float) ((mPoints - mMin) * scrWidth) / (mMax - mMin);

        if (mOnValuesChangeListener != null)
            mOnValuesChangeListener.onPointsChanged(this, mPoints);

        invalidate();
    }

    public int getValue() {
        return mPoints;
    }

    public void setValue(int value) {
        // Fires onPointsChanged even for programmatic changes, just as a drag does.
        int points = Math.max(Math.min(value, mMax), mMin);

        updateProgressByValue(points);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        // Only gates onTouchEvent here; the superclass setter is not called.
        this.mEnabled = enabled;
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Only stores the bound. The current value and the fill are recomputed on the next setValue or
     * touch, and max must exceed the current min.
     */
    public void setMax(int max) {
        if (max <= mMin)
            throw new IllegalArgumentException("Max should not be less than zero");

        mMax = max;
    }

    public int getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(int radius) {
        mCornerRadius = radius;
        invalidate();
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * mDefaultValue is read only in init, so calling this later changes only what getDefaultValue
     * returns.
     */
    public void setDefaultValue(int defaultValue) {
        if (defaultValue > mMax)
            throw new IllegalArgumentException("Default value should not be bigger than max value.");

        this.mDefaultValue = defaultValue;
    }

    public int getStep() {
        return mStep;
    }

    /**
     * Used only when snapping touch input; setValue does not apply it.
     */
    public void setStep(int step) {
        this.mStep = step;
    }

    public boolean isImageEnabled() {
        return mImageEnabled;
    }

    /**
     * Icons are drawn only if all three bitmaps were loaded in init, so turning this on without
     * those XML attributes draws nothing.
     */
    public void setImageEnabled(boolean val) {
        this.mImageEnabled = val;
    }

    public void setOnValuesChangeListener(OnValuesChangeListener onValuesChangeListener) {
        mOnValuesChangeListener = onValuesChangeListener;
    }

    public OnValuesChangeListener getOnValuesChangeListener() {
        return mOnValuesChangeListener;
    }

    /**
     * onPointsChanged fires for both touch and setValue updates, including the first draw; the
     * start and stop callbacks bracket each touch gesture, from down to up or cancel.
     */
    public interface OnValuesChangeListener {
        void onPointsChanged(CustomSeekBarHorizontal seekBar, int points);

        void onStartTrackingTouch(CustomSeekBarHorizontal seekBar);

        void onStopTrackingTouch(CustomSeekBarHorizontal seekBar);
    }
}
