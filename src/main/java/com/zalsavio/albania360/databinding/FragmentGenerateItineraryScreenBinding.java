/*
 * Binds the LinearLayout screen used to start itinerary generation: a next button, an
 * AppCompatEditText, an included app bar, four LinearLayout rows and seven text views. inflate
 * creates the tree and passes its top view to bind. bind looks up fourteen ids in order and wraps
 * the include in an AppbarBinding. It then builds the object or throws a NullPointerException
 * naming the first missing id. The fields are public and final, so callers use the views directly
 * and cannot reassign them.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGenerateItineraryScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The only editable view in this binding; the other children are buttons, rows and text views.
   */
  @NonNull
  public final AppCompatEditText etTrip;

  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * The name lnSelecCity is also the resource id, so bind looks up R.id.lnSelecCity. A layout that
   * spells this id differently fails at this lookup.
   */
  @NonNull
  public final LinearLayout lnSelecCity;

  @NonNull
  public final LinearLayout lnSelectCar;

  @NonNull
  public final LinearLayout lnSelectDays;

  @NonNull
  public final LinearLayout lnSelectMonth;

  /**
   * tvCar is typed as MaterialTextView while tvSelectCar is a plain TextView. Each field's type
   * must match, or be a supertype of, the view the layout puts at that id.
   */
  @NonNull
  public final MaterialTextView tvCar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelectCar;

  @NonNull
  public final MaterialTextView tvSelectDays;

  @NonNull
  public final MaterialTextView tvSelectMonth;

  /**
   * Fifteen parameters, many of the same type, are assigned one-to-one. The argument order in bind
   * must follow this list, or views land in the wrong fields without a compile error.
   */
  private FragmentGenerateItineraryScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull AppCompatEditText etTrip,
      @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnSelecCity,
      @NonNull LinearLayout lnSelectCar, @NonNull LinearLayout lnSelectDays,
      @NonNull LinearLayout lnSelectMonth, @NonNull MaterialTextView tvCar,
      @NonNull TextView tvCity, @NonNull TextView tvDays, @NonNull TextView tvMonth,
      @NonNull TextView tvSelectCar, @NonNull MaterialTextView tvSelectDays,
      @NonNull MaterialTextView tvSelectMonth) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etTrip = etTrip;
    this.inclAppBar = inclAppBar;
    this.lnSelecCity = lnSelecCity;
    this.lnSelectCar = lnSelectCar;
    this.lnSelectDays = lnSelectDays;
    this.lnSelectMonth = lnSelectMonth;
    this.tvCar = tvCar;
    this.tvCity = tvCity;
    this.tvDays = tvDays;
    this.tvMonth = tvMonth;
    this.tvSelectCar = tvSelectCar;
    this.tvSelectDays = tvSelectDays;
    this.tvSelectMonth = tvSelectMonth;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached tree whose top view has no
    // parent-resolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateItineraryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so that it returns the layout's top view
    // rather than the parent. The manual addView below requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_itinerary_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateItineraryScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // btnNext is checked first, so a missing button is reported even if later ids are also
      // absent.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etTrip;
      AppCompatEditText etTrip = ViewBindings.findChildViewById(rootView, id);
      if (etTrip == null) {
        break missingId;
      }

      // The include is found as a plain View, since its real type comes from the included layout,
      // and is then wrapped by AppbarBinding.bind.
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.lnSelecCity;
      LinearLayout lnSelecCity = ViewBindings.findChildViewById(rootView, id);
      if (lnSelecCity == null) {
        break missingId;
      }

      id = R.id.lnSelectCar;
      LinearLayout lnSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectCar == null) {
        break missingId;
      }

      id = R.id.lnSelectDays;
      LinearLayout lnSelectDays = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectDays == null) {
        break missingId;
      }

      id = R.id.lnSelectMonth;
      LinearLayout lnSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectMonth == null) {
        break missingId;
      }

      id = R.id.tvCar;
      MaterialTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The inferred target type here is TextView, so a MaterialTextView at this id also passes,
      // because it is a subclass of TextView.
      id = R.id.tvSelectCar;
      TextView tvSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCar == null) {
        break missingId;
      }

      id = R.id.tvSelectDays;
      MaterialTextView tvSelectDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDays == null) {
        break missingId;
      }

      id = R.id.tvSelectMonth;
      MaterialTextView tvSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMonth == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last. If the root has every child but is another
      // ViewGroup type, ClassCastException is thrown here, not the missing-view error.
      return new FragmentGenerateItineraryScreenBinding((LinearLayout) rootView, btnNext, etTrip,
          binding_inclAppBar, lnSelecCity, lnSelectCar, lnSelectDays, lnSelectMonth, tvCar, tvCity,
          tvDays, tvMonth, tvSelectCar, tvSelectDays, tvSelectMonth);
    }
    // Example: if tvSelectDays and tvSelectMonth are both missing, id holds R.id.tvSelectDays when
    // the break happens. Only that name, in package:id/tvSelectDays form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
