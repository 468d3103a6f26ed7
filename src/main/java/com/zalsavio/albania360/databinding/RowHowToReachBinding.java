/*
 * Maps the row_how_to_reach layout to an image view and a text view named tvHotelName. New rows
 * come from the inflate overloads, and existing trees are wrapped by the bind overloads. Overloads
 * that take no component fetch DataBindingUtil's default component and hand off to the variant
 * that does, so layout id and component meet in a single call each.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowHowToReachBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final MaterialTextView tvHotelName;

  /**
   * Reachable only from a subclass. It stores the two views found in the inflated tree and passes
   * the binding component, root and local field count on to ViewDataBinding.
   */
  protected RowHowToReachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImage, MaterialTextView tvHotelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvHotelName = tvHotelName;
  }

  @NonNull
  public static RowHowToReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHowToReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowHowToReachBinding>inflateInternal(inflater, R.layout.row_how_to_reach, root, attachToRoot, component);
  }

  @NonNull
  public static RowHowToReachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHowToReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with a null root and no attachment, so the caller must add the returned root
    // view to a parent itself.
    return ViewDataBinding.<RowHowToReachBinding>inflateInternal(inflater, R.layout.row_how_to_reach, null, false, component);
  }

  public static RowHowToReachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowHowToReachBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowHowToReachBinding)bind(component, view, R.layout.row_how_to_reach);
  }
}
