/*
 * Gives typed access to the views of the fragment_hotel_apartment_suggetion_screen layout. These
 * are a button, a nested app bar binding, and parallel hotel and apartment groups, each with
 * previous and next images, a RecyclerView and a no-record text view, plus one hotel title. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the eleven required
 * views in a fixed order and either constructs the binding or throws naming the first absent id.
 * Every field is final and set once, so an instance stays tied to the tree it was bound from.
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

public final class FragmentHotelApartmentSuggetionScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateItinerary;

  /**
   * Holds a nested binding built from the included layout's root by AppbarBinding.bind, not the
   * included view itself.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivApartmentNext;

  @NonNull
  public final AppCompatImageView ivApartmentPrevious;

  @NonNull
  public final AppCompatImageView ivHotelNext;

  @NonNull
  public final AppCompatImageView ivHotelPrevious;

  @NonNull
  public final RecyclerView rvApartment;

  @NonNull
  public final RecyclerView rvHotel;

  @NonNull
  public final MaterialTextView tvApartmentNoRecordFound;

  @NonNull
  public final MaterialTextView tvHotelNoRecordFound;

  /**
   * The only title bound here; the apartment group has no matching field.
   */
  @NonNull
  public final MaterialTextView tvHotelTitle;

  /**
   * Private and unchecked; bind is the only caller and passes arguments in exactly this order. The
   * order matters because several parameters share a type and a swap would still compile.
   */
  private FragmentHotelApartmentSuggetionScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGenerateItinerary, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivApartmentNext, @NonNull AppCompatImageView ivApartmentPrevious,
      @NonNull AppCompatImageView ivHotelNext, @NonNull AppCompatImageView ivHotelPrevious,
      @NonNull RecyclerView rvApartment, @NonNull RecyclerView rvHotel,
      @NonNull MaterialTextView tvApartmentNoRecordFound,
      @NonNull MaterialTextView tvHotelNoRecordFound, @NonNull MaterialTextView tvHotelTitle) {
    this.rootView = rootView;
    this.btnGenerateItinerary = btnGenerateItinerary;
    this.inclAppBar = inclAppBar;
    this.ivApartmentNext = ivApartmentNext;
    this.ivApartmentPrevious = ivApartmentPrevious;
    this.ivHotelNext = ivHotelNext;
    this.ivHotelPrevious = ivHotelPrevious;
    this.rvApartment = rvApartment;
    this.rvHotel = rvHotel;
    this.tvApartmentNoRecordFound = tvApartmentNoRecordFound;
    this.tvHotelNoRecordFound = tvHotelNoRecordFound;
    this.tvHotelTitle = tvHotelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelApartmentSuggetionScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so no container shapes the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelApartmentSuggetionScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated layout root, not parent, is what bind receives;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_hotel_apartment_suggetion_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelApartmentSuggetionScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // A break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.btnGenerateItinerary;
      MaterialButton btnGenerateItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateItinerary == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      // Found as a plain View and wrapped by AppbarBinding.bind, whose result is what the field
      // holds.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivApartmentNext;
      AppCompatImageView ivApartmentNext = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentNext == null) {
        break missingId;
      }

      id = R.id.ivApartmentPrevious;
      AppCompatImageView ivApartmentPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentPrevious == null) {
        break missingId;
      }

      id = R.id.ivHotelNext;
      AppCompatImageView ivHotelNext = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelNext == null) {
        break missingId;
      }

      id = R.id.ivHotelPrevious;
      AppCompatImageView ivHotelPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelPrevious == null) {
        break missingId;
      }

      // Both RecyclerViews are returned as found; no adapter or layout manager is set on them
      // here.
      id = R.id.rvApartment;
      RecyclerView rvApartment = ViewBindings.findChildViewById(rootView, id);
      if (rvApartment == null) {
        break missingId;
      }

      id = R.id.rvHotel;
      RecyclerView rvHotel = ViewBindings.findChildViewById(rootView, id);
      if (rvHotel == null) {
        break missingId;
      }

      id = R.id.tvApartmentNoRecordFound;
      MaterialTextView tvApartmentNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvHotelNoRecordFound;
      MaterialTextView tvHotelNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvHotelTitle;
      MaterialTextView tvHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelTitle == null) {
        break missingId;
      }

      // Reached only when all lookups passed; casting rootView to RelativeLayout throws
      // ClassCastException for any other root type.
      return new FragmentHotelApartmentSuggetionScreenBinding((RelativeLayout) rootView,
          btnGenerateItinerary, binding_inclAppBar, ivApartmentNext, ivApartmentPrevious,
          ivHotelNext, ivHotelPrevious, rvApartment, rvHotel, tvApartmentNoRecordFound,
          tvHotelNoRecordFound, tvHotelTitle);
    }
    // For example, if rvHotel is absent the block exits with id equal to R.id.rvHotel, and the
    // NullPointerException message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
