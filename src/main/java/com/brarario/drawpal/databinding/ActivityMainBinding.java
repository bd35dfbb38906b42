/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload inflates
 * the layout without attaching it, optionally adds the root to a parent, and hands the root to
 * bind. bind looks up each required child by id and builds the nested banner binding from the
 * bannerBottom view. Only after that does it call the private constructor. If any lookup fails,
 * bind throws instead of returning, so an existing instance always has every field set. The root
 * ConstraintLayout is held twice: as the private rootView returned by getRoot, and as the public
 * field main.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brarario.drawpal.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under R.id.bannerBottom,
   * which must be a LinearLayoutCompat for AdmobBannerStandardViewBinding.bind to succeed.
   */
  @NonNull
  public final AdmobBannerStandardViewBinding bannerBottom;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgEmoji;

  @NonNull
  public final AppCompatImageView imgRename;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatImageView layoutDrawTogether;

  @NonNull
  public final ConstraintLayout layoutGroupButton;

  @NonNull
  public final AppCompatImageView layoutHTU;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final AppCompatImageView layoutManageRoom;

  @NonNull
  public final AppCompatImageView layoutMyGallery;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutWelcome;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final AppCompatTextView tvDesApp;

  @NonNull
  public final AppCompatTextView tvNameApp;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdmobBannerStandardViewBinding bannerBottom,
      @NonNull AppCompatImageView imgAvatar, @NonNull AppCompatImageView imgEmoji,
      @NonNull AppCompatImageView imgRename, @NonNull AppCompatImageView imgSetting,
      @NonNull AppCompatImageView layoutDrawTogether,
      @NonNull ConstraintLayout layoutGroupButton, @NonNull AppCompatImageView layoutHTU,
      @NonNull ConstraintLayout layoutInfo, @NonNull AppCompatImageView layoutManageRoom,
      @NonNull AppCompatImageView layoutMyGallery, @NonNull ConstraintLayout layoutProgress,
      @NonNull ConstraintLayout layoutWelcome, @NonNull ConstraintLayout main,
      @NonNull LottieAnimationView progressBar, @NonNull AppCompatTextView tvDesApp,
      @NonNull AppCompatTextView tvNameApp, @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.imgAvatar = imgAvatar;
    this.imgEmoji = imgEmoji;
    this.imgRename = imgRename;
    this.imgSetting = imgSetting;
    this.layoutDrawTogether = layoutDrawTogether;
    this.layoutGroupButton = layoutGroupButton;
    this.layoutHTU = layoutHTU;
    this.layoutInfo = layoutInfo;
    this.layoutManageRoom = layoutManageRoom;
    this.layoutMyGallery = layoutMyGallery;
    this.layoutProgress = layoutProgress;
    this.layoutWelcome = layoutWelcome;
    this.main = main;
    this.progressBar = progressBar;
    this.tvDesApp = tvDesApp;
    this.tvNameApp = tvNameApp;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout and returns the same
   * instance on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, because LayoutInflater then
    // returns the layout's own root rather than the parent, and bind needs that root; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first missing one, breaks out with its id.
    int id;
    // Each successful step falls through to the return at the end of the block. Any break skips
    // that return and reaches the throw with id still holding the identifier of the view that was
    // not found.
    missingId: {
      id = R.id.bannerBottom;
      View bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }
      AdmobBannerStandardViewBinding bannerBottom1 = AdmobBannerStandardViewBinding.bind(bannerBottom);

      id = R.id.imgAvatar;
      // The element type is inferred from this assignment. A view that exists under this id but
      // has another class therefore fails with ClassCastException rather than the missing-view
      // message.
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      AppCompatImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.imgRename;
      AppCompatImageView imgRename = ViewBindings.findChildViewById(rootView, id);
      if (imgRename == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.layoutDrawTogether;
      AppCompatImageView layoutDrawTogether = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawTogether == null) {
        break missingId;
      }

      id = R.id.layoutGroupButton;
      ConstraintLayout layoutGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupButton == null) {
        break missingId;
      }

      id = R.id.layoutHTU;
      AppCompatImageView layoutHTU = ViewBindings.findChildViewById(rootView, id);
      if (layoutHTU == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutManageRoom;
      AppCompatImageView layoutManageRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageRoom == null) {
        break missingId;
      }

      id = R.id.layoutMyGallery;
      AppCompatImageView layoutMyGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGallery == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutWelcome;
      ConstraintLayout layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }

      // Cast without a lookup; if the inflated root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDesApp;
      AppCompatTextView tvDesApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDesApp == null) {
        break missingId;
      }

      id = R.id.tvNameApp;
      AppCompatTextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bannerBottom1, imgAvatar,
          imgEmoji, imgRename, imgSetting, layoutDrawTogether, layoutGroupButton, layoutHTU,
          layoutInfo, layoutManageRoom, layoutMyGallery, layoutProgress, layoutWelcome, main,
          progressBar, tvDesApp, tvNameApp, tvWelcome);
    }
    // getResourceName returns "package:type/entry". A missing imgAvatar therefore reports "Missing
    // required view with ID: com.brarario.drawpal:id/imgAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception propagates out of bind and out of any inflate
    // overload that called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
