/*
 * Binds the fragment_background layout's children as final fields: an image view, two constraint
 * layouts, an animation view, two recycler views and a text view. It also holds a nested binding
 * built from the bannerBottom child. inflate builds the tree and hands the root to bind, which
 * looks up each required id in sequence. bind constructs the binding only when every id was found.
 * The nested binding is created inside that sequence, as soon as its child is located, before the
 * remaining lookups run.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarario.drawpal.R;

public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View; it is created from the bannerBottom child by that
   * binding's own bind.
   */
  @NonNull
  public final AdmobBannerStandardViewBinding bannerBottom;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ConstraintLayout layoutCategory;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies every argument after its lookups, including the nested binding it has
   * already built.
   */
  private FragmentBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdmobBannerStandardViewBinding bannerBottom,
      @NonNull AppCompatImageView imgBack, @NonNull ConstraintLayout layoutCategory,
      @NonNull ConstraintLayout layoutTitle, @NonNull LottieAnimationView progressBar,
      @NonNull RecyclerView rcvCategory, @NonNull RecyclerView rcvItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.imgBack = imgBack;
    this.layoutCategory = layoutCategory;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.rcvCategory = rcvCategory;
    this.rcvItem = rcvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params come from one and the root is not attached.
   */
  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attachment happens through addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerBottom;
      // bannerBottom is fetched as a plain View because it is handed to the nested binding rather
      // than stored directly.
      View bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }
      // Runs before the imgBack lookup, so the nested binding is built even when a later view
      // turns out to be missing and bind throws.
      AdmobBannerStandardViewBinding binding_bannerBottom = AdmobBannerStandardViewBinding.bind(bannerBottom);

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      ConstraintLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rcvItem;
      RecyclerView rcvItem = ViewBindings.findChildViewById(rootView, id);
      if (rcvItem == null) {
        break missingId;
      }

      // Example: with every view present except tvTitle, the nested binding and six lookups
      // complete. id is R.id.tvTitle when the block exits, and the message names it.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBackgroundBinding((ConstraintLayout) rootView, binding_bannerBottom,
          imgBack, layoutCategory, layoutTitle, progressBar, rcvCategory, rcvItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
