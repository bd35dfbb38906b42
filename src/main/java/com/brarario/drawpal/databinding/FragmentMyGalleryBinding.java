/*
 * Holds typed references to the views of fragment_my_gallery, including a native ad view from an
 * ad module. inflate creates the view tree and hands its root to bind. bind looks up the five
 * children by id in a fixed order and returns the binding only when every one exists; otherwise it
 * throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Binds fragment_my_gallery: the drawings grid, the select/cancel action, Delete (shown in select
 * mode) and the native ad view.
 */
public final class FragmentMyGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * bind does nothing to the ad view beyond finding and casting it.
   */
  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final RecyclerView rcvGallery;

  @NonNull
  public final AppCompatTextView tvAction;

  private FragmentMyGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatImageView imgBack,
      @NonNull CustomNativeView nativeView, @NonNull RecyclerView rcvGallery,
      @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgBack = imgBack;
    this.nativeView = nativeView;
    this.rcvGallery = rcvGallery;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the returned view is the layout root; parent gives
    // only layout params.
    View root = inflater.inflate(R.layout.fragment_my_gallery, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First check in the order btnDelete, imgBack, nativeView, rcvGallery, tvAction; for
      // example, if nativeView and tvAction are both missing, nativeView is the one reported.
      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.nativeView;
      // A view under this id that is not a CustomNativeView fails with ClassCastException rather
      // than the missing-view error.
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.rcvGallery;
      RecyclerView rcvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rcvGallery == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new FragmentMyGalleryBinding((ConstraintLayout) rootView, btnDelete, imgBack,
          nativeView, rcvGallery, tvAction);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
