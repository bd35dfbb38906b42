/*
 * Provides the editor's background layer as a Graphic built from the background layout. Its image
 * can be filled from a bitmap, a URI or a resource and color, and taps on it are passed on to the
 * editor listener. Construction hooks a gesture controller into the shared multi-touch listener
 * and tags the root view. setupView keeps the image and border views, which the buildView
 * overloads then tag and fill. A click reports add or edit, clears the helper box and marks the
 * view as selected in the shared view state.
 */
package com.brarario.drawpal.photoeditor.item

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brarario.drawpal.R
import com.brarario.drawpal.photoeditor.di.MultiTouchListener
import com.brarario.drawpal.photoeditor.event.OnPhotoEditorListener
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.utils.BoxHelper
import com.brarario.drawpal.photoeditor.utils.GraphicManager
import com.brarario.drawpal.photoeditor.utils.PhotoEditorViewState
import com.brarario.drawpal.photoeditor.view.FilterImageView
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

/**
 * Background draws the background
 */
internal class Background(
    private val mPhotoEditorView: PhotoEditorView,
    private val mMultiTouchListener: MultiTouchListener,
    private val mViewState: PhotoEditorViewState,
    private val mGraphicManager: GraphicManager?,
    private val name: String?
) : Graphic(mPhotoEditorView.context, R.layout.view_photo_editor_background, ViewType.BACKGROUND, mGraphicManager) {

    private var imageView: FilterImageView? = null
    private var frmBorder: FrameLayout? = null

    init {
        setupGesture()
    }

    fun buildView(desiredImage: Bitmap?) {
        imageView?.tag = "IMG_Background"
        frmBorder?.tag = "IMG_Frame"
        // A null bitmap keeps the tags set but leaves the current image untouched.
        desiredImage?.let { imageView?.setImageBitmap(it) }
    }

    fun buildView(uri: Uri?) {
        imageView?.tag = "IMG_Background"
        frmBorder?.tag = "IMG_Frame"
        uri?.let {
            // Glide loads asynchronously and shows the default background drawable if loading
            // fails; the non-null assertion throws if setupView has not yet found the image view.
            Glide.with(context).load(uri).apply(RequestOptions().error(R.drawable.img_default_background)).into(imageView!!)
        }
    }

    /**
     * Both arguments are optional, so calling with neither only sets the tags; the color goes on
     * the view background, so it shows wherever the image does not cover it.
     */
    fun buildView(imageResId: Int? = null, color: Int? = null) {
        imageView?.tag = "IMG_Background"
        frmBorder?.tag = "IMG_Frame"
        imageResId?.let { imageView?.setImageResource(it) }
        color?.let { imageView?.setBackgroundColor(it) }
    }

    private fun setupGesture() {
        // Setup gesture controller
        val control: MultiTouchListener.OnGestureControl =
            buildGestureController(mPhotoEditorView, mViewState)
        mMultiTouchListener.setOnGestureControl(control)
        // The string template turns a null name into the literal suffix "null".
        rootView.tag = "IMG_Parent_Background_$name"
    }

    override fun setupView(rootView: View) {
        //Setup image view
        imageView = rootView.findViewById(R.id.imgPhotoEditorImage)
        frmBorder = rootView.findViewById(R.id.frmBorder)
    }

    override fun clickView(view: View, boxHelper: BoxHelper, viewState: PhotoEditorViewState) {
        val onPhotoEditorListener: OnPhotoEditorListener? = graphicManager?.onPhotoEditorListener

        // An empty URI string means there is nothing yet to edit, so the listener is asked to add
        // an image instead.
        if(TextUtils.isEmpty(imageView?.uriImage.toString())){
            onPhotoEditorListener?.onAddImage(view)
        }else{
            onPhotoEditorListener?.onEditImage(view)
        }

        //clear helper box
        boxHelper.clearHelperBox()

        // Selection is recorded only after the helper box is cleared, so the shared state ends
        // pointing at this view.
        viewState.setCurrentSelectedView(view)
    }



}
