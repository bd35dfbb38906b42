/*
 * Gives typed access to the five required views of the pencil context menu layout: two icons, a
 * container, and the opacity and size seek bars. Inflation always goes through bind, which checks
 * the views in declaration order. If one is missing, bind throws with that view's resource name,
 * so a returned binding never holds a null field.
 */
package com.brarario.drawpal.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal;

@SuppressLint("NonConstantResourceId")
public final class ViewContextMenuPencilBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconPenType;

    @NonNull
    public final AppCompatImageView iconPencil;

    @NonNull
    public final ConstraintLayout layoutPencil;

    @NonNull
    public final CustomSeekBarHorizontal shapeOpacity;

    @NonNull
    public final CustomSeekBarHorizontal shapeSize;

    /**
     * Private; bind is the only caller, after every argument has passed its null check.
     */
    private ViewContextMenuPencilBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconPenType, @NonNull AppCompatImageView iconPencil, @NonNull ConstraintLayout layoutPencil, @NonNull CustomSeekBarHorizontal shapeOpacity, @NonNull CustomSeekBarHorizontal shapeSize) {
        this.rootView = rootView;
        this.iconPenType = iconPenType;
        this.iconPencil = iconPencil;
        this.layoutPencil = layoutPencil;
        this.shapeOpacity = shapeOpacity;
        this.shapeSize = shapeSize;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContextMenuPencilBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is inflated without a container's layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContextMenuPencilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so root is the layout's own root and not the
        // parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_context_menu_pencil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContextMenuPencilBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            // id is set before each lookup so a break reports the right view. If iconPenType and
            // iconPencil exist but layoutPencil does not, the error names layoutPencil and the two
            // seek bars are never searched.
            id = R.id.iconPenType;
            AppCompatImageView iconPenType = ViewBindings.findChildViewById(rootView, id);
            if (iconPenType == null) {
                break missingId;
            }

            id = R.id.iconPencil;
            AppCompatImageView iconPencil = ViewBindings.findChildViewById(rootView, id);
            if (iconPencil == null) {
                break missingId;
            }

            id = R.id.layoutPencil;
            ConstraintLayout layoutPencil = ViewBindings.findChildViewById(rootView, id);
            if (layoutPencil == null) {
                break missingId;
            }

            id = R.id.shapeOpacity;
            // Both seek bars share the CustomSeekBarHorizontal type, so only their ids tell them
            // apart; swapping the ids would swap the fields without any error.
            CustomSeekBarHorizontal shapeOpacity = ViewBindings.findChildViewById(rootView, id);
            if (shapeOpacity == null) {
                break missingId;
            }

            id = R.id.shapeSize;
            CustomSeekBarHorizontal shapeSize = ViewBindings.findChildViewById(rootView, id);
            if (shapeSize == null) {
                break missingId;
            }

            // Casting to LinearLayoutCompat assumes the layout's root type; another type throws
            // ClassCastException.
            return new ViewContextMenuPencilBinding((LinearLayoutCompat) rootView, iconPenType, iconPencil, layoutPencil, shapeOpacity, shapeSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
