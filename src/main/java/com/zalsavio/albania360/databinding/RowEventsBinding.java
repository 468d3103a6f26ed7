/*
 * Wraps the row_events layout, giving direct access to a CardView, an image view named ivMemories
 * and a title text view. The inflate overloads create the row from the layout resource, and the
 * bind overloads adopt an existing view. The overloads lacking a component argument supply
 * DataBindingUtil's default component and forward, so all of them reach ViewDataBinding's helpers
 * with R.layout.row_events.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public abstract class RowEventsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view found in the inflated tree once and passes the component, root and local
   * field count on to ViewDataBinding.
   */
  protected RowEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, AppCompatImageView ivMemories, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.ivMemories = ivMemories;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowEventsBinding>inflateInternal(inflater, R.layout.row_events, root, attachToRoot, component);
  }

  @NonNull
  public static RowEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false here, so the row is created detached. LayoutInflater
    // then has no parent to turn the layout_ attributes of the row's root element into layout
    // params.
    return ViewDataBinding.<RowEventsBinding>inflateInternal(inflater, R.layout.row_events, null, false, component);
  }

  public static RowEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowEventsBinding)bind(component, view, R.layout.row_events);
  }
}
