/*
 * Builds an editable image layer on the editor canvas. The constructor wires touch gestures to the
 * root view, setupView finds the corner mask, image and border views in the inflated layout, and a
 * buildView overload then tags them and loads a bitmap or a URI. When a JSON descriptor is given,
 * setUpMask reads rotation and rounding from it and shapes the corner mask before the image is
 * loaded. Tapping the layer asks the editor listener to add or edit an image, clears the helper
 * box and records the layer as the current selection.
 */
package com.brarario.drawpal.photoeditor.item

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.brarario.drawpal.R
import com.brarario.drawpal.photoeditor.di.MultiTouchListener
import com.brarario.drawpal.photoeditor.event.OnPhotoEditorListener
import com.brarario.drawpal.photoeditor.model.MaskType
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.utils.BoxHelper
import com.brarario.drawpal.photoeditor.utils.GraphicManager
import com.brarario.drawpal.photoeditor.utils.PhotoEditorViewState
import com.brarario.drawpal.photoeditor.view.FilterImageView
import com.brarario.drawpal.photoeditor.view.PhotoEditorView
import com.brarario.drawpal.ui.customView.CustomRoundedCornerMask

class Image(
    private val mPhotoEditorView: PhotoEditorView,
    private val mMultiTouchListener: MultiTouchListener,
    private val mViewState: PhotoEditorViewState,
    graphicManager: GraphicManager?
) : Graphic(
    mPhotoEditorView.context, R.layout.view_photo_editor_image,
    ViewType.IMAGE, graphicManager
) {
    private var imageView: FilterImageView? = null
    private var cornerMask: CustomRoundedCornerMask? = null
    private var frmBorder: FrameLayout? = null

    /**
     * Runs after the Graphic constructor has finished, so setupGesture can already use the
     * inherited rootView.
     */
    init {
        setupGesture()
    }

    /**
     * A null bitmap still tags the views but leaves the image view's content unchanged.
     */
    fun buildView(desiredImage: Bitmap?) {
        cornerMask?.tag = "IMG_CornerMask"
        imageView?.tag = "IMG_Image"
        frmBorder?.tag = "IMG_Frame"
        if (desiredImage != null) {
            imageView?.setImageBitmap(desiredImage)
        }
    }

    /**
     * The mask is shaped before the URI is loaded, and each step is skipped on null, so a null
     * descriptor leaves the mask untouched.
     */
    fun buildView(uri: Uri?, jsonObject: JsonObject?) {
        cornerMask?.tag = "IMG_CornerMask"
        imageView?.tag = "IMG_Image"
        frmBorder?.tag = "IMG_Frame"

        if (jsonObject != null) {
            setUpMask(jsonObject)
        }

        if (uri != null) {
            imageView?.setImageURI(uri)
        }
    }

    private fun setUpMask(jsonObject: JsonObject) {
        // A missing key falls back to a default, but a key that is present with a JSON null or a
        // non-numeric value makes Gson's asFloat throw.
        val ratioW: Float =
            if (jsonObject.has("ratio_width")) jsonObject["ratio_width"].asFloat else 1f
        val ratioH: Float =
            if (jsonObject.has("ratio_height")) jsonObject["ratio_height"].asFloat else 1f
        val width: Float = if (jsonObject.has("width")) jsonObject["width"].asFloat else 0f
        val height: Float = if (jsonObject.has("height")) jsonObject["height"].asFloat else 0f
        // The rounding is scaled by the width ratio: ratio_width 2 and rounded 10 give a radius of
        // 20. Without rounded the radius is 0, and without ratio_width it is not scaled.
        val rounded: Float =
            ratioW * (if (jsonObject.has("rounded")) jsonObject["rounded"].asFloat else 0f)
        val rotation: Float = if (jsonObject.has("rotation")) jsonObject["rotation"].asFloat else 0f

        // The same rotation goes to the border frame as well as the root view.
        rootView.rotation = rotation
        frmBorder?.rotation = rotation
        cornerMask?.setRadius(rounded)

        // setTypeRadius always receives the raw type string. The when below tests that string
        // against each mask in order, and a type matching none of them falls to the else branch,
        // which rounds all four corners.
        if (jsonObject.has("type")) {
            cornerMask?.setTypeRadius(jsonObject["type"].asString)

            when {
                jsonObject["type"].asString == MaskType.TOP_CIRCLE.value -> {
                    // In the four-value calls, TOP_CIRCLE fills the first two corners, LEFT_CIRCLE
                    // the first and last, and RIGHT_CIRCLE the middle two.
                    cornerMask?.setCornerRadii(
                        rounded, rounded, 0f, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.BOT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        0f, 0f, rounded, rounded
                    )
                }
                jsonObject["type"].asString == MaskType.TOP_LEFT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        rounded, 0f, 0f, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.TOP_RIGHT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        0f, rounded, 0f, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.BOT_LEFT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        0f, 0f, 0f, rounded
                    )
                }
                jsonObject["type"].asString == MaskType.BOT_RIGHT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        0f, 0f, rounded, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.LEFT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        rounded, 0f, 0f, rounded
                    )
                }
                jsonObject["type"].asString == MaskType.RIGHT_CIRCLE.value -> {
                    cornerMask?.setCornerRadii(
                        0f, rounded, rounded, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.HEART.value -> {
                }
                jsonObject["type"].asString == MaskType.ELIP.value -> {
                    // Only this branch uses the width and height keys, passing them with the flag
                    // values false and true.
                    cornerMask?.setCornerRadii(
                        rounded,
                        rounded,
                        rounded,
                        rounded,
                        false,
                        true,
                        0f,
                        width,
                        height
                    )

                }
                jsonObject["type"].asString == MaskType.HEXAGON.value -> {
                    // Rounds the middle two corners and passes the flags in the opposite order
                    // from the ellipse, true then false, with all trailing sizes zero.
                    cornerMask?.setCornerRadii(
                        0f, rounded, rounded, 0f, true, false, 0f, 0f, 0f
                    )
                }
                jsonObject["type"].asString == MaskType.CROSS_LEFT.value -> {
                }
                jsonObject["type"].asString == MaskType.CROSS_RIGHT.value -> {
                }
                else -> {
                    cornerMask?.setCornerRadii(
                        rounded, rounded, rounded, rounded
                    )
                }
            }
        } else {
            // Without a type, the mask is labeled "All" and every corner gets the same scaled
            // radius.
            cornerMask?.setTypeRadius("All")
            cornerMask?.setCornerRadii(
                rounded, rounded, rounded, rounded
            )
        }
    }

    /**
     * Hands this layer's gesture controller to the injected MultiTouchListener, then makes that
     * listener the root's touch handler. The root tag is made unique with View.generateViewId().
     */
    private fun setupGesture() {
        val gestureControl = buildGestureController(mPhotoEditorView, mViewState)
        mMultiTouchListener.setOnGestureControl(gestureControl)

        rootView.tag = "IMG_Parent_CornerMask_${View.generateViewId()}"
        rootView.setOnTouchListener(mMultiTouchListener)
    }

    /**
     * Until these lookups run, the fields are null and every ?. call in buildView and clickView
     * does nothing.
     */
    override fun setupView(rootView: View) {
        cornerMask = rootView.findViewById(R.id.cusRoundedCornerMask)
        imageView = rootView.findViewById(R.id.imgPhotoEditorImage)
        frmBorder = rootView.findViewById(R.id.frmBorder)
    }

    override fun clickView(view: View, boxHelper: BoxHelper, viewState: PhotoEditorViewState) {
        val onPhotoEditorListener: OnPhotoEditorListener? =
            if (graphicManager != null) graphicManager.onPhotoEditorListener else null

        // Picks onAddImage only when the image's uriImage prints as an empty string. A null
        // imageView or uriImage prints as "null", so it takes the onEditImage branch.
        if (TextUtils.isEmpty(imageView?.uriImage.toString())) {
            onPhotoEditorListener?.onAddImage(view)
        } else {
            onPhotoEditorListener?.onEditImage(view)
        }
        // After the callback, the helper box is cleared and the tapped view becomes the current
        // selection.
        boxHelper.clearHelperBox()
        viewState.currentSelectedView = view
    }
}
