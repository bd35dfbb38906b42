/*
 * Binds the activity_draw_view layout to typed fields, so callers reach its views without their
 * own findViewById calls. A caller gets an instance from one of the inflate overloads, or from
 * bind on a view that is already inflated. Both inflate paths end in bind. bind looks up every
 * required child by id, wraps the banner child in its own nested binding, and passes everything to
 * the private constructor. The instance holds only final references set once. Any absent child
 * stops bind with a NullPointerException naming that id, so a returned instance has every field
 * non-null.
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
import com.brarario.drawpal.photoeditor.view.PhotoEditorView;
import com.brarario.drawpal.ui.customView.CustomShape;

/**
 * Every public field is final and set once from bind, and each refers to a view inside the tree
 * returned by getRoot.
 */
public final class ActivityDrawViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationGuide;

  /**
   * Not a view but a nested binding built from the bannerBottom child, so the banner's own views
   * are reached through it.
   */
  @NonNull
  public final AdmobBannerStandardViewBinding bannerBottom;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout btnPing;

  @NonNull
  public final CustomShape customShape;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final FrameLayout frameImage;

  /**
   * The Group fields are ConstraintLayout helpers that draw nothing themselves; setting a Group's
   * visibility applies it to the views the Group references in the layout.
   */
  @NonNull
  public final Group groupDraw;

  @NonNull
  public final Group groupGuide;

  @NonNull
  public final AppCompatImageView imgBack;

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
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgPencil;

  @NonNull
  public final AppCompatImageView imgRedo;

  @NonNull
  public final AppCompatImageView imgReset;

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

  @NonNull
  public final ConstraintLayout layoutProgress;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final LottieAnimationView progressBarSave;

  @NonNull
  public final AppCompatTextView tvPing;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final View viewGuide;

  /**
   * Private, so bind is the only caller. It passes the root first and then the children in field
   * order. Because bind null-checks each child before calling, no argument here is null.
   */
  private ActivityDrawViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationGuide, @NonNull AdmobBannerStandardViewBinding bannerBottom,
      @NonNull AppCompatButton btnOk, @NonNull FrameLayout btnPing, @NonNull CustomShape customShape,
      @NonNull FrameLayout fragmentHost, @NonNull FrameLayout frameImage, @NonNull Group groupDraw,
      @NonNull Group groupGuide, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgColor, @NonNull AppCompatImageView imgConnection,
      @NonNull AppCompatImageView imgDrawScreen, @NonNull AppCompatImageView imgEraser,
      @NonNull AppCompatImageView imgHTU, @NonNull AppCompatImageView imgHand,
      @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgPencil,
      @NonNull AppCompatImageView imgRedo, @NonNull AppCompatImageView imgReset,
      @NonNull AppCompatImageView imgShape, @NonNull AppCompatImageView imgText,
      @NonNull AppCompatImageView imgUndo, @NonNull AppCompatImageView imgView,
      @NonNull AppCompatImageView imgZoom, @NonNull ConstraintLayout layoutDraw,
      @NonNull FrameLayout layoutFrameMenuTool, @NonNull ConstraintLayout layoutGuide,
      @NonNull ConstraintLayout layoutMenuEnd, @NonNull ConstraintLayout layoutMenuTool,
      @NonNull ConstraintLayout layoutMenuTop, @NonNull ConstraintLayout layoutProgress,
      @NonNull ConstraintLayout main, @NonNull PhotoEditorView photoEditorView,
      @NonNull LottieAnimationView progressBarSave, @NonNull AppCompatTextView tvPing,
      @NonNull AppCompatTextView tvSave, @NonNull View viewGuide) {
    // Plain assignments only; no view is configured, measured or given listeners here.
    this.rootView = rootView;
    this.animationGuide = animationGuide;
    this.bannerBottom = bannerBottom;
    this.btnOk = btnOk;
    this.btnPing = btnPing;
    this.customShape = customShape;
    this.fragmentHost = fragmentHost;
    this.frameImage = frameImage;
    this.groupDraw = groupDraw;
    this.groupGuide = groupGuide;
    this.imgBack = imgBack;
    this.imgColor = imgColor;
    this.imgConnection = imgConnection;
    this.imgDrawScreen = imgDrawScreen;
    this.imgEraser = imgEraser;
    this.imgHTU = imgHTU;
    this.imgHand = imgHand;
    this.imgMore = imgMore;
    this.imgPencil = imgPencil;
    this.imgRedo = imgRedo;
    this.imgReset = imgReset;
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
    this.layoutProgress = layoutProgress;
    this.main = main;
    this.photoEditorView = photoEditorView;
    this.progressBarSave = progressBarSave;
    this.tvPing = tvPing;
    this.tvSave = tvSave;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the three-argument overload is the only place
    // that inflates. With no parent, the root gets no LayoutParams until a container adds it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true, inflate would return
    // the parent rather than the layout root that bind needs. Passing parent still lets the root's
    // layout attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_draw_view, parent, false);
    // Adding the root by hand afterwards gives the same tree as attaching during inflation. parent
    // must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. rootView must be a ConstraintLayout
   * because it is cast before the binding is built; any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityDrawViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labelled block: a lookup that returns null breaks out of it, skipping the return, so control
    // falls through to the throw after it. Only a run in which every lookup succeeds reaches the
    // constructor call.
    missingId: {
      id = R.id.animationGuide;
      // findChildViewById searches the children of rootView, not rootView itself, so these lookups
      // can never match the root.
      LottieAnimationView animationGuide = ViewBindings.findChildViewById(rootView, id);
      // Every check below follows this pattern; the first failure ends the block, and later ids
      // are not looked up at all.
      if (animationGuide == null) {
        break missingId;
      }

      id = R.id.bannerBottom;
      // Looked up as a plain View first, so a missing banner is reported under this layout's
      // bannerBottom id like any other child.
      View bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }
      // The nested bind then checks the banner's own children. It can throw for one of its own
      // ids, so an error may name a view inside the banner rather than one declared here.
      AdmobBannerStandardViewBinding bannerBottom_ = AdmobBannerStandardViewBinding.bind(bannerBottom);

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

      id = R.id.customShape;
      CustomShape customShape = ViewBindings.findChildViewById(rootView, id);
      if (customShape == null) {
        break missingId;
      }

      id = R.id.fragmentHost;
      FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.frameImage;
      FrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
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

      id = R.id.imgMore;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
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

      id = R.id.imgReset;
      AppCompatImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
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

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, so main needs no null check. id still
      // holds layoutProgress here, but that lookup has already succeeded, so main is never
      // reported as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.progressBarSave;
      LottieAnimationView progressBarSave = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSave == null) {
        break missingId;
      }

      id = R.id.tvPing;
      AppCompatTextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Argument order must match the constructor's
      // parameter list exactly: many neighbouring parameters share a type, so a swap would compile
      // but bind the wrong view.
      return new ActivityDrawViewBinding((ConstraintLayout) rootView, animationGuide, bannerBottom_,
          btnOk, btnPing, customShape, fragmentHost, frameImage, groupDraw, groupGuide, imgBack,
          imgColor, imgConnection, imgDrawScreen, imgEraser, imgHTU, imgHand, imgMore, imgPencil,
          imgRedo, imgReset, imgShape, imgText, imgUndo, imgView, imgZoom, layoutDraw,
          layoutFrameMenuTool, layoutGuide, layoutMenuEnd, layoutMenuTool, layoutMenuTop,
          layoutProgress, main, photoEditorView, progressBarSave, tvPing, tvSave, viewGuide);
    }
    // id still holds the first id whose lookup failed, since each check breaks out before the next
    // id is assigned. Example: if imgEraser and imgZoom were both absent, the lookups stop at
    // imgEraser. getResourceName turns that id into its full package:id/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
