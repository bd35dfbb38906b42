/*
 * Wraps the inflated item_native row so callers reach its root FrameLayout and its optional native
 * ad view without repeated lookups. Both inflate overloads funnel into bind, which does a single
 * id lookup and casts the root, and nothing here throws when the ad view is absent.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Binds item_native, a list row holding a native ad view. nativeViewMedia is nullable: the lookup
 * is not required.
 */
public final class ItemNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final CustomNativeView nativeViewMedia;

  private ItemNativeBinding(@NonNull FrameLayout rootView,
      @Nullable CustomNativeView nativeViewMedia) {
    this.rootView = rootView;
    this.nativeViewMedia = nativeViewMedia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. Attaching is then done by addView only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeBinding bind(@NonNull View rootView) {
    CustomNativeView nativeViewMedia = ViewBindings.findChildViewById(rootView, R.id.nativeViewMedia);

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ItemNativeBinding((FrameLayout) rootView, nativeViewMedia);
  }
}
