/*
 * Binds the fragment_plantotrip_screen2 layout: a RelativeLayout root with a button, two image
 * views, a LinearLayout, a Spinner and four text views. It has no included binding, so every field
 * is a plain view reference. inflate creates the tree and calls bind, which locates all nine views
 * and builds the instance only when none is missing.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlantotripScreen2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateItinerary;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogin;

  @NonNull
  public final LinearLayout lnSelectCity;

  /**
   * The Spinner is stored as found; this binding sets no adapter or selection on it.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final MaterialTextView tvClickButton;

  @NonNull
  public final MaterialTextView tvExplore;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Only bind calls this, after confirming all nine references are non-null.
   */
  private FragmentPlantotripScreen2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGenerateItinerary, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLogin, @NonNull LinearLayout lnSelectCity,
      @NonNull Spinner spinner, @NonNull TextView tvCityName, @NonNull MaterialTextView tvClickButton,
      @NonNull MaterialTextView tvExplore, @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.btnGenerateItinerary = btnGenerateItinerary;
    this.ivBack = ivBack;
    this.ivLogin = ivLogin;
    this.lnSelectCity = lnSelectCity;
    this.spinner = spinner;
    this.tvCityName = tvCityName;
    this.tvClickButton = tvClickButton;
    this.tvExplore = tvExplore;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantotripScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantotripScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, so the returned View is the layout's
    // root. If attachToParent is true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plantotrip_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantotripScreen2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Every break leaves the block with id set to the view just searched for, which is the one the
    // error below names.
    missingId: {
      id = R.id.btnGenerateItinerary;
      MaterialButton btnGenerateItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateItinerary == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      AppCompatImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.lnSelectCity;
      LinearLayout lnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectCity == null) {
        break missingId;
      }

      // Found by the plain ID spinner; like the other views, it is searched among the children of
      // rootView, not rootView itself.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvClickButton;
      MaterialTextView tvClickButton = ViewBindings.findChildViewById(rootView, id);
      if (tvClickButton == null) {
        break missingId;
      }

      id = R.id.tvExplore;
      MaterialTextView tvExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvExplore == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The RelativeLayout cast relies on the type of the layout's root; a tree with another root
      // class throws ClassCastException.
      return new FragmentPlantotripScreen2Binding((RelativeLayout) rootView, btnGenerateItinerary,
          ivBack, ivLogin, lnSelectCity, spinner, tvCityName, tvClickButton, tvExplore, tvWelcome);
    }
    // For example, if ivLogin is absent after btnGenerateItinerary and ivBack were found, the
    // message ends with package:id/ivLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
