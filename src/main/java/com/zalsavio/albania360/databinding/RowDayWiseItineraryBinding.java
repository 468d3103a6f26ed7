/*
 * Holds typed references for the row_day_wise_itinerary layout: six RecyclerView lists and six
 * MaterialTextView labels. The static inflate and bind methods pass
 * R.layout.row_day_wise_itinerary to ViewDataBinding, which builds the concrete subclass. The
 * constructor only records the views it is given, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowDayWiseItineraryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvActivity1;

  @NonNull
  public final RecyclerView rvActivity2;

  /**
   * In the Impl id table, rvAfternoon is numbered directly after tvLunch, just as rvEvening
   * follows tvDinner and rvNight follows tvDrinks.
   */
  @NonNull
  public final RecyclerView rvAfternoon;

  @NonNull
  public final RecyclerView rvEvening;

  @NonNull
  public final RecyclerView rvMorning;

  @NonNull
  public final RecyclerView rvNight;

  @NonNull
  public final MaterialTextView tvActivity1;

  @NonNull
  public final MaterialTextView tvActivity2;

  @NonNull
  public final MaterialTextView tvDinner;

  @NonNull
  public final MaterialTextView tvDrinks;

  @NonNull
  public final MaterialTextView tvLunch;

  @NonNull
  public final MaterialTextView tvMorning;

  /**
   * Parameters are grouped by type, lists first and then labels, each group in alphabetical order.
   * This differs from the slot numbering in the Impl class, so a caller must map slots to
   * parameters one by one, since all lists share a type and all labels share a type.
   */
  protected RowDayWiseItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvActivity1, RecyclerView rvActivity2, RecyclerView rvAfternoon,
      RecyclerView rvEvening, RecyclerView rvMorning, RecyclerView rvNight,
      MaterialTextView tvActivity1, MaterialTextView tvActivity2, MaterialTextView tvDinner,
      MaterialTextView tvDrinks, MaterialTextView tvLunch, MaterialTextView tvMorning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActivity1 = rvActivity1;
    this.rvActivity2 = rvActivity2;
    this.rvAfternoon = rvAfternoon;
    this.rvEvening = rvEvening;
    this.rvMorning = rvMorning;
    this.rvNight = rvNight;
    this.tvActivity1 = tvActivity1;
    this.tvActivity2 = tvActivity2;
    this.tvDinner = tvDinner;
    this.tvDrinks = tvDrinks;
    this.tvLunch = tvLunch;
    this.tvMorning = tvMorning;
  }

  @NonNull
  public static RowDayWiseItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDayWiseItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, with attachToRoot true, receives the inflated layout.
    return ViewDataBinding.<RowDayWiseItineraryBinding>inflateInternal(inflater, R.layout.row_day_wise_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static RowDayWiseItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDayWiseItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root.
    return ViewDataBinding.<RowDayWiseItineraryBinding>inflateInternal(inflater, R.layout.row_day_wise_itinerary, null, false, component);
  }

  public static RowDayWiseItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDayWiseItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a row_day_wise_itinerary layout, since that id
    // selects the binding type.
    return (RowDayWiseItineraryBinding)bind(component, view, R.layout.row_day_wise_itinerary);
  }
}
