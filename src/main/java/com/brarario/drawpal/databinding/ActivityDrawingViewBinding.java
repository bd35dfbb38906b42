/*
 * Binds the activity_drawing_view layout to typed, final fields so callers can reach its views
 * without repeated lookups. Callers get an instance either from an inflate method, which inflates
 * the layout and passes the root to bind, or by calling bind on a root that is already inflated.
 * bind resolves every required child by resource id in a fixed order. It either returns a fully
 * populated instance or throws, so a returned object never holds a null view. The private
 * constructor sets every field once, and nothing changes them afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarario.drawpal.R;

/**
 * Each public field maps to one view id in the layout, except main, which is the root itself. A
 * field's type must match the view class the layout declares for that id, or the assignment in
 * bind fails with a ClassCastException.
 */
public final class ActivityDrawingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public main field,
   * because bind passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationGuide;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout btnPing;

  /**
   * groupDraw and groupGuide are ConstraintLayout Group helpers, so a caller can change the
   * visibility of all the views each one references with a single call.
   */
  @NonNull
  public final Group groupDraw;

  @NonNull
  public final Group groupGuide;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgColor;

  @NonNull
  public final AppCompatImageView imgConnection;

  @NonNull
  public final AppCompatImageView imgDrawScreen;

  @NonNull
  public final AppCompatImageView imgEraser;

  @NonNull
  public final AppCompatImageView imgHTU;

  @NonNull
  public final AppCompatImageView imgHand;

  @NonNull
  public final AppCompatImageView imgPencil;

  @NonNull
  public final AppCompatImageView imgRedo;

  @NonNull
  public final AppCompatImageView imgShape;

  @NonNull
  public final AppCompatImageView imgText;

  @NonNull
  public final AppCompatImageView imgUndo;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final AppCompatImageView imgZoom;

  @NonNull
  public final ConstraintLayout layoutDraw;

  @NonNull
  public final FrameLayout layoutFrameMenuTool;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final ConstraintLayout layoutMenuEnd;

  @NonNull
  public final ConstraintLayout layoutMenuTool;

  @NonNull
  public final ConstraintLayout layoutMenuTop;

  /**
   * main is the root layout itself rather than a child, so bind does no id lookup for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvPing;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View viewGuide;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores references and checks nothing.
   */
  private ActivityDrawingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationGuide, @NonNull AppCompatButton btnOk,
      @NonNull FrameLayout btnPing, @NonNull Group groupDraw, @NonNull Group groupGuide,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBackground,
      @NonNull AppCompatImageView imgColor, @NonNull AppCompatImageView imgConnection,
      @NonNull AppCompatImageView imgDrawScreen, @NonNull AppCompatImageView imgEraser,
      @NonNull AppCompatImageView imgHTU, @NonNull AppCompatImageView imgHand,
      @NonNull AppCompatImageView imgPencil, @NonNull AppCompatImageView imgRedo,
      @NonNull AppCompatImageView imgShape, @NonNull AppCompatImageView imgText,
      @NonNull AppCompatImageView imgUndo, @NonNull AppCompatImageView imgView,
      @NonNull AppCompatImageView imgZoom, @NonNull ConstraintLayout layoutDraw,
      @NonNull FrameLayout layoutFrameMenuTool, @NonNull ConstraintLayout layoutGuide,
      @NonNull ConstraintLayout layoutMenuEnd, @NonNull ConstraintLayout layoutMenuTool,
      @NonNull ConstraintLayout layoutMenuTop, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvPing, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.animationGuide = animationGuide;
    this.btnOk = btnOk;
    this.btnPing = btnPing;
    this.groupDraw = groupDraw;
    this.groupGuide = groupGuide;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgColor = imgColor;
    this.imgConnection = imgConnection;
    this.imgDrawScreen = imgDrawScreen;
    this.imgEraser = imgEraser;
    this.imgHTU = imgHTU;
    this.imgHand = imgHand;
    this.imgPencil = imgPencil;
    this.imgRedo = imgRedo;
    this.imgShape = imgShape;
    this.imgText = imgText;
    this.imgUndo = imgUndo;
    this.imgView = imgView;
    this.imgZoom = imgZoom;
    this.layoutDraw = layoutDraw;
    this.layoutFrameMenuTool = layoutFrameMenuTool;
    this.layoutGuide = layoutGuide;
    this.layoutMenuEnd = layoutMenuEnd;
    this.layoutMenuTool = layoutMenuTool;
    this.layoutMenuTop = layoutMenuTop;
    this.main = main;
    this.tvPing = tvPing;
    this.viewGuide = viewGuide;
  }

  /**
   * Returns the root that bind received; for an instance built by inflate, this is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from and the root
   * is never attached anywhere.
   */
  @NonNull
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; when
   * attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when a parent is given. With true it
    // would return the parent instead of the layout root, and bind needs the layout root to find
    // children beneath it. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_drawing_view, parent, false);
    // Attaching is done by hand after inflating, so the view added to parent is the same root that
    // is returned and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is not found. Lookups run in the
   * order below, so if both imgPencil and tvPing are missing, the message names imgPencil.
   */
  @NonNull
  public static ActivityDrawingViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Every lookup assigns it first, so after a break it
    // names the view that was missing.
    int id;
    // Labeled block used as a single failure exit: any failed lookup breaks out to the error path
    // after the block, and only full success reaches the return inside it.
    missingId: {
      id = R.id.animationGuide;
      // findChildViewById searches beneath rootView for the id; a null result means the inflated
      // hierarchy has no view with that id.
      LottieAnimationView animationGuide = ViewBindings.findChildViewById(rootView, id);
      if (animationGuide == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPing;
      FrameLayout btnPing = ViewBindings.findChildViewById(rootView, id);
      if (btnPing == null) {
        break missingId;
      }

      id = R.id.groupDraw;
      Group groupDraw = ViewBindings.findChildViewById(rootView, id);
      if (groupDraw == null) {
        break missingId;
      }

      id = R.id.groupGuide;
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgColor;
      AppCompatImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.imgConnection;
      AppCompatImageView imgConnection = ViewBindings.findChildViewById(rootView, id);
      if (imgConnection == null) {
        break missingId;
      }

      id = R.id.imgDrawScreen;
      AppCompatImageView imgDrawScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawScreen == null) {
        break missingId;
      }

      id = R.id.imgEraser;
      AppCompatImageView imgEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgEraser == null) {
        break missingId;
      }

      id = R.id.imgHTU;
      AppCompatImageView imgHTU = ViewBindings.findChildViewById(rootView, id);
      if (imgHTU == null) {
        break missingId;
      }

      id = R.id.imgHand;
      AppCompatImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.imgPencil;
      AppCompatImageView imgPencil = ViewBindings.findChildViewById(rootView, id);
      if (imgPencil == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      AppCompatImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgShape;
      AppCompatImageView imgShape = ViewBindings.findChildViewById(rootView, id);
      if (imgShape == null) {
        break missingId;
      }

      id = R.id.imgText;
      AppCompatImageView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      AppCompatImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.imgView;
      AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgZoom;
      AppCompatImageView imgZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.layoutDraw;
      ConstraintLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.layoutFrameMenuTool;
      FrameLayout layoutFrameMenuTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameMenuTool == null) {
        break missingId;
      }

      id = R.id.layoutGuide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layoutMenuEnd;
      ConstraintLayout layoutMenuEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuEnd == null) {
        break missingId;
      }

      id = R.id.layoutMenuTool;
      ConstraintLayout layoutMenuTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTool == null) {
        break missingId;
      }

      id = R.id.layoutMenuTop;
      ConstraintLayout layoutMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so the checks still follow the field order, with main
      // in its own slot.
      id = R.id.tvPing;
      AppCompatTextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all twenty-eight child lookups succeed. The same root goes in twice,
      // once as the private rootView and once as main.
      return new ActivityDrawingViewBinding((ConstraintLayout) rootView, animationGuide, btnOk,
          btnPing, groupDraw, groupGuide, imgBack, imgBackground, imgColor, imgConnection,
          imgDrawScreen, imgEraser, imgHTU, imgHand, imgPencil, imgRedo, imgShape, imgText, imgUndo,
          imgView, imgZoom, layoutDraw, layoutFrameMenuTool, layoutGuide, layoutMenuEnd,
          layoutMenuTool, layoutMenuTop, main, tvPing, viewGuide);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as it is declared rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and these fields disagree about a view; it does
    // not mean a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
