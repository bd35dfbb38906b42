/*
 * Binds the activity_connect_your_room layout to typed fields so callers reach its views without
 * repeated lookups. A caller inflates the layout through one of the inflate overloads, which hand
 * the root to bind. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent, throwing with that ID's resource name. On success every field holds a
 * non-null view, and main is the same object that getRoot returns.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.drawpal.R;
import com.brarario.drawpal.ui.customView.GradientTextView;

public final class ActivityConnectYourRoomBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it holds the same ConstraintLayout that is
   * also stored in the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateDrawRoom;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * Despite its img prefix this is a text view, like imgOutRoom, so image-view methods are not
   * available on it without a cast that would fail.
   */
  @NonNull
  public final AppCompatTextView imgKey;

  @NonNull
  public final AppCompatImageView imgManageEmpty;

  @NonNull
  public final AppCompatImageView imgMember;

  @NonNull
  public final AppCompatTextView imgOutRoom;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutInfoMemberInRoom;

  @NonNull
  public final ConstraintLayout layoutInfoRoom;

  @NonNull
  public final ConstraintLayout layoutJoinAnotherRoom;

  @NonNull
  public final ConstraintLayout layoutRoomConnect;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Typed as plain View, so callers get only View methods on this divider-like child.
   */
  @NonNull
  public final View line1;

  /**
   * Refers to the root view itself rather than to a child; bind fills it by casting rootView
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final CustomNativeView nativeViewMedia;

  @NonNull
  public final RecyclerView recyclerMember;

  @NonNull
  public final AppCompatTextView tvExitRoom;

  @NonNull
  public final AppCompatTextView tvInfoRoom;

  @NonNull
  public final AppCompatTextView tvInfoRoomEmpty;

  @NonNull
  public final AppCompatTextView tvInfoRoomInitiate;

  @NonNull
  public final AppCompatTextView tvJoinAnotherRoom;

  @NonNull
  public final AppCompatTextView tvMemberInRoom;

  @NonNull
  public final AppCompatTextView tvRoomConnectCode;

  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final FrameLayout wrapperMemberInRoom;

  @NonNull
  public final FrameLayout wrapperShareOrJoin;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityConnectYourRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateDrawRoom, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgInfo, @NonNull AppCompatTextView imgKey,
      @NonNull AppCompatImageView imgManageEmpty, @NonNull AppCompatImageView imgMember,
      @NonNull AppCompatTextView imgOutRoom, @NonNull ConstraintLayout layoutEmpty,
      @NonNull ConstraintLayout layoutInfoMemberInRoom, @NonNull ConstraintLayout layoutInfoRoom,
      @NonNull ConstraintLayout layoutJoinAnotherRoom, @NonNull ConstraintLayout layoutRoomConnect,
      @NonNull ConstraintLayout layoutTitle, @NonNull View line1, @NonNull ConstraintLayout main,
      @NonNull CustomNativeView nativeView, @NonNull CustomNativeView nativeViewMedia,
      @NonNull RecyclerView recyclerMember, @NonNull AppCompatTextView tvExitRoom,
      @NonNull AppCompatTextView tvInfoRoom, @NonNull AppCompatTextView tvInfoRoomEmpty,
      @NonNull AppCompatTextView tvInfoRoomInitiate,
      @NonNull AppCompatTextView tvJoinAnotherRoom, @NonNull AppCompatTextView tvMemberInRoom,
      @NonNull AppCompatTextView tvRoomConnectCode, @NonNull GradientTextView tvTitle,
      @NonNull FrameLayout wrapperMemberInRoom, @NonNull FrameLayout wrapperShareOrJoin) {
    this.rootView = rootView;
    this.btnCreateDrawRoom = btnCreateDrawRoom;
    this.imgBack = imgBack;
    this.imgInfo = imgInfo;
    this.imgKey = imgKey;
    this.imgManageEmpty = imgManageEmpty;
    this.imgMember = imgMember;
    this.imgOutRoom = imgOutRoom;
    this.layoutEmpty = layoutEmpty;
    this.layoutInfoMemberInRoom = layoutInfoMemberInRoom;
    this.layoutInfoRoom = layoutInfoRoom;
    this.layoutJoinAnotherRoom = layoutJoinAnotherRoom;
    this.layoutRoomConnect = layoutRoomConnect;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.main = main;
    this.nativeView = nativeView;
    this.nativeViewMedia = nativeViewMedia;
    this.recyclerMember = recyclerMember;
    this.tvExitRoom = tvExitRoom;
    this.tvInfoRoom = tvInfoRoom;
    this.tvInfoRoomEmpty = tvInfoRoomEmpty;
    this.tvInfoRoomInitiate = tvInfoRoomInitiate;
    this.tvJoinAnotherRoom = tvJoinAnotherRoom;
    this.tvMemberInRoom = tvMemberInRoom;
    this.tvRoomConnectCode = tvRoomConnectCode;
    this.tvTitle = tvTitle;
    this.wrapperMemberInRoom = wrapperMemberInRoom;
    this.wrapperShareOrJoin = wrapperShareOrJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectYourRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not resolved against any
    // parent, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectYourRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches manually afterwards, so root stays the
    // layout's own root view rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_connect_your_room, parent, false);
    // A caller passing true must also pass a non-null parent; with a null parent this addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the same lookups whether or not the root was attached to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConnectYourRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the code after the block turns into a resource name.
    int id;
    // Each failed lookup breaks out of this block, and the only other way out is the return at its
    // end, so reaching the statements after the block means a required view was absent.
    missingId: {
      id = R.id.btnCreateDrawRoom;
      // findChildViewById searches the root's descendants by ID. Lookups run top to bottom, so if
      // several views are missing, the exception names only the first; for example, with both
      // btnCreateDrawRoom and tvTitle absent, only btnCreateDrawRoom is reported.
      AppCompatButton btnCreateDrawRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDrawRoom == null) {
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

      id = R.id.imgKey;
      AppCompatTextView imgKey = ViewBindings.findChildViewById(rootView, id);
      if (imgKey == null) {
        break missingId;
      }

      id = R.id.imgManageEmpty;
      AppCompatImageView imgManageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgManageEmpty == null) {
        break missingId;
      }

      id = R.id.imgMember;
      AppCompatImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.imgOutRoom;
      AppCompatTextView imgOutRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgOutRoom == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutInfoMemberInRoom;
      ConstraintLayout layoutInfoMemberInRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoMemberInRoom == null) {
        break missingId;
      }

      id = R.id.layoutInfoRoom;
      ConstraintLayout layoutInfoRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoRoom == null) {
        break missingId;
      }

      id = R.id.layoutJoinAnotherRoom;
      ConstraintLayout layoutJoinAnotherRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinAnotherRoom == null) {
        break missingId;
      }

      id = R.id.layoutRoomConnect;
      ConstraintLayout layoutRoomConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomConnect == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nativeView;
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.nativeViewMedia;
      CustomNativeView nativeViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeViewMedia == null) {
        break missingId;
      }

      id = R.id.recyclerMember;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.tvExitRoom;
      AppCompatTextView tvExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvExitRoom == null) {
        break missingId;
      }

      id = R.id.tvInfoRoom;
      AppCompatTextView tvInfoRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRoom == null) {
        break missingId;
      }

      id = R.id.tvInfoRoomEmpty;
      AppCompatTextView tvInfoRoomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRoomEmpty == null) {
        break missingId;
      }

      id = R.id.tvInfoRoomInitiate;
      AppCompatTextView tvInfoRoomInitiate = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRoomInitiate == null) {
        break missingId;
      }

      id = R.id.tvJoinAnotherRoom;
      AppCompatTextView tvJoinAnotherRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinAnotherRoom == null) {
        break missingId;
      }

      id = R.id.tvMemberInRoom;
      AppCompatTextView tvMemberInRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInRoom == null) {
        break missingId;
      }

      id = R.id.tvRoomConnectCode;
      AppCompatTextView tvRoomConnectCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomConnectCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The lookup is typed as GradientTextView, so a view with this ID of another class fails at
      // the assignment with a ClassCastException rather than breaking to the missing-ID path.
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrapperMemberInRoom;
      FrameLayout wrapperMemberInRoom = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMemberInRoom == null) {
        break missingId;
      }

      id = R.id.wrapperShareOrJoin;
      FrameLayout wrapperShareOrJoin = ViewBindings.findChildViewById(rootView, id);
      if (wrapperShareOrJoin == null) {
        break missingId;
      }

      // Reached only when all 27 child lookups returned a view. The root is passed twice, once as
      // rootView and once as main, so both fields hold the same object.
      return new ActivityConnectYourRoomBinding((ConstraintLayout) rootView, btnCreateDrawRoom,
          imgBack, imgInfo, imgKey, imgManageEmpty, imgMember, imgOutRoom, layoutEmpty,
          layoutInfoMemberInRoom, layoutInfoRoom, layoutJoinAnotherRoom, layoutRoomConnect,
          layoutTitle, line1, main, nativeView, nativeViewMedia, recyclerMember, tvExitRoom,
          tvInfoRoom, tvInfoRoomEmpty, tvInfoRoomInitiate, tvJoinAnotherRoom, tvMemberInRoom,
          tvRoomConnectCode, tvTitle, wrapperMemberInRoom, wrapperShareOrJoin);
    }
    // getResourceName gives a package:type/entry string for the failing ID; for example, a missing
    // imgBack yields a name ending in id/imgBack. It throws Resources.NotFoundException if the ID
    // is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the inflated layout does not match this binding, and the message carries the
    // resource name so the absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
