/*
 * Holds typed references to the views of fragment_scan_qr, including a DecoratedBarcodeView
 * scanner. inflate creates the view tree and hands the root to bind. bind finds each child by id
 * in a fixed order and returns the binding only when all three exist; otherwise it throws naming
 * the first missing id.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds fragment_scan_qr: the zxing scanner (id barcode_scanner), Back and the upload-from-gallery
 * block.
 */
public final class FragmentScanQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id barcode_scanner; the field name is that id in camel case.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ConstraintLayout ctlUpload;

  @NonNull
  public final AppCompatImageView imgBack;

  private FragmentScanQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ConstraintLayout ctlUpload,
      @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.ctlUpload = ctlUpload;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the layout root is returned; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run barcode_scanner, then ctlUpload, then imgBack; with ctlUpload and imgBack both
      // missing, ctlUpload is reported.
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.ctlUpload;
      ConstraintLayout ctlUpload = ViewBindings.findChildViewById(rootView, id);
      if (ctlUpload == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentScanQrBinding((ConstraintLayout) rootView, barcodeScanner, ctlUpload,
          imgBack);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
