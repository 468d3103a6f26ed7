/*
 * Binds the fragment_plan_my_day_2_screen layout, a RelativeLayout tree, to typed fields: a
 * button, an edit text, an included app bar, three LinearLayouts and two text views. Both inflate
 * overloads end in bind. bind resolves each view by ID under the root and only then calls the
 * private constructor, so a caller never sees a partly filled binding. The app bar include is
 * stored as its own AppbarBinding rather than as a raw view.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlanMyDay2ScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatEditText etTrip;

  /**
   * Wraps the included app bar's root, so its inner views are reached through this nested binding.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final LinearLayout lnNo;

  @NonNull
  public final LinearLayout lnSelectCar;

  @NonNull
  public final LinearLayout lnYes;

  @NonNull
  public final TextView tvSelectCar;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentPlanMyDay2ScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatEditText etTrip,
      @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnNo,
      @NonNull LinearLayout lnSelectCar, @NonNull LinearLayout lnYes, @NonNull TextView tvSelectCar,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etTrip = etTrip;
    this.inclAppBar = inclAppBar;
    this.lnNo = lnNo;
    this.lnSelectCar = lnSelectCar;
    this.lnYes = lnYes;
    this.tvSelectCar = tvSelectCar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanMyDay2ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanMyDay2ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent. The
    // explicit addView then attaches it, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_plan_my_day_2_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanMyDay2ScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // The label and the later String can both be named missingId because Java keeps labels apart
    // from variables. Every null check below breaks out to the error path after this block.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etTrip;
      AppCompatEditText etTrip = ViewBindings.findChildViewById(rootView, id);
      if (etTrip == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // AppbarBinding.bind is applied to the include's root before lnNo is looked up, and the
      // stored value is that binding, not the view.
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

      id = R.id.lnYes;
      LinearLayout lnYes = ViewBindings.findChildViewById(rootView, id);
      if (lnYes == null) {
        break missingId;
      }

      id = R.id.tvSelectCar;
      TextView tvSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the root of the bound tree has that type. Another root
      // class throws ClassCastException even when all eight views were found.
      return new FragmentPlanMyDay2ScreenBinding((RelativeLayout) rootView, btnContinue, etTrip,
          binding_inclAppBar, lnNo, lnSelectCar, lnYes, tvSelectCar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
