/*
 * Wraps the admob_banner_standard_view layout, whose root LinearLayoutCompat is the only view
 * bound: getRoot and bannerLayout return the same object, and bind performs no child lookups.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.brarario.drawpal.R;

public final class AdmobBannerStandardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bannerLayout;

  private AdmobBannerStandardViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobBannerStandardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobBannerStandardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.admob_banner_standard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobBannerStandardViewBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only validation, and a null root
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayoutCompat; any other view type throws ClassCastException here.
    LinearLayoutCompat bannerLayout = (LinearLayoutCompat) rootView;

    return new AdmobBannerStandardViewBinding((LinearLayoutCompat) rootView, bannerLayout);
  }
}
