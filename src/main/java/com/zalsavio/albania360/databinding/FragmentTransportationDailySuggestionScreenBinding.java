/*
 * Wraps one inflated screen layout and exposes its child views as typed, non-null fields,
 * including the included app bar as its own binding. Both inflate methods end in bind, and bind is
 * also the entry point when the view tree already exists. bind looks up each id in a fixed order
 * and builds the object only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. Instances are immutable and hold only references into the
 * view tree, so the binding lives only as long as that tree does.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTransportationDailySuggestionScreenBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the root it is given to RelativeLayout, so a layout
   * whose root is another class fails there with ClassCastException rather than later.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Nested binding for the included app bar, so its inner views are reached through this object
   * rather than by separate lookups.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivCarNext;

  @NonNull
  public final AppCompatImageView ivCarPrevious;

  @NonNull
  public final AppCompatImageView ivTaxiNext;

  @NonNull
  public final AppCompatImageView ivTaxiPrevious;

  @NonNull
  public final RecyclerView rvCar;

  @NonNull
  public final RecyclerView rvTaxi;

  @NonNull
  public final MaterialTextView tvCarRentNoRecordFound;

  @NonNull
  public final MaterialTextView tvCarTitle;

  @NonNull
  public final MaterialTextView tvTaxiTitle;

  @NonNull
  public final MaterialTextView tvtaxiNoRecordFound;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private FragmentTransportationDailySuggestionScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivCarNext, @NonNull AppCompatImageView ivCarPrevious,
      @NonNull AppCompatImageView ivTaxiNext, @NonNull AppCompatImageView ivTaxiPrevious,
      @NonNull RecyclerView rvCar, @NonNull RecyclerView rvTaxi,
      @NonNull MaterialTextView tvCarRentNoRecordFound, @NonNull MaterialTextView tvCarTitle,
      @NonNull MaterialTextView tvTaxiTitle, @NonNull MaterialTextView tvtaxiNoRecordFound) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.inclAppBar = inclAppBar;
    this.ivCarNext = ivCarNext;
    this.ivCarPrevious = ivCarPrevious;
    this.ivTaxiNext = ivTaxiNext;
    this.ivTaxiPrevious = ivTaxiPrevious;
    this.rvCar = rvCar;
    this.rvTaxi = rvTaxi;
    this.tvCarRentNoRecordFound = tvCarRentNoRecordFound;
    this.tvCarTitle = tvCarTitle;
    this.tvTaxiTitle = tvTaxiTitle;
    this.tvtaxiNoRecordFound = tvtaxiNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportationDailySuggestionScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root has no parent and is not attached; the caller
    // must place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportationDailySuggestionScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the inflated root itself, not
    // the parent; bind needs that root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_transportation_daily_suggestion_screen, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportationDailySuggestionScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup breaks out it still holds that id,
    // which the error message then reports.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and landing on the
    // throw; checks run in field order, so if rvCar and rvTaxi were both absent only rvCar would
    // be reported.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The included view is first found as a plain View and only then wrapped, so a missing
      // include is reported under inclAppBar before any inner app-bar view is checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivCarNext;
      AppCompatImageView ivCarNext = ViewBindings.findChildViewById(rootView, id);
      if (ivCarNext == null) {
        break missingId;
      }

      id = R.id.ivCarPrevious;
      AppCompatImageView ivCarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivCarPrevious == null) {
        break missingId;
      }

      id = R.id.ivTaxiNext;
      AppCompatImageView ivTaxiNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxiNext == null) {
        break missingId;
      }

      id = R.id.ivTaxiPrevious;
      AppCompatImageView ivTaxiPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxiPrevious == null) {
        break missingId;
      }

      id = R.id.rvCar;
      RecyclerView rvCar = ViewBindings.findChildViewById(rootView, id);
      if (rvCar == null) {
        break missingId;
      }

      id = R.id.rvTaxi;
      RecyclerView rvTaxi = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxi == null) {
        break missingId;
      }

      id = R.id.tvCarRentNoRecordFound;
      MaterialTextView tvCarRentNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvCarRentNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvCarTitle;
      MaterialTextView tvCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTitle == null) {
        break missingId;
      }

      id = R.id.tvTaxiTitle;
      MaterialTextView tvTaxiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiTitle == null) {
        break missingId;
      }

      id = R.id.tvtaxiNoRecordFound;
      MaterialTextView tvtaxiNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvtaxiNoRecordFound == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentTransportationDailySuggestionScreenBinding((RelativeLayout) rootView,
          btnContinue, binding_inclAppBar, ivCarNext, ivCarPrevious, ivTaxiNext, ivTaxiPrevious,
          rvCar, rvTaxi, tvCarRentNoRecordFound, tvCarTitle, tvTaxiTitle, tvtaxiNoRecordFound);
    }
    // getResourceName turns the numeric id back into its package:type/entry text, e.g.
    // com.zalsavio.albania360:id/rvTaxi for a missing rvTaxi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
