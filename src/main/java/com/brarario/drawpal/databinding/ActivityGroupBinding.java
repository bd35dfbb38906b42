/*
 * Binds the activity_group layout, whose ConstraintLayout root contains one required FrameLayout,
 * fragmentHost. bind requires that single child and throws a NullPointerException naming its id if
 * it is absent. The inflate methods wrap the inflater call and delegate to bind.
 */
package com.brarario.drawpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final ConstraintLayout main;

  private ActivityGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentHost, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.fragmentHost = fragmentHost;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the layout root comes back for
    // binding; attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentHost;
      FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      // main and rootView are the same object, taken by a cast without any id check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityGroupBinding((ConstraintLayout) rootView, fragmentHost, main);
    }
    // Reached only when fragmentHost is absent, since it is the only lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
