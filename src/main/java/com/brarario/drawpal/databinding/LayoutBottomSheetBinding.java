/*
 * Binds the layout_bottom_sheet resource, whose root is a LinearLayoutCompat, to an object that
 * exposes a plain divider View, an AppCompatImageView, a ConstraintLayout and five RecyclerViews.
 * The inflate overloads inflate the resource and hand the result to bind. bind searches for the
 * eight children in a fixed order and builds the object only when all of them are found. The
 * binding holds nothing but these view references; nothing here sets adapters, layout managers or
 * listeners on the RecyclerViews, so callers must do that through the public fields.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divide1;

  @NonNull
  public final AppCompatImageView imgEmpty;

  @NonNull
  public final ConstraintLayout layoutCategory;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvMenu;

  @NonNull
  public final RecyclerView rcvPen;

  @NonNull
  public final RecyclerView rcvShape;

  @NonNull
  public final RecyclerView rcvSticker;

  private LayoutBottomSheetBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divide1,
      @NonNull AppCompatImageView imgEmpty, @NonNull ConstraintLayout layoutCategory,
      @NonNull RecyclerView rcvCategory, @NonNull RecyclerView rcvMenu,
      @NonNull RecyclerView rcvPen, @NonNull RecyclerView rcvShape,
      @NonNull RecyclerView rcvSticker) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.imgEmpty = imgEmpty;
    this.layoutCategory = layoutCategory;
    this.rcvCategory = rcvCategory;
    this.rcvMenu = rcvMenu;
    this.rcvPen = rcvPen;
    this.rcvShape = rcvShape;
    this.rcvSticker = rcvSticker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the root element have no parent to build
    // them from. The root gets none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id is
    // assigned just before each search, so at that point it always holds the id of the lookup that
    // failed.
    missingId: {
      id = R.id.divide1;
      // findChildViewById searches below rootView, so the root itself never matches one of these
      // ids.
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      AppCompatImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      ConstraintLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      id = R.id.rcvPen;
      RecyclerView rcvPen = ViewBindings.findChildViewById(rootView, id);
      if (rcvPen == null) {
        break missingId;
      }

      id = R.id.rcvShape;
      RecyclerView rcvShape = ViewBindings.findChildViewById(rootView, id);
      if (rcvShape == null) {
        break missingId;
      }

      id = R.id.rcvSticker;
      RecyclerView rcvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rcvSticker == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat. A root of any other class makes bind
      // throw ClassCastException, even when every child was found.
      return new LayoutBottomSheetBinding((LinearLayoutCompat) rootView, divide1, imgEmpty,
          layoutCategory, rcvCategory, rcvMenu, rcvPen, rcvShape, rcvSticker);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.brarario.drawpal:id/rcvMenu. Lookups after the first failure are never tried, so only
    // one missing child is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
