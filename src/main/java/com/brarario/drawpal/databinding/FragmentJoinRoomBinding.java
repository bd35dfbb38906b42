/*
 * Holds typed references to the views of fragment_join_room, with the included banner wrapped in
 * its own binding. inflate creates the view tree and passes its root to bind. bind finds each
 * required child by id, in field-name order, and returns the binding only when all are present;
 * otherwise it throws naming the first missing id.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

/**
 * Binds fragment_join_room: the room code field, Join, the scan-QR block and the banner. The banner
 * include is bound as its own AdmobBannerStandardViewBinding.
 */
public final class FragmentJoinRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so the banner's own views are reached through its
   * fields.
   */
  @NonNull
  public final AdmobBannerStandardViewBinding bannerBottom;

  @NonNull
  public final AppCompatTextView btnJoinRoom;

  @NonNull
  public final ConstraintLayout ctlScanQR;

  @NonNull
  public final AppCompatEditText edtText;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private FragmentJoinRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdmobBannerStandardViewBinding bannerBottom, @NonNull AppCompatTextView btnJoinRoom,
      @NonNull ConstraintLayout ctlScanQR, @NonNull AppCompatEditText edtText,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgInfo) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.btnJoinRoom = btnJoinRoom;
    this.ctlScanQR = ctlScanQR;
    this.edtText = edtText;
    this.imgBack = imgBack;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so a given parent only supplies layout params;
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_join_room, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this fixed order, so with both btnJoinRoom and imgInfo missing, the error
      // names btnJoinRoom.
      id = R.id.bannerBottom;
      View bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }
      // The view found under bannerBottom is the include's root, and it is handed to the include's
      // own bind.
      AdmobBannerStandardViewBinding binding_bannerBottom = AdmobBannerStandardViewBinding.bind(bannerBottom);

      id = R.id.btnJoinRoom;
      AppCompatTextView btnJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      id = R.id.ctlScanQR;
      ConstraintLayout ctlScanQR = ViewBindings.findChildViewById(rootView, id);
      if (ctlScanQR == null) {
        break missingId;
      }

      id = R.id.edtText;
      AppCompatEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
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

      // The root must be this layout's ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentJoinRoomBinding((ConstraintLayout) rootView, binding_bannerBottom,
          btnJoinRoom, ctlScanQR, edtText, imgBack, imgInfo);
    }
    // Reached only after a break; getResourceName gives the package:type/name form of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
