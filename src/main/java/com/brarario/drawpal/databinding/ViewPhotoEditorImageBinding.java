/*
 * Binds the photo editor image layout: a FrameLayout root with a rounded corner mask, a border
 * frame, a close image and a FilterImageView. Inflation ends in bind, which checks those four
 * children in order and throws with the first missing one's resource name. The root itself is cast
 * rather than looked up. getRoot and the public rootView field therefore return the same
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
import com.brarario.drawpal.ui.customView.CustomRoundedCornerMask;

@SuppressLint("NonConstantResourceId")
public final class ViewPhotoEditorImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final CustomRoundedCornerMask cusRoundedCornerMask;

    @NonNull
    public final FrameLayout frmBorder;

    @NonNull
    public final ImageView imgPhotoEditorClose;

    @NonNull
    public final FilterImageView imgPhotoEditorImage;

    /**
     * Holds the same object as rootView_, because bind passes one cast root for both.
     */
    @NonNull
    public final FrameLayout rootView;

    private ViewPhotoEditorImageBinding(@NonNull FrameLayout rootView_, @NonNull CustomRoundedCornerMask cusRoundedCornerMask, @NonNull FrameLayout frmBorder, @NonNull ImageView imgPhotoEditorClose, @NonNull FilterImageView imgPhotoEditorImage, @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
        this.cusRoundedCornerMask = cusRoundedCornerMask;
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
    public static ViewPhotoEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoEditorImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.view_photo_editor_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoEditorImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            // The mask is checked first, so a layout lacking both the mask and frmBorder reports
            // cusRoundedCornerMask.
            id = R.id.cusRoundedCornerMask;
            CustomRoundedCornerMask cusRoundedCornerMask = ViewBindings.findChildViewById(rootView, id);
            if (cusRoundedCornerMask == null) {
                break missingId;
            }

            id = R.id.frmBorder;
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

            // Cast rather than looked up, since findChildViewById searches only descendants. A
            // root that is not a FrameLayout throws ClassCastException here, after all four
            // children were found.
            FrameLayout rootView_ = (FrameLayout) rootView;

            // The cast root fills both the first and the last constructor parameter.
            return new ViewPhotoEditorImageBinding((FrameLayout) rootView, cusRoundedCornerMask, frmBorder, imgPhotoEditorClose, imgPhotoEditorImage, rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
