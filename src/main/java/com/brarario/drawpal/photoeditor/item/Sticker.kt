/*
 * Builds a sticker layer that can be moved by touch and filled in one of four ways: a hex
 * background color, a bitmap, a URI, or a URI with a JSON descriptor. Like the image layer, the
 * constructor attaches gestures to the root view, setupView finds the image and border views, and
 * each buildView overload tags them before loading content. A tap goes to the listener's add or
 * edit callback, clears the helper box, toggles the selection state and records the sticker as
 * selected.
 */
package com.brarario.drawpal.photoeditor.item

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.brarario.drawpal.R
import com.brarario.drawpal.photoeditor.di.MultiTouchListener
import com.brarario.drawpal.photoeditor.event.OnPhotoEditorListener
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.utils.BoxHelper
import com.brarario.drawpal.photoeditor.utils.GraphicManager
import com.brarario.drawpal.photoeditor.utils.PhotoEditorViewState
import com.brarario.drawpal.photoeditor.view.FilterImageView
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

class Sticker(
    private val mPhotoEditorView: PhotoEditorView,
    private val mMultiTouchListener: MultiTouchListener,
    private val mViewState: PhotoEditorViewState,
    graphicManager: GraphicManager?
) : Graphic(mPhotoEditorView.context, R.layout.view_photo_editor_sticker,
    ViewType.STICKER, graphicManager) {

    private var imageView: FilterImageView? = null
    private var frmBorder: FrameLayout? = null

    init {
        setupGesture()
    }

    /**
     * Adds a leading '#' when it is missing, so "FF0000" becomes "#FF0000". Color.parseColor
     * throws on any string it cannot parse, including a name such as "red", which becomes "#red".
     */
    fun buildView(color: String?) {
        imageView?.tag = "IMG_Sticker"
        frmBorder?.tag = "IMG_Frame"
        if (color != null) {
            val colorHex = if (!color.startsWith("#")) "#$color" else color
            imageView?.setBackgroundColor(Color.parseColor(colorHex))
        }
    }

    fun buildView(desiredImage: Bitmap?) {
        imageView?.tag = "IMG_Sticker"
        frmBorder?.tag = "IMG_Frame"
        if (desiredImage != null) {
            imageView?.setImageBitmap(desiredImage)
        }
    }

    fun buildView(uri: Uri?) {
        imageView?.tag = "IMG_Sticker"
        frmBorder?.tag = "IMG_Frame"
        if (uri != null) {
            imageView?.setImageURI(uri)
        }
    }

    /**
     * The descriptor is read before the URI is loaded, and each part is skipped when its argument
     * is null.
     */
    fun buildView(uri: Uri?, jsonObject: JsonObject?) {
        imageView?.tag = "IMG_Sticker"
        frmBorder?.tag = "IMG_Frame"
        if (jsonObject != null) {
            setUpView(jsonObject)
        }

        if (uri != null) {
            imageView?.setImageURI(uri)
        }
    }

    private fun setUpView(jsonObject: JsonObject) {
        val ratioW: Float = if (jsonObject.has("ratio_width")) jsonObject["ratio_width"].asFloat else 0f
        val ratioH: Float = if (jsonObject.has("ratio_height")) jsonObject["ratio_height"].asFloat else 0f
        val width: Float = if (jsonObject.has("width")) jsonObject["width"].asFloat else 0f
        val height: Float = if (jsonObject.has("height")) jsonObject["height"].asFloat else 0f
        val rounded: Float = if (jsonObject.has("rounded")) jsonObject["rounded"].asFloat else 0f
    }

    private fun setupGesture() {
        val gestureControl = buildGestureController(mPhotoEditorView, mViewState)
        mMultiTouchListener.setOnGestureControl(gestureControl)

        // Each sticker's root tag is made unique with View.generateViewId(), and the injected
        // listener handles its touches using this sticker's gesture controller.
        rootView.tag = "IMG_Parent_Sticker_${View.generateViewId()}"
        rootView.setOnTouchListener(mMultiTouchListener)
    }

    /**
     * Until these lookups run, imageView and frmBorder stay null and the buildView overloads only
     * skip their ?. calls.
     */
    override fun setupView(rootView: View) {
        imageView = rootView.findViewById(R.id.imgPhotoEditorImage)
        frmBorder = rootView.findViewById(R.id.frmBorder)
    }

    override fun clickView(view: View, boxHelper: BoxHelper, viewState: PhotoEditorViewState) {
        val onPhotoEditorListener: OnPhotoEditorListener? =
        if (graphicManager != null) graphicManager.onPhotoEditorListener else null

        // A null imageView or uriImage prints as "null", which is not empty, so only an empty
        // printed URI leads to onAddImage.
        if (TextUtils.isEmpty(imageView?.uriImage.toString())) {
            onPhotoEditorListener?.onAddImage(view)
        } else {
            onPhotoEditorListener?.onEditImage(view)
        }

        // Unlike the image layer, selection is toggled here, between clearing the helper box and
        // recording the view as the current selection.
        boxHelper.clearHelperBox()
        toggleSelection()
        viewState.currentSelectedView = view
    }

}
