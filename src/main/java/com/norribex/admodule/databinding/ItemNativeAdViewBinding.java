/*
 * View binding for the item_native_ad_view layout. inflate creates the view without attaching it,
 * optionally adds it to the parent, then passes the root to bind. bind finds the required
 * nativeAds child and builds the holder. The FrameLayout root is returned by getRoot() and is also
 * exposed as nativeAdView.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.R;
import com.norribex.admodule.manager.CustomNativeView;

public final class ItemNativeAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final CustomNativeView nativeAds;

  private ItemNativeAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdView, @NonNull CustomNativeView nativeAds) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means the returned root is always the layout's
    // own view, not the parent. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdViewBinding bind(@NonNull View rootView) {
    // The cast is unchecked; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout nativeAdView = (FrameLayout) rootView;
    int id;
    // The labeled block sends any missing child to one shared error path, with id still holding
    // the id that was being searched.
    missingId: {
      id = R.id.nativeAds;
      CustomNativeView nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      return new ItemNativeAdViewBinding((FrameLayout) rootView, nativeAdView, nativeAds);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
