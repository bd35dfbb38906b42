/*
 * Binds the activity_flash layout, exposing an AppCompatTextView, an AppCompatImageView, a
 * DotsIndicator, a ViewPager2 and a CustomNativeView as typed final fields, along with the root.
 * The inflate methods inflate the layout and delegate to bind. bind checks the five required
 * children in field order and throws a NullPointerException naming the first one that is missing.
 * The root itself is taken by cast, not by id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.drawpal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final DotsIndicator dots;

  /**
   * main is the root itself, so main and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final ViewPager2 vpIntro;

  private ActivityFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBack, @NonNull AppCompatImageView btnNext,
      @NonNull DotsIndicator dots, @NonNull ConstraintLayout main,
      @NonNull CustomNativeView nativeView, @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.dots = dots;
    this.main = main;
    this.nativeView = nativeView;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned rather than the parent; parent
    // only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves the missing view's id for the error
    // message.
    missingId: {
      id = R.id.btnBack;
      AppCompatTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here instead of the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nativeView;
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.vpIntro;
      ViewPager2 vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      return new ActivityFlashBinding((ConstraintLayout) rootView, btnBack, btnNext, dots, main,
          nativeView, vpIntro);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
