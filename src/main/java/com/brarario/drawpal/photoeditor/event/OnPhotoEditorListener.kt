package com.brarario.drawpal.photoeditor.event

import android.view.View

/**
 * Told when a graphic is tapped: onAddImage for one that shows no image yet, onEditImage for one
 * that does.
 */
interface OnPhotoEditorListener {
    fun onAddImage(view: View)

    fun onEditImage(view: View)
}
