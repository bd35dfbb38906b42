/*
 * Holds typed references to the views of the fragment_share_room_code layout, so callers can reach
 * its buttons, images and text without looking them up themselves. A caller gets an instance from
 * inflate, which builds the layout and passes its root to bind, or from bind directly on a view
 * tree that already exists. bind looks up every required id in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws, naming the first id that was not found.
 * All fields are final and are set once in the private constructor.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.brarario.drawpal.ui.customView.GradientTextView;

/**
 * Only bind creates instances, because the constructor is private, so every instance has all
 * twenty public view fields non-null.
 */
public final class FragmentShareRoomCodeBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCopyCode;

  @NonNull
  public final AppCompatTextView btnCopyLink;

  @NonNull
  public final AppCompatTextView btnStartDraw;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgQrCode;

  @NonNull
  public final ConstraintLayout layoutCodeRoom;

  @NonNull
  public final ConstraintLayout layoutQrCode;

  @NonNull
  public final ConstraintLayout layoutShareRoom;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvCodeRoom;

  @NonNull
  public final AppCompatTextView tvCodeRoomValue;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvInfoFriends;

  @NonNull
  public final AppCompatTextView tvInfoShare;

  @NonNull
  public final AppCompatTextView tvQrCode;

  @NonNull
  public final AppCompatTextView tvShareRoom;

  @NonNull
  public final AppCompatTextView tvShareRoomValue;

  /**
   * Unlike the other text fields, this one is typed as the app's own GradientTextView. bind
   * assigns the found view to that type, so a view of another class under this id fails at the
   * assignment.
   */
  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final FrameLayout wrapper;

  /**
   * Stores each value as given without checks, since bind has already rejected any null lookup.
   */
  private FragmentShareRoomCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCopyCode, @NonNull AppCompatTextView btnCopyLink,
      @NonNull AppCompatTextView btnStartDraw, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgInfo, @NonNull AppCompatImageView imgQrCode,
      @NonNull ConstraintLayout layoutCodeRoom, @NonNull ConstraintLayout layoutQrCode,
      @NonNull ConstraintLayout layoutShareRoom, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatTextView tvCodeRoom, @NonNull AppCompatTextView tvCodeRoomValue,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvInfoFriends,
      @NonNull AppCompatTextView tvInfoShare, @NonNull AppCompatTextView tvQrCode,
      @NonNull AppCompatTextView tvShareRoom, @NonNull AppCompatTextView tvShareRoomValue,
      @NonNull GradientTextView tvTitle, @NonNull FrameLayout wrapper) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnCopyLink = btnCopyLink;
    this.btnStartDraw = btnStartDraw;
    this.imgBack = imgBack;
    this.imgInfo = imgInfo;
    this.imgQrCode = imgQrCode;
    this.layoutCodeRoom = layoutCodeRoom;
    this.layoutQrCode = layoutQrCode;
    this.layoutShareRoom = layoutShareRoom;
    this.layoutTitle = layoutTitle;
    this.tvCodeRoom = tvCodeRoom;
    this.tvCodeRoomValue = tvCodeRoomValue;
    this.tvDes = tvDes;
    this.tvInfoFriends = tvInfoFriends;
    this.tvInfoShare = tvInfoShare;
    this.tvQrCode = tvQrCode;
    this.tvShareRoom = tvShareRoom;
    this.tvShareRoomValue = tvShareRoomValue;
    this.tvTitle = tvTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. With a null parent the inflater has no parent to build layout params
   * for the root, and nothing is attached.
   */
  @NonNull
  public static FragmentShareRoomCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareRoomCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets the inflater give the root layout
    // params from that parent. addView then attaches it only when asked, so the root is added
    // once.
    View root = inflater.inflate(R.layout.fragment_share_room_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareRoomCodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still holds the id of the view that was not
    // found, which the code after the block reports.
    int id;
    // Each lookup either stores its view or breaks out of this labelled block. Checks run in the
    // order below, so when several views are absent the error names the earliest one. For example,
    // if btnCopyCode and btnCopyLink are found but btnStartDraw is not, id is left at
    // R.id.btnStartDraw.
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

      id = R.id.btnStartDraw;
      AppCompatTextView btnStartDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDraw == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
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

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.tvDes;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvInfoFriends;
      AppCompatTextView tvInfoFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoFriends == null) {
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

      id = R.id.tvTitle;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FrameLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The arguments must follow the
      // constructor's parameter order: several neighbours share a type, so a swap would still
      // compile but bind the wrong views.
      return new FragmentShareRoomCodeBinding((ConstraintLayout) rootView, btnCopyCode, btnCopyLink,
          btnStartDraw, imgBack, imgInfo, imgQrCode, layoutCodeRoom, layoutQrCode, layoutShareRoom,
          layoutTitle, tvCodeRoom, tvCodeRoomValue, tvDes, tvInfoFriends, tvInfoShare, tvQrCode,
          tvShareRoom, tvShareRoomValue, tvTitle, wrapper);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.brarario.drawpal:id/tvTitle", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A lookup that fails ends in a NullPointerException; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
