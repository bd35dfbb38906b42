/*
 * Binds the shape context menu layout to its RecyclerView, the only child it requires. Either
 * inflate overload creates R.layout.view_context_menu_shape and calls bind. bind throws a
 * NullPointerException naming rcvShape if the list is absent.
 */
package com.brarario.drawpal.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

@SuppressLint("NonConstantResourceId")
public final class ViewContextMenuShapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rcvShape;

    private ViewContextMenuShapeBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rcvShape) {
        this.rootView = rootView;
        this.rcvShape = rcvShape;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContextMenuShapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContextMenuShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout's root is returned. With attachToParent true,
        // the parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_context_menu_shape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContextMenuShapeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            id = R.id.rcvShape;
            // Only the root's descendants are searched, so a root that itself carries the rcvShape
            // id would not match.
            RecyclerView rcvShape = ViewBindings.findChildViewById(rootView, id);
            if (rcvShape == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new ViewContextMenuShapeBinding((LinearLayoutCompat) rootView, rcvShape);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
