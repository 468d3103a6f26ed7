/*
 * Binds the fragment_plan_screen layout: a RelativeLayout root holding a ConstraintLayout, a
 * FrameLayout, an image, two card views, a LinearLayout, an included app bar and six text views.
 * inflate creates the tree and delegates to bind. bind resolves all thirteen children by ID in
 * declaration order and stops at the first one absent; otherwise it hands every reference to the
 * private constructor. Once built, the binding does not change: its fields are final and point at
 * views inside the tree returned by getRoot.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlanScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialCardView lnCreateDailyItinerary;

  @NonNull
  public final MaterialCardView lnPlanningVisingArbania;

  @NonNull
  public final LinearLayout lnVisitAlbania;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MaterialTextView tvCountOfDays;

  @NonNull
  public final MaterialTextView tvCountOfPlanVisit;

  @NonNull
  public final MaterialTextView tvCurrentlyInAlbania;

  @NonNull
  public final MaterialTextView tvPlanningToVisit;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Receives views that are already resolved; being private, it is reached only from bind, which
   * has checked that none is null.
   */
  private FragmentPlanScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMap, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivLogo, @NonNull MaterialCardView lnCreateDailyItinerary,
      @NonNull MaterialCardView lnPlanningVisingArbania, @NonNull LinearLayout lnVisitAlbania,
      @NonNull FrameLayout mapContainer, @NonNull MaterialTextView tvCountOfDays,
      @NonNull MaterialTextView tvCountOfPlanVisit, @NonNull MaterialTextView tvCurrentlyInAlbania,
      @NonNull MaterialTextView tvPlanningToVisit, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.clMap = clMap;
    this.inclAppBar = inclAppBar;
    this.ivLogo = ivLogo;
    this.lnCreateDailyItinerary = lnCreateDailyItinerary;
    this.lnPlanningVisingArbania = lnPlanningVisingArbania;
    this.lnVisitAlbania = lnVisitAlbania;
    this.mapContainer = mapContainer;
    this.tvCountOfDays = tvCountOfDays;
    this.tvCountOfPlanVisit = tvCountOfPlanVisit;
    this.tvCurrentlyInAlbania = tvCurrentlyInAlbania;
    this.tvPlanningToVisit = tvPlanningToVisit;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPlanScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's root. Attachment, if requested, happens through addView
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_plan_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id before the search, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.clMap;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Only the include's root is located here; its contents are resolved inside
      // AppbarBinding.bind and kept as a nested binding.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnCreateDailyItinerary;
      MaterialCardView lnCreateDailyItinerary = ViewBindings.findChildViewById(rootView, id);
      if (lnCreateDailyItinerary == null) {
        break missingId;
      }

      id = R.id.lnPlanningVisingArbania;
      MaterialCardView lnPlanningVisingArbania = ViewBindings.findChildViewById(rootView, id);
      if (lnPlanningVisingArbania == null) {
        break missingId;
      }

      id = R.id.lnVisitAlbania;
      LinearLayout lnVisitAlbania = ViewBindings.findChildViewById(rootView, id);
      if (lnVisitAlbania == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tvCountOfDays;
      MaterialTextView tvCountOfDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOfDays == null) {
        break missingId;
      }

      id = R.id.tvCountOfPlanVisit;
      MaterialTextView tvCountOfPlanVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOfPlanVisit == null) {
        break missingId;
      }

      id = R.id.tvCurrentlyInAlbania;
      MaterialTextView tvCurrentlyInAlbania = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentlyInAlbania == null) {
        break missingId;
      }

      id = R.id.tvPlanningToVisit;
      MaterialTextView tvPlanningToVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanningToVisit == null) {
        break missingId;
      }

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

      // All thirteen lookups have succeeded at this point. The cast to RelativeLayout throws
      // ClassCastException if the tree was inflated from a layout with another root type.
      return new FragmentPlanScreenBinding((RelativeLayout) rootView, clMap, binding_inclAppBar,
          ivLogo, lnCreateDailyItinerary, lnPlanningVisingArbania, lnVisitAlbania, mapContainer,
          tvCountOfDays, tvCountOfPlanVisit, tvCurrentlyInAlbania, tvPlanningToVisit, tvTitle,
          tvWelcome);
    }
    // getResourceName turns the numeric ID into a readable name so the message points at the
    // layout entry. For example, an absent mapContainer gives package:id/mapContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
