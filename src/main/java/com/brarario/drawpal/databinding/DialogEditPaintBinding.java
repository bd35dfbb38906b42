/*
 * Gives typed, final references to the children of the dialog_edit_paint layout: two image views,
 * two recycler views, a seek bar and three text views. Both inflate methods build the view tree
 * and hand its root to bind. bind finds every required child by id in a fixed order before calling
 * the private constructor, so an instance never holds a null field. bind may also be called
 * directly on a tree that was inflated elsewhere.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class DialogEditPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRedo;

  @NonNull
  public final AppCompatImageView imgUndo;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final RecyclerView rcvPaint;

  @NonNull
  public final AppCompatSeekBar skStroke;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and bind reaches this call only after all
   * eight lookups have succeeded.
   */
  private DialogEditPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRedo, @NonNull AppCompatImageView imgUndo,
      @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvPaint,
      @NonNull AppCompatSeekBar skStroke, @NonNull AppCompatTextView tvColor,
      @NonNull AppCompatTextView tvDone, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgRedo = imgRedo;
    this.imgUndo = imgUndo;
    this.rcvColor = rcvColor;
    this.rcvPaint = rcvPaint;
    this.skStroke = skStroke;
    this.tvColor = tvColor;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent without adding the view. The add is done just below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if imgRedo and imgUndo are found but rcvColor is not, id still holds R.id.rcvColor
    // at the break, so the message names rcvColor and rcvPaint onward are never searched. A child
    // of the wrong class fails the generic assignment with ClassCastException before any null
    // check.
    missingId: {
      id = R.id.imgRedo;
      AppCompatImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      AppCompatImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.rcvColor;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.rcvPaint;
      RecyclerView rcvPaint = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaint == null) {
        break missingId;
      }

      id = R.id.skStroke;
      AppCompatSeekBar skStroke = ViewBindings.findChildViewById(rootView, id);
      if (skStroke == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogEditPaintBinding((ConstraintLayout) rootView, imgRedo, imgUndo, rcvColor,
          rcvPaint, skStroke, tvColor, tvDone, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
