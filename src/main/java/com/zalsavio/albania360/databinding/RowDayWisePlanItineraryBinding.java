/*
 * Holds typed references to the three views of the row_day_wise_plan_itinerary layout, so callers
 * don't need findViewById: an image view plus name and time text views. The static inflate
 * overloads build a new view tree from that layout. The bind overloads wrap a tree that already
 * exists. Each overload without a component argument fills in DataBindingUtil's default component
 * and forwards, so every path ends in a ViewDataBinding helper with the same layout id.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowDayWisePlanItineraryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBannerImage;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Only a concrete subclass can call this, since the class is abstract and the constructor
   * protected. It receives the views already located in the inflated tree and stores each once in
   * its final field. The binding component, root and local field count go to ViewDataBinding
   * untouched.
   */
  protected RowDayWisePlanItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBannerImage, MaterialTextView tvName, MaterialTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerImage = ivBannerImage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static RowDayWisePlanItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDayWisePlanItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowDayWisePlanItineraryBinding>inflateInternal(inflater, R.layout.row_day_wise_plan_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static RowDayWisePlanItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDayWisePlanItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row comes back detached, and LayoutInflater has
    // no parent from which to build layout params.
    return ViewDataBinding.<RowDayWisePlanItineraryBinding>inflateInternal(inflater, R.layout.row_day_wise_plan_itinerary, null, false, component);
  }

  public static RowDayWisePlanItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDayWisePlanItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowDayWisePlanItineraryBinding)bind(component, view, R.layout.row_day_wise_plan_itinerary);
  }
}
