/*
 * Holds typed references to the views of the fragment_more_screen layout, so callers reach each
 * view through a field instead of searching by id. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up every required child, wraps the included app bar in its
 * own AppbarBinding, and only then builds the object through the private constructor. If any child
 * is absent, bind throws before an instance exists, so every public field of a returned object is
 * non-null and final. getRoot returns the RelativeLayout that callers place on screen.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

/**
 * One instance pairs a single inflated view tree with its children, and the fields point into the
 * tree that was passed to bind. They describe that tree only, so a newly inflated tree needs its
 * own binding.
 */
public final class FragmentMoreScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivAmbulance;

  @NonNull
  public final AppCompatImageView ivEmergency;

  @NonNull
  public final AppCompatImageView ivFire;

  @NonNull
  public final AppCompatImageView ivPolice;

  /**
   * Each ln field is found by the id of the same name. findChildViewById casts to the declared
   * type, so if the layout gave that id to another view class, bind would fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout lnBlogsAndResources;

  @NonNull
  public final LinearLayout lnBookmarks;

  @NonNull
  public final LinearLayout lnCities;

  @NonNull
  public final LinearLayout lnCurrency;

  @NonNull
  public final LinearLayout lnEats;

  @NonNull
  public final LinearLayout lnFun;

  @NonNull
  public final LinearLayout lnGettingAround;

  @NonNull
  public final LinearLayout lnGettingToAlbania;

  @NonNull
  public final LinearLayout lnMessage;

  @NonNull
  public final LinearLayout lnMyDocuments;

  @NonNull
  public final LinearLayout lnMyItineraries;

  @NonNull
  public final LinearLayout lnMyMemories;

  @NonNull
  public final LinearLayout lnMySaves;

  @NonNull
  public final LinearLayout lnMyTrip;

  @NonNull
  public final LinearLayout lnNature;

  @NonNull
  public final LinearLayout lnNotes;

  @NonNull
  public final LinearLayout lnOnlyInAlbania;

  @NonNull
  public final LinearLayout lnPhone;

  @NonNull
  public final LinearLayout lnStays;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null. It only stores the references, one per field.
   */
  private FragmentMoreScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull AppCompatImageView ivAmbulance,
      @NonNull AppCompatImageView ivEmergency, @NonNull AppCompatImageView ivFire,
      @NonNull AppCompatImageView ivPolice, @NonNull LinearLayout lnBlogsAndResources,
      @NonNull LinearLayout lnBookmarks, @NonNull LinearLayout lnCities,
      @NonNull LinearLayout lnCurrency, @NonNull LinearLayout lnEats, @NonNull LinearLayout lnFun,
      @NonNull LinearLayout lnGettingAround, @NonNull LinearLayout lnGettingToAlbania,
      @NonNull LinearLayout lnMessage, @NonNull LinearLayout lnMyDocuments,
      @NonNull LinearLayout lnMyItineraries, @NonNull LinearLayout lnMyMemories,
      @NonNull LinearLayout lnMySaves, @NonNull LinearLayout lnMyTrip, @NonNull LinearLayout lnNature,
      @NonNull LinearLayout lnNotes, @NonNull LinearLayout lnOnlyInAlbania,
      @NonNull LinearLayout lnPhone, @NonNull LinearLayout lnStays) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.ivAmbulance = ivAmbulance;
    this.ivEmergency = ivEmergency;
    this.ivFire = ivFire;
    this.ivPolice = ivPolice;
    this.lnBlogsAndResources = lnBlogsAndResources;
    this.lnBookmarks = lnBookmarks;
    this.lnCities = lnCities;
    this.lnCurrency = lnCurrency;
    this.lnEats = lnEats;
    this.lnFun = lnFun;
    this.lnGettingAround = lnGettingAround;
    this.lnGettingToAlbania = lnGettingToAlbania;
    this.lnMessage = lnMessage;
    this.lnMyDocuments = lnMyDocuments;
    this.lnMyItineraries = lnMyItineraries;
    this.lnMyMemories = lnMyMemories;
    this.lnMySaves = lnMySaves;
    this.lnMyTrip = lnMyTrip;
    this.lnNature = lnNature;
    this.lnNotes = lnNotes;
    this.lnOnlyInAlbania = lnOnlyInAlbania;
    this.lnPhone = lnPhone;
    this.lnStays = lnStays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters. Attaching is
    // done separately below, because inflating with attachment would return the parent instead of
    // this layout's root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.fragment_more_screen, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it. Reaching
    // the return inside means every view was found.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The included app bar is bound as soon as it is found, so any failure from
      // AppbarBinding.bind surfaces before the remaining lookups run.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      // Lookups run in this order and stop at the first gap. For example, if both ivFire and
      // lnStays are absent, id still equals R.id.ivFire when the block exits, so only ivFire is
      // named in the error.
      id = R.id.ivAmbulance;
      AppCompatImageView ivAmbulance = ViewBindings.findChildViewById(rootView, id);
      if (ivAmbulance == null) {
        break missingId;
      }

      id = R.id.ivEmergency;
      AppCompatImageView ivEmergency = ViewBindings.findChildViewById(rootView, id);
      if (ivEmergency == null) {
        break missingId;
      }

      id = R.id.ivFire;
      AppCompatImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.ivPolice;
      AppCompatImageView ivPolice = ViewBindings.findChildViewById(rootView, id);
      if (ivPolice == null) {
        break missingId;
      }

      id = R.id.lnBlogsAndResources;
      LinearLayout lnBlogsAndResources = ViewBindings.findChildViewById(rootView, id);
      if (lnBlogsAndResources == null) {
        break missingId;
      }

      id = R.id.lnBookmarks;
      LinearLayout lnBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (lnBookmarks == null) {
        break missingId;
      }

      id = R.id.lnCities;
      LinearLayout lnCities = ViewBindings.findChildViewById(rootView, id);
      if (lnCities == null) {
        break missingId;
      }

      id = R.id.lnCurrency;
      LinearLayout lnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lnCurrency == null) {
        break missingId;
      }

      id = R.id.lnEats;
      LinearLayout lnEats = ViewBindings.findChildViewById(rootView, id);
      if (lnEats == null) {
        break missingId;
      }

      id = R.id.lnFun;
      LinearLayout lnFun = ViewBindings.findChildViewById(rootView, id);
      if (lnFun == null) {
        break missingId;
      }

      id = R.id.lnGettingAround;
      LinearLayout lnGettingAround = ViewBindings.findChildViewById(rootView, id);
      if (lnGettingAround == null) {
        break missingId;
      }

      id = R.id.lnGettingToAlbania;
      LinearLayout lnGettingToAlbania = ViewBindings.findChildViewById(rootView, id);
      if (lnGettingToAlbania == null) {
        break missingId;
      }

      id = R.id.lnMessage;
      LinearLayout lnMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnMessage == null) {
        break missingId;
      }

      id = R.id.lnMyDocuments;
      LinearLayout lnMyDocuments = ViewBindings.findChildViewById(rootView, id);
      if (lnMyDocuments == null) {
        break missingId;
      }

      id = R.id.lnMyItineraries;
      LinearLayout lnMyItineraries = ViewBindings.findChildViewById(rootView, id);
      if (lnMyItineraries == null) {
        break missingId;
      }

      id = R.id.lnMyMemories;
      LinearLayout lnMyMemories = ViewBindings.findChildViewById(rootView, id);
      if (lnMyMemories == null) {
        break missingId;
      }

      id = R.id.lnMySaves;
      LinearLayout lnMySaves = ViewBindings.findChildViewById(rootView, id);
      if (lnMySaves == null) {
        break missingId;
      }

      id = R.id.lnMyTrip;
      LinearLayout lnMyTrip = ViewBindings.findChildViewById(rootView, id);
      if (lnMyTrip == null) {
        break missingId;
      }

      id = R.id.lnNature;
      LinearLayout lnNature = ViewBindings.findChildViewById(rootView, id);
      if (lnNature == null) {
        break missingId;
      }

      id = R.id.lnNotes;
      LinearLayout lnNotes = ViewBindings.findChildViewById(rootView, id);
      if (lnNotes == null) {
        break missingId;
      }

      id = R.id.lnOnlyInAlbania;
      LinearLayout lnOnlyInAlbania = ViewBindings.findChildViewById(rootView, id);
      if (lnOnlyInAlbania == null) {
        break missingId;
      }

      id = R.id.lnPhone;
      LinearLayout lnPhone = ViewBindings.findChildViewById(rootView, id);
      if (lnPhone == null) {
        break missingId;
      }

      id = R.id.lnStays;
      LinearLayout lnStays = ViewBindings.findChildViewById(rootView, id);
      if (lnStays == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout. It runs only
      // after all children have been found, so a wrong root type shows up as a ClassCastException
      // here.
      return new FragmentMoreScreenBinding((RelativeLayout) rootView, binding_inclAppBar, ivAmbulance,
          ivEmergency, ivFire, ivPolice, lnBlogsAndResources, lnBookmarks, lnCities, lnCurrency,
          lnEats, lnFun, lnGettingAround, lnGettingToAlbania, lnMessage, lnMyDocuments,
          lnMyItineraries, lnMyMemories, lnMySaves, lnMyTrip, lnNature, lnNotes, lnOnlyInAlbania,
          lnPhone, lnStays);
    }
    // getResourceName turns the id from the failed lookup into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
