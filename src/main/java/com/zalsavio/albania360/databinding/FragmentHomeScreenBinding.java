/*
 * Holds typed references to the views of the fragment_home_screen layout, so calling code can
 * reach them without doing its own lookups. Either inflate overload turns the layout into a view
 * tree and hands its root to bind. bind finds each required view by id and passes them all to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Every field
 * is final and set once, so one binding stays tied to exactly one inflated tree. The included app
 * bar is held as a nested AppbarBinding rather than as a plain view.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Final, with a private constructor, so every instance comes from bind and has passed its full
 * lookup; there is no way to build one with some views left out.
 */
public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * The tree's root, kept private and exposed through getRoot; bind casts the view it is given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null by construction: bind returns an instance only
   * after each of its 36 lookups has succeeded.
   */
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final MaterialTextView etSearch;

  @NonNull
  public final ImageView imgWeather1;

  @NonNull
  public final ImageView imgWeather2;

  @NonNull
  public final ImageView imgWeather3;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by R.id.inclAppBar
   * and wraps it with AppbarBinding.bind, so views inside the include are reached through this
   * object.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivGiveAway;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final LinearLayout lnCity;

  @NonNull
  public final LinearLayout lnCityNotSelect;

  /**
   * Typed MaterialCardView, as is lnPlanningVisingArbania, while every other ln field is a
   * LinearLayout.
   */
  @NonNull
  public final MaterialCardView lnCurrentlyInArbania;

  @NonNull
  public final LinearLayout lnLatestBlogs;

  @NonNull
  public final MaterialCardView lnPlanningVisingArbania;

  @NonNull
  public final LinearLayout lnSearch;

  @NonNull
  public final LinearLayout lnVisitAlbania;

  @NonNull
  public final LinearLayout lnWeather;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * This binding sets no adapter or layout manager on either RecyclerView; they start with
   * whatever the layout declares, and calling code must configure them.
   */
  @NonNull
  public final RecyclerView rvBlogResource;

  @NonNull
  public final RecyclerView rvNearBy;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvCountOfDays;

  @NonNull
  public final MaterialTextView tvCountOfPlanVisit;

  @NonNull
  public final MaterialTextView tvCurrentlyInAlbania;

  /**
   * tvDay1 to tvDay3, tvTemp1 to tvTemp3 and imgWeather1 to imgWeather3 share the suffixes 1 to 3,
   * but only their names link them; nothing here groups them.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final MaterialTextView tvLatestBlogs;

  @NonNull
  public final MaterialTextView tvNearBy;

  @NonNull
  public final MaterialTextView tvPlanningToVisit;

  @NonNull
  public final TextView tvSelectCity;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTemp2;

  @NonNull
  public final TextView tvTemp3;

  /**
   * Private, so bind is its only caller; it stores each argument as given and checks nothing,
   * relying on bind to have rejected nulls. Many parameters share a type, so the argument order in
   * bind must match this list exactly, because a swap would still compile.
   */
  private FragmentHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout clMap,
      @NonNull MaterialTextView etSearch, @NonNull ImageView imgWeather1,
      @NonNull ImageView imgWeather2, @NonNull ImageView imgWeather3,
      @NonNull AppbarBinding inclAppBar, @NonNull AppCompatImageView ivGiveAway,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull LinearLayout lnCity, @NonNull LinearLayout lnCityNotSelect,
      @NonNull MaterialCardView lnCurrentlyInArbania, @NonNull LinearLayout lnLatestBlogs,
      @NonNull MaterialCardView lnPlanningVisingArbania, @NonNull LinearLayout lnSearch,
      @NonNull LinearLayout lnVisitAlbania, @NonNull LinearLayout lnWeather,
      @NonNull FrameLayout mapContainer, @NonNull RecyclerView rvBlogResource,
      @NonNull RecyclerView rvNearBy, @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvCity,
      @NonNull MaterialTextView tvCountOfDays, @NonNull MaterialTextView tvCountOfPlanVisit,
      @NonNull MaterialTextView tvCurrentlyInAlbania, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull MaterialTextView tvLatestBlogs,
      @NonNull MaterialTextView tvNearBy, @NonNull MaterialTextView tvPlanningToVisit,
      @NonNull TextView tvSelectCity, @NonNull TextView tvTemp1, @NonNull TextView tvTemp2,
      @NonNull TextView tvTemp3) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clMap = clMap;
    this.etSearch = etSearch;
    this.imgWeather1 = imgWeather1;
    this.imgWeather2 = imgWeather2;
    this.imgWeather3 = imgWeather3;
    this.inclAppBar = inclAppBar;
    this.ivGiveAway = ivGiveAway;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lnCity = lnCity;
    this.lnCityNotSelect = lnCityNotSelect;
    this.lnCurrentlyInArbania = lnCurrentlyInArbania;
    this.lnLatestBlogs = lnLatestBlogs;
    this.lnPlanningVisingArbania = lnPlanningVisingArbania;
    this.lnSearch = lnSearch;
    this.lnVisitAlbania = lnVisitAlbania;
    this.lnWeather = lnWeather;
    this.mapContainer = mapContainer;
    this.rvBlogResource = rvBlogResource;
    this.rvNearBy = rvNearBy;
    this.tabLayout = tabLayout;
    this.tvCity = tvCity;
    this.tvCountOfDays = tvCountOfDays;
    this.tvCountOfPlanVisit = tvCountOfPlanVisit;
    this.tvCurrentlyInAlbania = tvCurrentlyInAlbania;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvLatestBlogs = tvLatestBlogs;
    this.tvNearBy = tvNearBy;
    this.tvPlanningToVisit = tvPlanningToVisit;
    this.tvSelectCity = tvSelectCity;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.tvTemp3 = tvTemp3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call: the root that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent only supplies layout
    // params here, and attaching is done below with addView, so the returned View is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree whose root is a RelativeLayout and which has all required ids under it. The
   * result is either a fully populated binding or a thrown exception; null is never returned.
   */
  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // The labeled block serves as a single exit for failures. Any break skips the return and falls
    // through to the throw, and at that point id still holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById is generic, so the declared local type drives the cast. A view of
      // another class under this id fails here with ClassCastException rather than with the
      // missing-view message.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The lookup order fixes which id gets reported when several are missing: only the first one
      // in this sequence is named.
      id = R.id.clMap;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.etSearch;
      MaterialTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgWeather1;
      ImageView imgWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (imgWeather1 == null) {
        break missingId;
      }

      id = R.id.imgWeather2;
      ImageView imgWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (imgWeather2 == null) {
        break missingId;
      }

      id = R.id.imgWeather3;
      ImageView imgWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (imgWeather3 == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      // Kept as a plain View and then handed to AppbarBinding.bind; the binding object it returns
      // is what gets stored, not this view.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivGiveAway;
      AppCompatImageView ivGiveAway = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveAway == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lnCity;
      LinearLayout lnCity = ViewBindings.findChildViewById(rootView, id);
      if (lnCity == null) {
        break missingId;
      }

      id = R.id.lnCityNotSelect;
      LinearLayout lnCityNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (lnCityNotSelect == null) {
        break missingId;
      }

      id = R.id.lnCurrentlyInArbania;
      MaterialCardView lnCurrentlyInArbania = ViewBindings.findChildViewById(rootView, id);
      if (lnCurrentlyInArbania == null) {
        break missingId;
      }

      id = R.id.lnLatestBlogs;
      LinearLayout lnLatestBlogs = ViewBindings.findChildViewById(rootView, id);
      if (lnLatestBlogs == null) {
        break missingId;
      }

      id = R.id.lnPlanningVisingArbania;
      MaterialCardView lnPlanningVisingArbania = ViewBindings.findChildViewById(rootView, id);
      if (lnPlanningVisingArbania == null) {
        break missingId;
      }

      id = R.id.lnSearch;
      LinearLayout lnSearch = ViewBindings.findChildViewById(rootView, id);
      if (lnSearch == null) {
        break missingId;
      }

      id = R.id.lnVisitAlbania;
      LinearLayout lnVisitAlbania = ViewBindings.findChildViewById(rootView, id);
      if (lnVisitAlbania == null) {
        break missingId;
      }

      id = R.id.lnWeather;
      LinearLayout lnWeather = ViewBindings.findChildViewById(rootView, id);
      if (lnWeather == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rvBlogResource;
      RecyclerView rvBlogResource = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogResource == null) {
        break missingId;
      }

      id = R.id.rvNearBy;
      RecyclerView rvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (rvNearBy == null) {
        break missingId;
      }

      // This id is spelled tab_layout, unlike the camel-case ids around it, so the layout must use
      // that exact name for the lookup to succeed.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      MaterialTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvLatestBlogs;
      MaterialTextView tvLatestBlogs = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestBlogs == null) {
        break missingId;
      }

      id = R.id.tvNearBy;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tvPlanningToVisit;
      MaterialTextView tvPlanningToVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanningToVisit == null) {
        break missingId;
      }

      id = R.id.tvSelectCity;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      id = R.id.tvTemp1;
      TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.tvTemp2;
      TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp2 == null) {
        break missingId;
      }

      id = R.id.tvTemp3;
      TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a RelativeLayout, and that check comes only after all the child views have been
      // found.
      return new FragmentHomeScreenBinding((RelativeLayout) rootView, btnContinue, clMap, etSearch,
          imgWeather1, imgWeather2, imgWeather3, binding_inclAppBar, ivGiveAway, ivNext, ivPrevious,
          lnCity, lnCityNotSelect, lnCurrentlyInArbania, lnLatestBlogs, lnPlanningVisingArbania,
          lnSearch, lnVisitAlbania, lnWeather, mapContainer, rvBlogResource, rvNearBy, tabLayout,
          tvCity, tvCountOfDays, tvCountOfPlanVisit, tvCurrentlyInAlbania, tvDay1, tvDay2, tvDay3,
          tvLatestBlogs, tvNearBy, tvPlanningToVisit, tvSelectCity, tvTemp1, tvTemp2, tvTemp3);
    }
    // Worked example: if tvDay2 alone is absent, the block exits with id equal to R.id.tvDay2.
    // getResourceName then gives its full name in package:id/tvDay2 form, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that want to handle a layout without a
    // required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
