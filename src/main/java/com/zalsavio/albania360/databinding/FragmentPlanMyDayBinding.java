/*
 * Binds the fragment_plan_my_day layout to two card views, an included app bar and two text views
 * under a RelativeLayout root. Callers either inflate, which creates the tree and then binds it,
 * or call bind on an existing tree. bind collects all five children before constructing, so the
 * constructor only ever receives non-null views.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlanMyDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cvPlanMyDay;

  @NonNull
  public final MaterialCardView cvTakeMePlanning;

  /**
   * Nested binding built by AppbarBinding.bind from the include's root view.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWelcome;

  private FragmentPlanMyDayBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvPlanMyDay, @NonNull MaterialCardView cvTakeMePlanning,
      @NonNull AppbarBinding inclAppBar, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.cvPlanMyDay = cvPlanMyDay;
    this.cvTakeMePlanning = cvTakeMePlanning;
    this.inclAppBar = inclAppBar;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanMyDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanMyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to derive layout parameters. The view is
    // attached afterwards by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_my_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanMyDayBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
    // rootView itself.
    missingId: {
      id = R.id.cvPlanMyDay;
      MaterialCardView cvPlanMyDay = ViewBindings.findChildViewById(rootView, id);
      if (cvPlanMyDay == null) {
        break missingId;
      }

      id = R.id.cvTakeMePlanning;
      MaterialCardView cvTakeMePlanning = ViewBindings.findChildViewById(rootView, id);
      if (cvTakeMePlanning == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new FragmentPlanMyDayBinding((RelativeLayout) rootView, cvPlanMyDay, cvTakeMePlanning,
          binding_inclAppBar, tvTitle, tvWelcome);
    }
    // id holds the last ID tried, so if cvPlanMyDay and tvWelcome are both absent, only
    // cvPlanMyDay is named.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, which keeps the NonNull contract
    // of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
