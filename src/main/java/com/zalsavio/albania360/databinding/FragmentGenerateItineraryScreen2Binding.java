/*
 * Binds a LinearLayout screen to typed fields: a MaterialButton, an included app bar, four
 * LinearLayout rows and four TextViews. inflate builds the tree, optionally adds it to a parent,
 * and hands the top view to bind. bind resolves ten ids in a fixed order and wraps the app-bar
 * include in its own binding. It then either constructs the object or throws, naming the first id
 * it could not find. getRoot returns the same LinearLayout that bind received.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentGenerateItineraryScreen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateItinerary;

  /**
   * Set to the result of AppbarBinding.bind on the included view, so app-bar children are reached
   * through this object rather than through this class's fields.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * The rows and text views pair up by name (accomodation, guide, mostly interested, transport),
   * but bind finds each one separately by its own id. Nothing in this class links a row to its
   * text view.
   */
  @NonNull
  public final LinearLayout lnSelectAccomodation;

  @NonNull
  public final LinearLayout lnSelectGuide;

  @NonNull
  public final LinearLayout lnSelectMostlyInterested;

  @NonNull
  public final LinearLayout lnSelectTransport;

  @NonNull
  public final TextView tvAccomodation;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvMostlyInterested;

  @NonNull
  public final TextView tvTransport;

  /**
   * Several parameters share a type, so swapping two LinearLayout or TextView arguments in bind
   * would still compile. The order must match the call at the end of bind exactly.
   */
  private FragmentGenerateItineraryScreen2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerateItinerary, @NonNull AppbarBinding inclAppBar,
      @NonNull LinearLayout lnSelectAccomodation, @NonNull LinearLayout lnSelectGuide,
      @NonNull LinearLayout lnSelectMostlyInterested, @NonNull LinearLayout lnSelectTransport,
      @NonNull TextView tvAccomodation, @NonNull TextView tvGuide,
      @NonNull TextView tvMostlyInterested, @NonNull TextView tvTransport) {
    this.rootView = rootView;
    this.btnGenerateItinerary = btnGenerateItinerary;
    this.inclAppBar = inclAppBar;
    this.lnSelectAccomodation = lnSelectAccomodation;
    this.lnSelectGuide = lnSelectGuide;
    this.lnSelectMostlyInterested = lnSelectMostlyInterested;
    this.lnSelectTransport = lnSelectTransport;
    this.tvAccomodation = tvAccomodation;
    this.tvGuide = tvGuide;
    this.tvMostlyInterested = tvMostlyInterested;
    this.tvTransport = tvTransport;
  }

  /**
   * Returns the LinearLayout given to bind, which is the layout's top view and not any parent it
   * was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateItineraryScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the top view's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateItineraryScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so that it returns the layout's top view
    // itself. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_generate_itinerary_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateItineraryScreen2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups follow field order. If several ids are missing, the message names the earliest
      // one, for example btnGenerateItinerary before tvGuide.
      id = R.id.btnGenerateItinerary;
      MaterialButton btnGenerateItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateItinerary == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining eight lookups, so any exception from it
      // propagates before those ids are checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.lnSelectAccomodation;
      LinearLayout lnSelectAccomodation = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectAccomodation == null) {
        break missingId;
      }

      id = R.id.lnSelectGuide;
      LinearLayout lnSelectGuide = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectGuide == null) {
        break missingId;
      }

      id = R.id.lnSelectMostlyInterested;
      LinearLayout lnSelectMostlyInterested = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectMostlyInterested == null) {
        break missingId;
      }

      id = R.id.lnSelectTransport;
      LinearLayout lnSelectTransport = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectTransport == null) {
        break missingId;
      }

      id = R.id.tvAccomodation;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id but an unrelated type throws ClassCastException instead of the missing-view
      // error.
      TextView tvAccomodation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccomodation == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvMostlyInterested;
      TextView tvMostlyInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvMostlyInterested == null) {
        break missingId;
      }

      id = R.id.tvTransport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      // Every reference passed here is non-null, because each lookup above leaves the block
      // through break on null.
      return new FragmentGenerateItineraryScreen2Binding((LinearLayout) rootView,
          btnGenerateItinerary, binding_inclAppBar, lnSelectAccomodation, lnSelectGuide,
          lnSelectMostlyInterested, lnSelectTransport, tvAccomodation, tvGuide, tvMostlyInterested,
          tvTransport);
    }
    // Example: if only lnSelectGuide is missing, id was last set to R.id.lnSelectGuide. The thrown
    // message then ends with its package-qualified name, in the form package:id/lnSelectGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
