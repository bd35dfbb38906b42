/*
 * Binds the colorpickerview_flag_bubble layout, whose root is a FrameLayout holding one required
 * image child. inflate builds the tree detached, attaches it to the parent only on request, and
 * calls bind. bind finds the bubble child by id and throws a NullPointerException naming it if it
 * is absent.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class ColorpickerviewFlagBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bubble;

  /**
   * Holds the root FrameLayout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout layout_2;

  private ColorpickerviewFlagBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bubble, @NonNull FrameLayout layout2) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorpickerviewFlagBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorpickerviewFlagBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView attaches it only when asked, and does so only when a
    // parent was given.
    View root = inflater.inflate(R.layout.colorpickerview_flag_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorpickerviewFlagBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble;
      AppCompatImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a FrameLayout throws a
      // ClassCastException here.
      FrameLayout layout2 = (FrameLayout) rootView;

      return new ColorpickerviewFlagBubbleBinding((FrameLayout) rootView, bubble, layout2);
    }
    // Reachable only when the bubble lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
