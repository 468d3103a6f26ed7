/*
 * Binds the fragment_plantotrip_screen layout, whose RelativeLayout root holds a button, an image
 * view and a text view. inflate builds the tree and passes it to bind, which resolves the three
 * views and constructs the binding only when all of them are present.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlantotripScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MaterialTextView tvPlanTrip;

  /**
   * Private, so an instance only exists after bind has found all three views.
   */
  private FragmentPlantotripScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatImageView ivBack,
      @NonNull MaterialTextView tvPlanTrip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBack = ivBack;
    this.tvPlanTrip = tvPlanTrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantotripScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantotripScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned. When attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_plantotrip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantotripScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A null result at any step skips the remaining lookups and the constructor, leaving id at the
    // missing view's ID.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPlanTrip;
      MaterialTextView tvPlanTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTrip == null) {
        break missingId;
      }

      return new FragmentPlantotripScreenBinding((RelativeLayout) rootView, btnContinue, ivBack,
          tvPlanTrip);
    }
    // If ivBack is missing, the message names ivBack, and tvPlanTrip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
