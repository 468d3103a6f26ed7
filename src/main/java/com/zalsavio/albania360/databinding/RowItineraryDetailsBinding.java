/*
 * Holds the views of the row_itinerary_details layout: a banner image and four Material text views
 * for category, name, slot and subcategory. A binding is obtained either by inflating that layout
 * with one of the inflate overloads or by wrapping an inflated view with bind. Overloads that lack
 * a component argument look up DataBindingUtil's default component and delegate. Each operation
 * therefore has one place where the layout id and component are passed to ViewDataBinding.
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

public abstract class RowItineraryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBannerImage;

  @NonNull
  public final MaterialTextView tvCategoryName;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvSlotName;

  @NonNull
  public final MaterialTextView tvSubCategoryName;

  /**
   * Called only by a subclass, with the views already found in the tree. Each view goes into a
   * final field once, and the first three arguments are handed on to ViewDataBinding.
   */
  protected RowItineraryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBannerImage, MaterialTextView tvCategoryName, MaterialTextView tvName,
      MaterialTextView tvSlotName, MaterialTextView tvSubCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerImage = ivBannerImage;
    this.tvCategoryName = tvCategoryName;
    this.tvName = tvName;
    this.tvSlotName = tvSlotName;
    this.tvSubCategoryName = tvSubCategoryName;
  }

  @NonNull
  public static RowItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowItineraryDetailsBinding>inflateInternal(inflater, R.layout.row_itinerary_details, root, attachToRoot, component);
  }

  @NonNull
  public static RowItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and LayoutInflater ignores the layout_
    // attributes on its root element.
    return ViewDataBinding.<RowItineraryDetailsBinding>inflateInternal(inflater, R.layout.row_itinerary_details, null, false, component);
  }

  public static RowItineraryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItineraryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowItineraryDetailsBinding)bind(component, view, R.layout.row_itinerary_details);
  }
}
