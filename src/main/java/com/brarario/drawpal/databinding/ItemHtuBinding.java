/*
 * Holds typed references to the views of item_htu, one list row. inflate creates the row and
 * passes its root to bind. bind looks up the four children by id in a fixed order and returns the
 * binding, or throws naming the first id it could not find.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

/**
 * Binds item_htu: one How-to-use entry. content is the container the adapter fills with the
 * entry's texts and pictures.
 */
public final class ItemHtuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast, and any
   * view type with this id passes bind.
   */
  @NonNull
  public final View headerIndicator;

  @NonNull
  public final AppCompatTextView tvDescriptionShort;

  @NonNull
  public final AppCompatTextView tvHeader;

  private ItemHtuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat content,
      @NonNull View headerIndicator, @NonNull AppCompatTextView tvDescriptionShort,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.content = content;
    this.headerIndicator = headerIndicator;
    this.tvDescriptionShort = tvDescriptionShort;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call, so the row's root is returned; the parent only gives layout
    // params.
    View root = inflater.inflate(R.layout.item_htu, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run content, headerIndicator, tvDescriptionShort, tvHeader; with headerIndicator
      // and tvHeader missing, headerIndicator is named.
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      View headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.tvDescriptionShort;
      AppCompatTextView tvDescriptionShort = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionShort == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemHtuBinding((ConstraintLayout) rootView, content, headerIndicator,
          tvDescriptionShort, tvHeader);
    }
    // Reached only after a break; getResourceName gives the package:type/name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
