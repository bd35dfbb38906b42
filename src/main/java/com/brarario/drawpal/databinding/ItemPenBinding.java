/*
 * Wraps an item_pen row: its root ConstraintLayout, the pen-type icon and the pencil label, both
 * required. Callers inflate through either overload or call bind on a view they already hold. bind
 * looks up each child in a fixed order and either returns a complete binding or throws, so no
 * field is ever null.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

/**
 * Binds item_pen: one pen line style, its name and its sample line.
 */
public final class ItemPenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconPenType;

  @NonNull
  public final AppCompatTextView tvPencil;

  private ItemPenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconPenType, @NonNull AppCompatTextView tvPencil) {
    this.rootView = rootView;
    this.iconPenType = iconPenType;
    this.tvPencil = tvPencil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens through addView when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iconPenType;
      AppCompatImageView iconPenType = ViewBindings.findChildViewById(rootView, id);
      if (iconPenType == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it names the first view that was
      // missing. For example, if iconPenType is found but tvPencil is not, the message names
      // tvPencil.
      id = R.id.tvPencil;
      AppCompatTextView tvPencil = ViewBindings.findChildViewById(rootView, id);
      if (tvPencil == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemPenBinding((ConstraintLayout) rootView, iconPenType, tvPencil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
