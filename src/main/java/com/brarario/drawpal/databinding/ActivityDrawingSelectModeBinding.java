/*
 * Binds the activity_drawing_select_mode layout to typed fields. inflate builds the view tree,
 * bind finds each required child by id and hands them to the private constructor, and a missing
 * child ends in a NullPointerException naming its id. The root ConstraintLayout is exposed both
 * through getRoot and as the drawingRoom field, and all references are final once set.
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

import com.brarario.drawpal.R;
import com.brarario.drawpal.ui.customView.GradientTextView;

/**
 * Each public field refers to a child of the root, except drawingRoom, which is the root itself.
 */
public final class ActivityDrawingSelectModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCreateRoom;

  @NonNull
  public final AppCompatTextView btnDrawAlone;

  @NonNull
  public final AppCompatTextView btnJoinRoom;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout drawingRoom;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final ConstraintLayout layoutCreateRoom;

  @NonNull
  public final ConstraintLayout layoutDrawAlone;

  @NonNull
  public final ConstraintLayout layoutJoinRoom;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The seven tv fields are typed GradientTextView, so the layout must declare these ids with that
   * class. Otherwise the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GradientTextView tvCreateRoom;

  @NonNull
  public final GradientTextView tvCreateRoomDes;

  @NonNull
  public final GradientTextView tvDrawAlone;

  @NonNull
  public final GradientTextView tvDrawAloneDes;

  @NonNull
  public final GradientTextView tvJoinRoom;

  @NonNull
  public final GradientTextView tvJoinRoomDes;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Private; only bind calls it, after null-checking every child, so every argument is non-null.
   */
  private ActivityDrawingSelectModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCreateRoom, @NonNull AppCompatTextView btnDrawAlone,
      @NonNull AppCompatTextView btnJoinRoom, @NonNull ConstraintLayout drawingRoom,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgInfo,
      @NonNull ConstraintLayout layoutCreateRoom, @NonNull ConstraintLayout layoutDrawAlone,
      @NonNull ConstraintLayout layoutJoinRoom, @NonNull ConstraintLayout layoutTitle,
      @NonNull GradientTextView tvCreateRoom, @NonNull GradientTextView tvCreateRoomDes,
      @NonNull GradientTextView tvDrawAlone, @NonNull GradientTextView tvDrawAloneDes,
      @NonNull GradientTextView tvJoinRoom, @NonNull GradientTextView tvJoinRoomDes,
      @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateRoom = btnCreateRoom;
    this.btnDrawAlone = btnDrawAlone;
    this.btnJoinRoom = btnJoinRoom;
    this.drawingRoom = drawingRoom;
    this.imgBack = imgBack;
    this.imgInfo = imgInfo;
    this.layoutCreateRoom = layoutCreateRoom;
    this.layoutDrawAlone = layoutDrawAlone;
    this.layoutJoinRoom = layoutJoinRoom;
    this.layoutTitle = layoutTitle;
    this.tvCreateRoom = tvCreateRoom;
    this.tvCreateRoomDes = tvCreateRoomDes;
    this.tvDrawAlone = tvDrawAlone;
    this.tvDrawAloneDes = tvDrawAloneDes;
    this.tvJoinRoom = tvJoinRoom;
    this.tvJoinRoomDes = tvJoinRoomDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawingSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no LayoutParams until a container adds it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawingSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than parent.
    // parent is still given so the root's layout attributes become LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_drawing_select_mode, parent, false);
    // Adding the root by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout. It is cast before the binding
   * is built, so any other root type fails with ClassCastException.
   */
  @NonNull
  public static ActivityDrawingSelectModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block and skips the return, so the code after the
    // block runs only for a missing view.
    missingId: {
      id = R.id.btnCreateRoom;
      AppCompatTextView btnCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRoom == null) {
        break missingId;
      }

      id = R.id.btnDrawAlone;
      AppCompatTextView btnDrawAlone = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawAlone == null) {
        break missingId;
      }

      id = R.id.btnJoinRoom;
      AppCompatTextView btnJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the root's
      // children. id still holds btnJoinRoom here, but that lookup has already succeeded, so
      // drawingRoom is never reported as missing.
      ConstraintLayout drawingRoom = (ConstraintLayout) rootView;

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

      id = R.id.layoutCreateRoom;
      ConstraintLayout layoutCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateRoom == null) {
        break missingId;
      }

      id = R.id.layoutDrawAlone;
      ConstraintLayout layoutDrawAlone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawAlone == null) {
        break missingId;
      }

      id = R.id.layoutJoinRoom;
      ConstraintLayout layoutJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinRoom == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateRoom;
      GradientTextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tvCreateRoomDes;
      GradientTextView tvCreateRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoomDes == null) {
        break missingId;
      }

      id = R.id.tvDrawAlone;
      GradientTextView tvDrawAlone = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawAlone == null) {
        break missingId;
      }

      id = R.id.tvDrawAloneDes;
      GradientTextView tvDrawAloneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawAloneDes == null) {
        break missingId;
      }

      id = R.id.tvJoinRoom;
      GradientTextView tvJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      id = R.id.tvJoinRoomDes;
      GradientTextView tvJoinRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoomDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters. Neighbouring parameters share types,
      // so a swap would compile yet bind the wrong view.
      return new ActivityDrawingSelectModeBinding((ConstraintLayout) rootView, btnCreateRoom,
          btnDrawAlone, btnJoinRoom, drawingRoom, imgBack, imgInfo, layoutCreateRoom,
          layoutDrawAlone, layoutJoinRoom, layoutTitle, tvCreateRoom, tvCreateRoomDes, tvDrawAlone,
          tvDrawAloneDes, tvJoinRoom, tvJoinRoomDes, tvTitle);
    }
    // id names the first failed lookup. Example: with tvTitle absent and all other ids present,
    // the block runs through to the tvTitle check and breaks, and the message ends with the full
    // resource name of tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
