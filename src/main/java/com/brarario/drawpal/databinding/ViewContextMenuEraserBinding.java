/*
 * Binds the eraser context menu layout, whose root is a LinearLayoutCompat, to its single required
 * child, the shapeSize seek bar. inflate builds the layout and passes its root to bind. If
 * shapeSize is absent, bind throws with that view's resource name.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal;

public final class ViewContextMenuEraserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomSeekBarHorizontal shapeSize;

  private ViewContextMenuEraserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomSeekBarHorizontal shapeSize) {
    this.rootView = rootView;
    this.shapeSize = shapeSize;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContextMenuEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContextMenuEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_context_menu_eraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContextMenuEraserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.shapeSize;
      CustomSeekBarHorizontal shapeSize = ViewBindings.findChildViewById(rootView, id);
      if (shapeSize == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; any other root type throws ClassCastException
      // here.
      return new ViewContextMenuEraserBinding((LinearLayoutCompat) rootView, shapeSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without shapeSize yields a message ending in a name of the form
    // package:id/shapeSize.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
