/*
 * Holds typed references to the views of the fragment_transport_suggetion_screen layout: the rvCar
 * and rvTaxi lists, their previous and next image views, title and no-record texts, a continue
 * button, and an included app bar wrapped in its own AppbarBinding. inflate produces the root
 * without attaching it, optionally adds it to a parent, and passes it to bind. bind resolves each
 * view in a fixed order and either builds the binding or throws naming the first absent id.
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

public final class FragmentTransportSuggetionScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from bind's argument after a RelativeLayout cast, so the layout
   * root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * A nested binding, not a View; it is built by AppbarBinding.bind on the included root found
   * under inclAppBar.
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
   * Private: bind is the only way to obtain an instance, and it calls this only after all twelve
   * lookups have succeeded.
   */
  private FragmentTransportSuggetionScreenBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentTransportSuggetionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportSuggetionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attachment happens below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_transport_suggetion_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportSuggetionScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // If a view with this id exists but is not a MaterialButton, the generic result fails its
      // cast here with ClassCastException rather than taking the missing-view path.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Runs before ivCarNext and the rest are looked up, so any exception from the nested bind
      // leaves this method before those views are checked.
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

      // This id spells taxi in lowercase, so a message for it reads
      // package:id/tvtaxiNoRecordFound, unlike tvTaxiTitle.
      id = R.id.tvtaxiNoRecordFound;
      MaterialTextView tvtaxiNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvtaxiNoRecordFound == null) {
        break missingId;
      }

      return new FragmentTransportSuggetionScreenBinding((RelativeLayout) rootView, btnContinue,
          binding_inclAppBar, ivCarNext, ivCarPrevious, ivTaxiNext, ivTaxiPrevious, rvCar, rvTaxi,
          tvCarRentNoRecordFound, tvCarTitle, tvTaxiTitle, tvtaxiNoRecordFound);
    }
    // Reached only by a break. For example, with btnContinue and inclAppBar present but ivCarNext
    // absent, id is R.id.ivCarNext and the message ends in id/ivCarNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
