/*
 * Typed handle for the row_my_itinerary layout, exposing the ivEdit and ivItinerary image views
 * and the tvCityName, tvDays and tvTitle text views. Inflation goes through
 * ViewDataBinding.inflateInternal for that layout, and bind attaches to a view inflated elsewhere.
 * Each short overload supplies DataBindingUtil's default component and forwards to the deprecated
 * overload that takes an explicit component.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public abstract class RowMyItineraryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivItinerary;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views passed in by the concrete subclass after the base class has registered
   * _root and the local field count.
   */
  protected RowMyItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEdit, AppCompatImageView ivItinerary, TextView tvCityName,
      TextView tvDays, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivItinerary = ivItinerary;
    this.tvCityName = tvCityName;
    this.tvDays = tvDays;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowMyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters, and the
    // caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowMyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMyItineraryBinding>inflateInternal(inflater, R.layout.row_my_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static RowMyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowMyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMyItineraryBinding>inflateInternal(inflater, R.layout.row_my_itinerary, null, false, component);
  }

  public static RowMyItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMyItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from row_my_itinerary.
    return (RowMyItineraryBinding)bind(component, view, R.layout.row_my_itinerary);
  }
}
