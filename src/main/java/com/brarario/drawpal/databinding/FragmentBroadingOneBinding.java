/*
 * Maps the fragment_broading_one layout to final fields: btnContinue, a Guideline, an image view,
 * a constraint layout and two more text views. inflate creates the view tree and passes it to
 * bind. bind searches the six ids one by one and returns a binding only when all are present, so
 * no field is ever null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.drawpal.R;

public final class FragmentBroadingOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  /**
   * Although the Guideline is only a positioning helper, it is a required child like the others,
   * and bind throws if it is absent.
   */
  @NonNull
  public final Guideline divide;

  @NonNull
  public final AppCompatImageView icStep;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitleOne;

  /**
   * Only bind invokes this, after confirming that each of the six children exists.
   */
  private FragmentBroadingOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull Guideline divide,
      @NonNull AppCompatImageView icStep, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitleOne) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.divide = divide;
    this.icStep = icStep;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: null parent and no attachment.
   */
  @NonNull
  public static FragmentBroadingOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is inflated unattached and then
    // added with addView.
    View root = inflater.inflate(R.layout.fragment_broading_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadingOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if ic_step is missing, btnContinue and divide are found and id holds R.id.ic_step
    // at the break. layoutTitle, tvContent and tvTitleOne are not searched.
    missingId: {
      id = R.id.btnContinue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.divide;
      Guideline divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      // The resource id is ic_step while the field is icStep. The error message shows the resource
      // name, not the field name.
      id = R.id.ic_step;
      AppCompatImageView icStep = ViewBindings.findChildViewById(rootView, id);
      if (icStep == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitleOne;
      AppCompatTextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      return new FragmentBroadingOneBinding((ConstraintLayout) rootView, btnContinue, divide, icStep,
          layoutTitle, tvContent, tvTitleOne);
    }
    // Builds the message from the id's resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
