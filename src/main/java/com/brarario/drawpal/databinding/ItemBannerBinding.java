/*
 * Binds the item_banner layout, whose FrameLayout root holds one included banner. It exposes that
 * included part as its own nested binding rather than as a plain view. inflate builds the layout
 * and passes the root to bind, which finds the banner by id and wraps it.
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

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the included view, so the banner's inner views are reached
   * through it and not through this class.
   */
  @NonNull
  public final AdmobBannerStandardViewBinding bannerBottom;

  private ItemBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AdmobBannerStandardViewBinding bannerBottom) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes its layout params from that
    // parent. addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerBottom;
      // Fetched as a plain View and handed to the nested class's bind to build the nested binding.
      // If it is absent, the break leaves id at R.id.bannerBottom for the error message.
      View bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }
      AdmobBannerStandardViewBinding binding_bannerBottom = AdmobBannerStandardViewBinding.bind(bannerBottom);

      return new ItemBannerBinding((FrameLayout) rootView, binding_bannerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
