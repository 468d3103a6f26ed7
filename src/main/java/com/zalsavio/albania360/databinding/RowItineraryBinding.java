/*
 * Collects five views of the row_itinerary layout as final fields: a CardView, a check image, an
 * image named ivMemories, and distance and title text views. Callers either inflate the layout
 * through the inflate overloads or wrap an already inflated tree through bind. Overloads without a
 * component argument insert DataBindingUtil's default component, so every route ends in a
 * ViewDataBinding helper called with R.layout.row_itinerary.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public abstract class RowItineraryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in field declaration order and each is assigned once. The root and local field
   * count go straight to ViewDataBinding.
   */
  protected RowItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, ImageView ivCheck, AppCompatImageView ivMemories, TextView tvDistance,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.ivCheck = ivCheck;
    this.ivMemories = ivMemories;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
  }

  /**
   * Root and attachToRoot behave as in LayoutInflater: a non-null root supplies layout params, and
   * true also adds the row to it.
   */
  @NonNull
  public static RowItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowItineraryBinding>inflateInternal(inflater, R.layout.row_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static RowItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowItineraryBinding>inflateInternal(inflater, R.layout.row_itinerary, null, false, component);
  }

  public static RowItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper is told the view belongs to row_itinerary, and its general result is cast to this
    // class.
    return (RowItineraryBinding)bind(component, view, R.layout.row_itinerary);
  }
}
