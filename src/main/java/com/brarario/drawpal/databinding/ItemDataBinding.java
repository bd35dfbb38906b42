/*
 * Declares the typed view fields for the item_data layout under the data binding library, where a
 * subclass supplies the views through the protected constructor. Each static inflate and bind
 * overload uses DataBindingUtil's default component when none is given. The real work goes to
 * ViewDataBinding, which either inflates R.layout.item_data or binds an existing view against it.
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

public abstract class ItemDataBinding extends ViewDataBinding {
  @NonNull
  public final Guideline h1;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final ConstraintLayout layoutTemplate;

  @NonNull
  public final Guideline v1;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The four views are
   * stored as given, with no null checks here.
   */
  protected ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline h1, AppCompatImageView imgBackground, ConstraintLayout layoutTemplate,
      Guideline v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h1 = h1;
    this.imgBackground = imgBackground;
    this.layoutTemplate = layoutTemplate;
    this.v1 = v1;
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_data under root and returns the binding for it, typed
    // to this class by its generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root is built without a parent's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_data, null, false, component);
  }

  @NonNull
  public static ItemDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view must belong to. The cast is needed
    // because that bind returns a general ViewDataBinding.
    return (ItemDataBinding)bind(component, view, R.layout.item_data);
  }
}
