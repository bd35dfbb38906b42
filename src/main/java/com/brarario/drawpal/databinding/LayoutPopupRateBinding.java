/*
 * Wraps the rate popup's layout: a root LinearLayoutCompat with a close image, a rate button, a
 * comment field, two face images and five star images, all required. Callers inflate through
 * either overload or bind an existing view. bind checks the ten children one by one in a fixed
 * order and passes them all to the private constructor, so a binding never exists with a missing
 * view. The fields are final and public, so callers read views directly.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

/**
 * Binds layout_popup_rate: the five stars, the two faces, the comment box, Rate and Close.
 */
public final class LayoutPopupRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final AppCompatEditText edtComment;

  @NonNull
  public final AppCompatImageView imgEnjoy;

  @NonNull
  public final AppCompatImageView imgPlease;

  /**
   * The five star views are separate final fields, start1 through start5, each bound to its own
   * id.
   */
  @NonNull
  public final AppCompatImageView start1;

  @NonNull
  public final AppCompatImageView start2;

  @NonNull
  public final AppCompatImageView start3;

  @NonNull
  public final AppCompatImageView start4;

  @NonNull
  public final AppCompatImageView start5;

  private LayoutPopupRateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnRate,
      @NonNull AppCompatEditText edtComment, @NonNull AppCompatImageView imgEnjoy,
      @NonNull AppCompatImageView imgPlease, @NonNull AppCompatImageView start1,
      @NonNull AppCompatImageView start2, @NonNull AppCompatImageView start3,
      @NonNull AppCompatImageView start4, @NonNull AppCompatImageView start5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRate = btnRate;
    this.edtComment = edtComment;
    this.imgEnjoy = imgEnjoy;
    this.imgPlease = imgPlease;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.start4 = start4;
    this.start5 = start5;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params on the inflated root
    // while leaving it detached. addView attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_popup_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order: btnClose, btnRate, edtComment, imgEnjoy, imgPlease, then the
    // stars. id is overwritten before each one, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.edtComment;
      AppCompatEditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.imgEnjoy;
      AppCompatImageView imgEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (imgEnjoy == null) {
        break missingId;
      }

      id = R.id.imgPlease;
      AppCompatImageView imgPlease = ViewBindings.findChildViewById(rootView, id);
      if (imgPlease == null) {
        break missingId;
      }

      id = R.id.start1;
      AppCompatImageView start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start2;
      AppCompatImageView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      // Reaching start3 means all earlier views were found. If start3 is absent, the block exits
      // with id equal to R.id.start3 and the message names it, even when start4 or start5 are
      // missing too.
      id = R.id.start3;
      AppCompatImageView start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start4;
      AppCompatImageView start4 = ViewBindings.findChildViewById(rootView, id);
      if (start4 == null) {
        break missingId;
      }

      id = R.id.start5;
      AppCompatImageView start5 = ViewBindings.findChildViewById(rootView, id);
      if (start5 == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. A root that is not a
      // LinearLayoutCompat fails the cast with ClassCastException.
      return new LayoutPopupRateBinding((LinearLayoutCompat) rootView, btnClose, btnRate,
          edtComment, imgEnjoy, imgPlease, start1, start2, start3, start4, start5);
    }
    // The message joins the fixed prefix and the full resource name of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
