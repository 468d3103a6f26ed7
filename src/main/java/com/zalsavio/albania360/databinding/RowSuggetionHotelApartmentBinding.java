/*
 * Typed handle for the row_suggetion_hotel_apartment layout, holding the ivMemories and ivSave
 * image views, the rlImage RelativeLayout and the tvTitle text view. Rows are made with the static
 * inflate overloads, which resolve to ViewDataBinding.inflateInternal for that layout, or are
 * wrapped afterwards with bind. Every overload without a component passes DataBindingUtil's
 * default component to the deprecated variant.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public abstract class RowSuggetionHotelApartmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives ivMemories, ivSave, rlImage and tvTitle from the concrete subclass in that order;
   * swapping the two AppCompatImageView arguments would still compile but point each field at the
   * other view.
   */
  protected RowSuggetionHotelApartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivMemories, AppCompatImageView ivSave,
      RelativeLayout rlImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
    this.ivSave = ivSave;
    this.rlImage = rlImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowSuggetionHotelApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate shortcuts route through the deprecated overloads, so any change to how the row
    // is inflated belongs there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSuggetionHotelApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSuggetionHotelApartmentBinding>inflateInternal(inflater, R.layout.row_suggetion_hotel_apartment, root, attachToRoot, component);
  }

  @NonNull
  public static RowSuggetionHotelApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSuggetionHotelApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached variant, using a null parent and attachToRoot false.
    return ViewDataBinding.<RowSuggetionHotelApartmentBinding>inflateInternal(inflater, R.layout.row_suggetion_hotel_apartment, null, false, component);
  }

  public static RowSuggetionHotelApartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSuggetionHotelApartmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast to this type after the library finds the binding for the layout on view.
    return (RowSuggetionHotelApartmentBinding)bind(component, view, R.layout.row_suggetion_hotel_apartment);
  }
}
