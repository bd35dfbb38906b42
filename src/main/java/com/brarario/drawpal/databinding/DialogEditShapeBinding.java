/*
 * Wraps the dialog_edit_shape layout in an object with one final field per required child: two
 * recycler views, a seek bar and four text views. inflate builds the tree, then bind looks up each
 * of the seven ids in turn. bind constructs the binding only when all of them are found; otherwise
 * it throws, naming the first id that was absent.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class DialogEditShapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvFill;

  @NonNull
  public final RecyclerView rcvStroke;

  @NonNull
  public final AppCompatSeekBar skStroke;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvFill;

  @NonNull
  public final AppCompatTextView tvStroke;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and every argument it passes has already been checked for null.
   */
  private DialogEditShapeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvFill,
      @NonNull RecyclerView rcvStroke, @NonNull AppCompatSeekBar skStroke,
      @NonNull AppCompatTextView tvDone, @NonNull AppCompatTextView tvFill,
      @NonNull AppCompatTextView tvStroke, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvFill = rcvFill;
    this.rcvStroke = rcvStroke;
    this.skStroke = skStroke;
    this.tvDone = tvDone;
    this.tvFill = tvFill;
    this.tvStroke = tvStroke;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root gets no parent-derived layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static DialogEditShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that matching layout params are created. Attaching is left to
    // the check below, which calls addView on parent, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, rcvFill first and tvTitle last. For a tree that has
    // everything except tvDone, the block exits right after skStroke succeeds and the exception
    // reports tvDone's resource name.
    missingId: {
      id = R.id.rcvFill;
      RecyclerView rcvFill = ViewBindings.findChildViewById(rootView, id);
      if (rcvFill == null) {
        break missingId;
      }

      id = R.id.rcvStroke;
      RecyclerView rcvStroke = ViewBindings.findChildViewById(rootView, id);
      if (rcvStroke == null) {
        break missingId;
      }

      id = R.id.skStroke;
      AppCompatSeekBar skStroke = ViewBindings.findChildViewById(rootView, id);
      if (skStroke == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvFill;
      AppCompatTextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tvStroke;
      AppCompatTextView tvStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvStroke == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new DialogEditShapeBinding((ConstraintLayout) rootView, rcvFill, rcvStroke, skStroke,
          tvDone, tvFill, tvStroke, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
