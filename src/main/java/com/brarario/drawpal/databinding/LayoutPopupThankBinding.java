/*
 * Wraps the thank-you popup: its root ConstraintLayout, a close image and a rate button, both
 * required. Either inflate overload inflates layout_popup_thank and passes the view to bind. bind
 * resolves btnClose, then btnRate, and builds the binding only when both exist.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

/**
 * Binds layout_popup_thank, the popup after a rating.
 */
public final class LayoutPopupThankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnRate;

  private LayoutPopupThankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnRate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRate = btnRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupThankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupThankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is done by addView when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_popup_thank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupThankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      // btnRate is taken as an AppCompatButton while btnClose is an AppCompatImageView. If the
      // view under an id is of another class, the assignment throws ClassCastException.
      if (btnRate == null) {
        break missingId;
      }

      return new LayoutPopupThankBinding((ConstraintLayout) rootView, btnClose, btnRate);
    }
    // If both are missing, id still holds btnClose's id, so the message names btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
