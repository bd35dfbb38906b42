/*
 * Binds the photo editor sticker layout: a FrameLayout root holding a border frame, a close image
 * and a FilterImageView. Either inflate overload creates the layout and calls bind, which checks
 * the three children in order and throws with the first missing one's resource name. The root is
 * cast directly, so getRoot and the public rootView field return the same FrameLayout.
 */
package com.brarario.drawpal.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.brarario.drawpal.photoeditor.view.FilterImageView;

@SuppressLint("NonConstantResourceId")
public final class ViewPhotoEditorStickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final FrameLayout frmBorder;

    @NonNull
    public final ImageView imgPhotoEditorClose;

    @NonNull
    public final FilterImageView imgPhotoEditorImage;

    /**
     * Same object as rootView_; bind passes one cast root for both.
     */
    @NonNull
    public final FrameLayout rootView;

    private ViewPhotoEditorStickerBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout frmBorder, @NonNull ImageView imgPhotoEditorClose, @NonNull FilterImageView imgPhotoEditorImage, @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
        this.frmBorder = frmBorder;
        this.imgPhotoEditorClose = imgPhotoEditorClose;
        this.imgPhotoEditorImage = imgPhotoEditorImage;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ViewPhotoEditorStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout's root is returned; a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_photo_editor_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorStickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            id = R.id.frmBorder;
            FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
            if (frmBorder == null) {
                break missingId;
            }

            // If frmBorder is found but this view is not, the message names imgPhotoEditorClose
            // and the FilterImageView is never searched.
            id = R.id.imgPhotoEditorClose;
            ImageView imgPhotoEditorClose = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoEditorClose == null) {
                break missingId;
            }

            id = R.id.imgPhotoEditorImage;
            FilterImageView imgPhotoEditorImage = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoEditorImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up because only descendants are searched. A root
            // that is not a FrameLayout throws ClassCastException here.
            FrameLayout rootView_ = (FrameLayout) rootView;

            // The same root fills both the first and last constructor arguments.
            return new ViewPhotoEditorStickerBinding((FrameLayout) rootView, frmBorder, imgPhotoEditorClose, imgPhotoEditorImage, rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
