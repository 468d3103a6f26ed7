/*
 * Binds a LinearLayout screen holding a next button, an included app bar, four LinearLayout rows
 * and four text views. inflate produces the view tree and hands its top view to bind. bind checks
 * ten ids in order and wraps the include in an AppbarBinding. It either calls the private
 * constructor or throws a NullPointerException naming the first missing id.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGeneratePlanScreen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * lnNo and lnYes are bound as two separate rows with their own ids. This class keeps no
   * selection state between them.
   */
  @NonNull
  public final LinearLayout lnNo;

  @NonNull
  public final LinearLayout lnSelectCar;

  @NonNull
  public final LinearLayout lnSelectDays;

  @NonNull
  public final LinearLayout lnYes;

  /**
   * tvDayTitle and tvTransportTitle are MaterialTextViews, while tvDays and tvSelectCar are plain
   * TextViews. bind's lookups assign with these exact types.
   */
  @NonNull
  public final MaterialTextView tvDayTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvSelectCar;

  @NonNull
  public final MaterialTextView tvTransportTitle;

  /**
   * Reached only from bind, after all ten lookups succeed. Arguments are matched by position, so
   * same-typed rows or text views must stay in the order listed here.
   */
  private FragmentGeneratePlanScreen2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnNo,
      @NonNull LinearLayout lnSelectCar, @NonNull LinearLayout lnSelectDays,
      @NonNull LinearLayout lnYes, @NonNull MaterialTextView tvDayTitle, @NonNull TextView tvDays,
      @NonNull TextView tvSelectCar, @NonNull MaterialTextView tvTransportTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.inclAppBar = inclAppBar;
    this.lnNo = lnNo;
    this.lnSelectCar = lnSelectCar;
    this.lnSelectDays = lnSelectDays;
    this.lnYes = lnYes;
    this.tvDayTitle = tvDayTitle;
    this.tvDays = tvDays;
    this.tvSelectCar = tvSelectCar;
    this.tvTransportTitle = tvTransportTitle;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratePlanScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratePlanScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false so that bind receives the layout's own top
    // view. The following addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_plan_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratePlanScreen2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The check order here decides which id the exception reports. With btnNext and lnYes both
      // missing, only btnNext is named.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested binding is created before lnNo and later ids are checked, so any failure inside
      // it surfaces before those lookups run.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.lnNo;
      LinearLayout lnNo = ViewBindings.findChildViewById(rootView, id);
      if (lnNo == null) {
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

      id = R.id.lnYes;
      LinearLayout lnYes = ViewBindings.findChildViewById(rootView, id);
      if (lnYes == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to MaterialTextView happens at this
      // assignment. A plain TextView with this id would throw ClassCastException.
      id = R.id.tvDayTitle;
      MaterialTextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvSelectCar;
      TextView tvSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCar == null) {
        break missingId;
      }

      id = R.id.tvTransportTitle;
      MaterialTextView tvTransportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportTitle == null) {
        break missingId;
      }

      return new FragmentGeneratePlanScreen2Binding((LinearLayout) rootView, btnNext,
          binding_inclAppBar, lnNo, lnSelectCar, lnSelectDays, lnYes, tvDayTitle, tvDays,
          tvSelectCar, tvTransportTitle);
    }
    // Example: if only tvTransportTitle is missing, id was last set to R.id.tvTransportTitle. The
    // message then reads the fixed prefix followed by package:id/tvTransportTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
