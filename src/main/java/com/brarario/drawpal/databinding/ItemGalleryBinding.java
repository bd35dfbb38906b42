/*
 * Declares the typed view fields of the item_gallery layout: two guidelines, a background image, a
 * selection image and a ConstraintLayout. ItemGalleryBindingImpl fills them by passing views to
 * the protected constructor. Each static inflate or bind overload either takes a component or uses
 * DataBindingUtil's default. ViewDataBinding then inflates R.layout.item_gallery or binds an
 * existing view to it.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarario.drawpal.R;

public abstract class ItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Guideline h1;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgSelect;

  @NonNull
  public final ConstraintLayout layoutTemplate;

  @NonNull
  public final Guideline v1;

  /**
   * Subclass calls must follow this parameter order (h1, imgBackground, imgSelect, layoutTemplate,
   * v1). The two Guideline parameters share a type, so swapping them would still compile.
   */
  protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline h1, AppCompatImageView imgBackground, AppCompatImageView imgSelect,
      ConstraintLayout layoutTemplate, Guideline v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h1 = h1;
    this.imgBackground = imgBackground;
    this.imgSelect = imgSelect;
    this.layoutTemplate = layoutTemplate;
    this.v1 = v1;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_gallery under root and returns the binding, typed to
    // this class by its generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery, null, false, component);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View view) {
    // Binds an already inflated view; the default component is fetched on each call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.item_gallery ties the view to this layout. The cast narrows
    // ViewDataBinding's general return type.
    return (ItemGalleryBinding)bind(component, view, R.layout.item_gallery);
  }
}
