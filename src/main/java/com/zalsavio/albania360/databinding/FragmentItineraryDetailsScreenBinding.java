/*
 * Wraps the itinerary-details layout, giving typed access to its save button, app bar, image area,
 * overview container, tab bars, city list and seven numbered day lists and day labels. The two
 * inflate overloads inflate the layout and hand the root to bind. Bind performs 25 required id
 * lookups in a fixed order and wraps the included app bar in an AppbarBinding. It then passes
 * everything positionally to the private constructor. The first lookup that returns null ends
 * binding with a NullPointerException naming that id, so a holder only exists when every field is
 * non-null.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentItineraryDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveItinerary;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivCity;

  @NonNull
  public final FrameLayout ivStays;

  @NonNull
  public final LinearLayout lnOverview;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvDay1;

  @NonNull
  public final RecyclerView rvDay2;

  @NonNull
  public final RecyclerView rvDay3;

  @NonNull
  public final RecyclerView rvDay4;

  @NonNull
  public final RecyclerView rvDay5;

  @NonNull
  public final RecyclerView rvDay6;

  @NonNull
  public final RecyclerView rvDay7;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutDays;

  @NonNull
  public final MaterialTextView tvDay1;

  @NonNull
  public final MaterialTextView tvDay2;

  @NonNull
  public final MaterialTextView tvDay3;

  @NonNull
  public final MaterialTextView tvDay4;

  @NonNull
  public final MaterialTextView tvDay5;

  @NonNull
  public final MaterialTextView tvDay6;

  @NonNull
  public final MaterialTextView tvDay7;

  @NonNull
  public final MaterialTextView tvMonthTitle;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  /**
   * The constructor takes 26 arguments in the order bind passes them. Many share a type (eight
   * RecyclerViews, nine MaterialTextViews, two TabLayouts), so swapping two of them still compiles
   * but wires the wrong views to those fields. Keep this list and the call in bind in step.
   */
  private FragmentItineraryDetailsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveItinerary, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivCity, @NonNull FrameLayout ivStays,
      @NonNull LinearLayout lnOverview, @NonNull ConstraintLayout rlImage,
      @NonNull RecyclerView rvCity, @NonNull RecyclerView rvDay1, @NonNull RecyclerView rvDay2,
      @NonNull RecyclerView rvDay3, @NonNull RecyclerView rvDay4, @NonNull RecyclerView rvDay5,
      @NonNull RecyclerView rvDay6, @NonNull RecyclerView rvDay7, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayoutDays, @NonNull MaterialTextView tvDay1,
      @NonNull MaterialTextView tvDay2, @NonNull MaterialTextView tvDay3,
      @NonNull MaterialTextView tvDay4, @NonNull MaterialTextView tvDay5,
      @NonNull MaterialTextView tvDay6, @NonNull MaterialTextView tvDay7,
      @NonNull MaterialTextView tvMonthTitle, @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.btnSaveItinerary = btnSaveItinerary;
    this.inclAppBar = inclAppBar;
    this.ivCity = ivCity;
    this.ivStays = ivStays;
    this.lnOverview = lnOverview;
    this.rlImage = rlImage;
    this.rvCity = rvCity;
    this.rvDay1 = rvDay1;
    this.rvDay2 = rvDay2;
    this.rvDay3 = rvDay3;
    this.rvDay4 = rvDay4;
    this.rvDay5 = rvDay5;
    this.rvDay6 = rvDay6;
    this.rvDay7 = rvDay7;
    this.tabLayout = tabLayout;
    this.tabLayoutDays = tabLayoutDays;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvMonthTitle = tvMonthTitle;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItineraryDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItineraryDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root instead of the parent. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_itinerary_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItineraryDetailsScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Lookups run top to bottom, and each one overwrites id before it is tried. The labelled block
    // is left either by the return at its end or by a break, and only the break reaches the throw.
    missingId: {
      id = R.id.btnSaveItinerary;
      MaterialButton btnSaveItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveItinerary == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested bind runs only after the included view was found, so a missing inclAppBar is
      // reported here. Anything thrown inside AppbarBinding.bind leaves this method before the
      // later ids are checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivCity;
      AppCompatImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.ivStays;
      FrameLayout ivStays = ViewBindings.findChildViewById(rootView, id);
      if (ivStays == null) {
        break missingId;
      }

      id = R.id.lnOverview;
      LinearLayout lnOverview = ViewBindings.findChildViewById(rootView, id);
      if (lnOverview == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rvCity;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      // The day lists are checked in ascending order. If rvDay3 and rvDay5 are both absent, the
      // exception names rvDay3, and no tab layout or text view is looked up.
      id = R.id.rvDay1;
      RecyclerView rvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay1 == null) {
        break missingId;
      }

      id = R.id.rvDay2;
      RecyclerView rvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay2 == null) {
        break missingId;
      }

      id = R.id.rvDay3;
      RecyclerView rvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay3 == null) {
        break missingId;
      }

      id = R.id.rvDay4;
      RecyclerView rvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay4 == null) {
        break missingId;
      }

      id = R.id.rvDay5;
      RecyclerView rvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay5 == null) {
        break missingId;
      }

      id = R.id.rvDay6;
      RecyclerView rvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay6 == null) {
        break missingId;
      }

      id = R.id.rvDay7;
      RecyclerView rvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (rvDay7 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutDays;
      TabLayout tabLayoutDays = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDays == null) {
        break missingId;
      }

      // The day labels follow both tab layouts. A missing tvDay1 is therefore reported only when
      // all eight lists and both tab layouts were found.
      id = R.id.tvDay1;
      MaterialTextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      MaterialTextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      MaterialTextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      MaterialTextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      MaterialTextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      MaterialTextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tvDay7;
      MaterialTextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      MaterialTextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order exactly. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentItineraryDetailsScreenBinding((LinearLayout) rootView, btnSaveItinerary,
          binding_inclAppBar, ivCity, ivStays, lnOverview, rlImage, rvCity, rvDay1, rvDay2, rvDay3,
          rvDay4, rvDay5, rvDay6, rvDay7, tabLayout, tabLayoutDays, tvDay1, tvDay2, tvDay3, tvDay4,
          tvDay5, tvDay6, tvDay7, tvMonthTitle, tvNoRecordFound);
    }
    // Only a break reaches this line, so id holds the most recently assigned id, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
