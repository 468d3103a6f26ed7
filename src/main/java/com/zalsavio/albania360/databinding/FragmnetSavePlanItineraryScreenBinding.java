/*
 * Binds a screen layout built from tabs, lists, containers, text views and an included app bar,
 * giving each a typed field. inflate creates the tree and hands the root to bind, which looks up
 * fourteen ids in sequence, wrapping the app-bar include in its own binding as soon as it is
 * found. The first id with no matching view stops bind, and it throws a NullPointerException that
 * names that id. An instance therefore exists only when the whole set was found, and its final
 * fields are shared references into the view tree, not copies.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmnetSavePlanItineraryScreenBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts to RelativeLayout, so another root class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivCity;

  /**
   * Declared as FrameLayout; the typed assignment in bind requires the view with this id to be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout ivStays;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final LinearLayout lnOverview;

  @NonNull
  public final LinearLayout lnSave;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Second TabLayout, separate from tabLayout; each has its own id and the two are not linked
   * here.
   */
  @NonNull
  public final TabLayout tabLayoutDays;

  @NonNull
  public final MaterialTextView tvMonthTitle;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  /**
   * Declared as LinearLayout, not a text view; bind assigns the found view to this type.
   */
  @NonNull
  public final LinearLayout tvShare;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private FragmnetSavePlanItineraryScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull AppCompatImageView ivCity,
      @NonNull FrameLayout ivStays, @NonNull LinearLayout lnBottom,
      @NonNull LinearLayout lnOverview, @NonNull LinearLayout lnSave,
      @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvCity,
      @NonNull RecyclerView rvDays, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayoutDays, @NonNull MaterialTextView tvMonthTitle,
      @NonNull MaterialTextView tvNoRecordFound, @NonNull LinearLayout tvShare) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.ivCity = ivCity;
    this.ivStays = ivStays;
    this.lnBottom = lnBottom;
    this.lnOverview = lnOverview;
    this.lnSave = lnSave;
    this.rlImage = rlImage;
    this.rvCity = rvCity;
    this.rvDays = rvDays;
    this.tabLayout = tabLayout;
    this.tabLayoutDays = tabLayoutDays;
    this.tvMonthTitle = tvMonthTitle;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetSavePlanItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetSavePlanItineraryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the inflater returns the layout root, which bind needs;
    // the manual addView below handles attaching.
    View root = inflater.inflate(R.layout.fragmnet_save_plan_itinerary_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetSavePlanItineraryScreenBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; the first null breaks out with id still set, so, for example, a
    // missing rvCity is reported even if rvDays is also missing.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, so its binding exists before the remaining
      // lookups run.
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

      id = R.id.lnBottom;
      LinearLayout lnBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.lnOverview;
      LinearLayout lnOverview = ViewBindings.findChildViewById(rootView, id);
      if (lnOverview == null) {
        break missingId;
      }

      id = R.id.lnSave;
      LinearLayout lnSave = ViewBindings.findChildViewById(rootView, id);
      if (lnSave == null) {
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

      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      // The resource id here is tab_layout while the field is tabLayout; renaming the id in the
      // layout requires changing this line.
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

      id = R.id.tvShare;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root is cast and every reference is stored in the new
      // binding.
      return new FragmnetSavePlanItineraryScreenBinding((RelativeLayout) rootView,
          binding_inclAppBar, ivCity, ivStays, lnBottom, lnOverview, lnSave, rlImage, rvCity, rvDays,
          tabLayout, tabLayoutDays, tvMonthTitle, tvNoRecordFound, tvShare);
    }
    // Builds the error text from the last id tried, e.g. com.zalsavio.albania360:id/tvShare when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
