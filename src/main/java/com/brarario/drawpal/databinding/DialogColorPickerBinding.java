/*
 * Binds the dialog_color_picker layout, rooted at a LinearLayoutCompat, to sixteen typed fields.
 * These cover the ColorPickerView, its alpha and brightness slide bars, an AlphaTileView, a
 * RecyclerView, a close image, a ConstraintLayout and a set of text views. The inflate methods
 * create the tree detached, attach it to the parent only on request, and then call bind. bind
 * looks up all sixteen children by id in field order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has every field set.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * Only typed view references are held here. No listener, adapter or slide-bar wiring happens in
 * this class.
 */
public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * The root LinearLayoutCompat. Unlike the ad bindings, none of the public fields points back at
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AlphaSlideBar alphaSlideBar;

  @NonNull
  public final AlphaTileView alphaTileView;

  @NonNull
  public final BrightnessSlideBar brightnessSlide;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final RecyclerView rcvColors;

  @NonNull
  public final AppCompatTextView tabGrid;

  @NonNull
  public final AppCompatTextView tabSlider;

  @NonNull
  public final AppCompatTextView tabSpectrum;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvBrightness;

  @NonNull
  public final AppCompatTextView tvOpacity;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValueBrightness;

  @NonNull
  public final AppCompatTextView tvValueOpacity;

  /**
   * Private constructor, called only by bind once all sixteen lookups have returned views.
   */
  private DialogColorPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AlphaSlideBar alphaSlideBar, @NonNull AlphaTileView alphaTileView,
      @NonNull BrightnessSlideBar brightnessSlide, @NonNull ColorPickerView colorPickerView,
      @NonNull AppCompatImageView imgClose, @NonNull ConstraintLayout layoutTab,
      @NonNull RecyclerView rcvColors, @NonNull AppCompatTextView tabGrid,
      @NonNull AppCompatTextView tabSlider, @NonNull AppCompatTextView tabSpectrum,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView tvBrightness,
      @NonNull AppCompatTextView tvOpacity, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValueBrightness, @NonNull AppCompatTextView tvValueOpacity) {
    this.rootView = rootView;
    this.alphaSlideBar = alphaSlideBar;
    this.alphaTileView = alphaTileView;
    this.brightnessSlide = brightnessSlide;
    this.colorPickerView = colorPickerView;
    this.imgClose = imgClose;
    this.layoutTab = layoutTab;
    this.rcvColors = rcvColors;
    this.tabGrid = tabGrid;
    this.tabSlider = tabSlider;
    this.tabSpectrum = tabSpectrum;
    this.textView = textView;
    this.tvBrightness = tvBrightness;
    this.tvOpacity = tvOpacity;
    this.tvTitle = tvTitle;
    this.tvValueBrightness = tvValueBrightness;
    this.tvValueOpacity = tvValueOpacity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which suits content that a caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachment is done by the
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block. A break leaves id set to the child that failed, and the code after the block
    // reports it.
    missingId: {
      // The lookups run in field order, so if several views are missing, only the first in this
      // sequence is reported.
      id = R.id.alphaSlideBar;
      AlphaSlideBar alphaSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSlideBar == null) {
        break missingId;
      }

      id = R.id.alphaTileView;
      AlphaTileView alphaTileView = ViewBindings.findChildViewById(rootView, id);
      if (alphaTileView == null) {
        break missingId;
      }

      id = R.id.brightnessSlide;
      BrightnessSlideBar brightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlide == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The RecyclerView is only checked for presence. Its adapter and layout manager are not set
      // here.
      id = R.id.rcvColors;
      RecyclerView rcvColors = ViewBindings.findChildViewById(rootView, id);
      if (rcvColors == null) {
        break missingId;
      }

      id = R.id.tabGrid;
      AppCompatTextView tabGrid = ViewBindings.findChildViewById(rootView, id);
      if (tabGrid == null) {
        break missingId;
      }

      id = R.id.tabSlider;
      AppCompatTextView tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.tabSpectrum;
      AppCompatTextView tabSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tabSpectrum == null) {
        break missingId;
      }

      // The plain textView id is required like every other child. Removing it from the layout
      // makes bind fail.
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      AppCompatTextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvOpacity;
      AppCompatTextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueBrightness;
      AppCompatTextView tvValueBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvValueBrightness == null) {
        break missingId;
      }

      id = R.id.tvValueOpacity;
      AppCompatTextView tvValueOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOpacity == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a
      // LinearLayoutCompat throws a ClassCastException here rather than the missing-view message.
      return new DialogColorPickerBinding((LinearLayoutCompat) rootView, alphaSlideBar,
          alphaTileView, brightnessSlide, colorPickerView, imgClose, layoutTab, rcvColors, tabGrid,
          tabSlider, tabSpectrum, textView, tvBrightness, tvOpacity, tvTitle, tvValueBrightness,
          tvValueOpacity);
    }
    // Reached only through a break. If, say, tvTitle is absent but the thirteen views before it
    // were found, id holds R.id.tvTitle and getResourceName turns it into the name that appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
