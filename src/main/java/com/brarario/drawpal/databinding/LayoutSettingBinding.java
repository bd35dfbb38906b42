/*
 * Holds typed references to the views of the settings layout so callers need not look each one up
 * by id. Either inflate overload builds R.layout.layout_setting and hands its root to bind. bind
 * finds the thirteen required child views in a fixed order and stops at the first one absent.
 * Every field is final and set once in the private constructor, so a binding only exists when all
 * views were found.
 */
package com.brarario.drawpal.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

@SuppressLint("NonConstantResourceId")
public final class LayoutSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it is private and reached only through getRoot from the
     * ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ConstraintLayout ctlHtu;

    @NonNull
    public final ConstraintLayout ctlPolicy;

    @NonNull
    public final ConstraintLayout ctlRate;

    @NonNull
    public final ConstraintLayout ctlShare;

    @NonNull
    public final ConstraintLayout ctlTerm;

    @NonNull
    public final AppCompatImageView img1;

    @NonNull
    public final AppCompatImageView img2;

    @NonNull
    public final AppCompatImageView img3;

    @NonNull
    public final AppCompatImageView img4;

    @NonNull
    public final AppCompatImageView img5;

    @NonNull
    public final AppCompatImageView imgVip;

    @NonNull
    public final TextView tvName;

    private LayoutSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout ctlHtu, @NonNull ConstraintLayout ctlPolicy, @NonNull ConstraintLayout ctlRate, @NonNull ConstraintLayout ctlShare, @NonNull ConstraintLayout ctlTerm, @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4, @NonNull AppCompatImageView img5, @NonNull AppCompatImageView imgVip, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ctlHtu = ctlHtu;
        this.ctlPolicy = ctlPolicy;
        this.ctlRate = ctlRate;
        this.ctlShare = ctlShare;
        this.ctlTerm = ctlTerm;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.imgVip = imgVip;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the call returns the layout's own root rather
        // than the parent, while the parent still shapes its layout params. A true attachToParent
        // needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId:
        {
            // id is set before each lookup so a break leaves it naming exactly the view not found.
            // For example, if btnBack is found but ctlHtu is not, the message ends with a name of
            // the form package:id/ctlHtu, and the remaining views are never searched.
            id = R.id.btnBack;
            // findChildViewById searches only the root's descendants and returns null when
            // rootView is not a ViewGroup, in which case this first check already fails.
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.ctlHtu;
            ConstraintLayout ctlHtu = ViewBindings.findChildViewById(rootView, id);
            if (ctlHtu == null) {
                break missingId;
            }

            id = R.id.ctlPolicy;
            ConstraintLayout ctlPolicy = ViewBindings.findChildViewById(rootView, id);
            if (ctlPolicy == null) {
                break missingId;
            }

            id = R.id.ctlRate;
            ConstraintLayout ctlRate = ViewBindings.findChildViewById(rootView, id);
            if (ctlRate == null) {
                break missingId;
            }

            id = R.id.ctlShare;
            ConstraintLayout ctlShare = ViewBindings.findChildViewById(rootView, id);
            if (ctlShare == null) {
                break missingId;
            }

            id = R.id.ctlTerm;
            ConstraintLayout ctlTerm = ViewBindings.findChildViewById(rootView, id);
            if (ctlTerm == null) {
                break missingId;
            }

            id = R.id.img1;
            AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.imgVip;
            AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; another root type throws
            // ClassCastException here even though every child was found.
            return new LayoutSettingBinding((ConstraintLayout) rootView, btnBack, ctlHtu, ctlPolicy, ctlRate, ctlShare, ctlTerm, img1, img2, img3, img4, img5, imgVip, tvName);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
