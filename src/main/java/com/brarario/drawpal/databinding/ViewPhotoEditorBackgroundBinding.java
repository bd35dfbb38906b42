/*
 * Binds the photo editor background layout: a FrameLayout root holding a border frame, a close
 * image and a FilterImageView. bind checks the three children in that order and throws with the
 * first missing one's name. The root itself is cast rather than looked up. It is then reachable
 * twice, through getRoot and through the public rootView field, both pointing at the same
 * FrameLayout.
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
public final class ViewPhotoEditorBackgroundBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final FrameLayout frmBorder;

    @NonNull
    public final ImageView imgPhotoEditorClose;

    @NonNull
    public final FilterImageView imgPhotoEditorImage;

    /**
     * Same object as rootView_; bind passes one cast root for both, so the two names never differ.
     */
    @NonNull
    public final FrameLayout rootView;

    private ViewPhotoEditorBackgroundBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout frmBorder, @NonNull ImageView imgPhotoEditorClose, @NonNull FilterImageView imgPhotoEditorImage, @NonNull FrameLayout rootView) {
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
    public static ViewPhotoEditorBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's root; a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_photo_editor_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorBackgroundBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            id = R.id.frmBorder;
            // If frmBorder is missing, the message names it and neither image view is searched.
            FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
            if (frmBorder == null) {
                break missingId;
            }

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

            // The root is cast instead of looked up because findChildViewById searches only
            // descendants. A root that is not a FrameLayout throws ClassCastException here, after
            // all three children were found.
            FrameLayout rootView_ = (FrameLayout) rootView;

            // The same root object fills both the first and the last constructor parameter.
            return new ViewPhotoEditorBackgroundBinding((FrameLayout) rootView, frmBorder, imgPhotoEditorClose, imgPhotoEditorImage, rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
