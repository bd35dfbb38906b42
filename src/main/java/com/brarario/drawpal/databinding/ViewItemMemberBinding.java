/*
 * Binds the member item layout: a ConstraintLayout root holding one required text view,
 * tvNameUser. inflate creates the layout and calls bind. bind returns a binding only when that
 * text view is found; otherwise it throws with the view's resource name.
 */
package com.brarario.drawpal.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

@SuppressLint("NonConstantResourceId")
public final class ViewItemMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvNameUser;

    private ViewItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvNameUser) {
        this.rootView = rootView;
        this.tvNameUser = tvNameUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no container layout params and is left for the
        // caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done separately below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_item_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMemberBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            id = R.id.tvNameUser;
            AppCompatTextView tvNameUser = ViewBindings.findChildViewById(rootView, id);
            if (tvNameUser == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // root is another type.
            return new ViewItemMemberBinding((ConstraintLayout) rootView, tvNameUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
