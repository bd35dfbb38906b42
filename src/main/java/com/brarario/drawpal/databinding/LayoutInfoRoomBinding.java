/*
 * Binds the layout_info_room resource to an object exposing fifteen children of its root
 * ConstraintLayout: AppCompatTextViews, one AppCompatImageView, three nested ConstraintLayouts and
 * a CustomNativeView from an external module. Both inflate overloads inflate the resource and pass
 * the root to bind, which can also be called directly. bind resolves each child by id in a fixed
 * order and builds the object only when all fifteen lookups succeed. Any gap in the layout makes
 * bind throw, naming the first absent id. The binding holds only references and sets no text,
 * images or listeners on the views.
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

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.drawpal.R;

public final class LayoutInfoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCopyCode;

  @NonNull
  public final AppCompatTextView btnCopyLink;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatImageView imgQrCode;

  @NonNull
  public final ConstraintLayout layoutCodeRoom;

  @NonNull
  public final ConstraintLayout layoutQrCode;

  @NonNull
  public final ConstraintLayout layoutShareRoom;

  /**
   * The layout must contain a view of this external type under R.id.nativeView. The binding
   * references it only like any other child.
   */
  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final AppCompatTextView tvCodeRoom;

  @NonNull
  public final AppCompatTextView tvCodeRoomValue;

  @NonNull
  public final AppCompatTextView tvInfoShare;

  @NonNull
  public final AppCompatTextView tvQrCode;

  @NonNull
  public final AppCompatTextView tvShareRoom;

  @NonNull
  public final AppCompatTextView tvShareRoomValue;

  @NonNull
  public final AppCompatTextView tvTitleShare;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate overloads that
   * call it.
   */
  private LayoutInfoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCopyCode, @NonNull AppCompatTextView btnCopyLink,
      @NonNull AppCompatTextView btnDone, @NonNull AppCompatImageView imgQrCode,
      @NonNull ConstraintLayout layoutCodeRoom, @NonNull ConstraintLayout layoutQrCode,
      @NonNull ConstraintLayout layoutShareRoom, @NonNull CustomNativeView nativeView,
      @NonNull AppCompatTextView tvCodeRoom, @NonNull AppCompatTextView tvCodeRoomValue,
      @NonNull AppCompatTextView tvInfoShare, @NonNull AppCompatTextView tvQrCode,
      @NonNull AppCompatTextView tvShareRoom, @NonNull AppCompatTextView tvShareRoomValue,
      @NonNull AppCompatTextView tvTitleShare) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnCopyLink = btnCopyLink;
    this.btnDone = btnDone;
    this.imgQrCode = imgQrCode;
    this.layoutCodeRoom = layoutCodeRoom;
    this.layoutQrCode = layoutQrCode;
    this.layoutShareRoom = layoutShareRoom;
    this.nativeView = nativeView;
    this.tvCodeRoom = tvCodeRoom;
    this.tvCodeRoomValue = tvCodeRoomValue;
    this.tvInfoShare = tvInfoShare;
    this.tvQrCode = tvQrCode;
    this.tvShareRoom = tvShareRoom;
    this.tvShareRoomValue = tvShareRoomValue;
    this.tvTitleShare = tvTitleShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not turned into real LayoutParams
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used only for layout params. Attaching is done
    // manually, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_info_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoRoomBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id is reassigned
    // before every search, so it names the exact child that failed.
    missingId: {
      id = R.id.btnCopyCode;
      AppCompatTextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      AppCompatTextView btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      AppCompatImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.layoutCodeRoom;
      ConstraintLayout layoutCodeRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeRoom == null) {
        break missingId;
      }

      id = R.id.layoutQrCode;
      ConstraintLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.layoutShareRoom;
      ConstraintLayout layoutShareRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareRoom == null) {
        break missingId;
      }

      // findChildViewById is typed by assignment. If the view with this id is not a
      // CustomNativeView, the assignment fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.nativeView;
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tvCodeRoom;
      AppCompatTextView tvCodeRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRoom == null) {
        break missingId;
      }

      id = R.id.tvCodeRoomValue;
      AppCompatTextView tvCodeRoomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRoomValue == null) {
        break missingId;
      }

      id = R.id.tvInfoShare;
      AppCompatTextView tvInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoShare == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      AppCompatTextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvShareRoom;
      AppCompatTextView tvShareRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRoom == null) {
        break missingId;
      }

      id = R.id.tvShareRoomValue;
      AppCompatTextView tvShareRoomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRoomValue == null) {
        break missingId;
      }

      id = R.id.tvTitleShare;
      AppCompatTextView tvTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShare == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The remaining risk is the cast, which
      // fails if the root element is not a ConstraintLayout.
      return new LayoutInfoRoomBinding((ConstraintLayout) rootView, btnCopyCode, btnCopyLink,
          btnDone, imgQrCode, layoutCodeRoom, layoutQrCode, layoutShareRoom, nativeView, tvCodeRoom,
          tvCodeRoomValue, tvInfoShare, tvQrCode, tvShareRoom, tvShareRoomValue, tvTitleShare);
    }
    // The resource name turns the numeric id into readable text, for example
    // com.brarario.drawpal:id/tvQrCode. If that view is missing, the message ends with that name,
    // and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
