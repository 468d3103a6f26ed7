/*
 * Binds the row_future_event layout to three Material text views, for a date, an event description
 * and an event name. Callers inflate a new row through the inflate overloads or wrap an inflated
 * one through bind. When no component is passed, DataBindingUtil's default component is looked up
 * and forwarded, so both shapes share one code path per operation.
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
import com.google.android.material.textview.MaterialTextView;

public abstract class RowFutureEventBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvEventDesc;

  @NonNull
  public final MaterialTextView tvEventName;

  protected RowFutureEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvDate, MaterialTextView tvEventDesc, MaterialTextView tvEventName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvEventDesc = tvEventDesc;
    this.tvEventName = tvEventName;
  }

  /**
   * Passing a root lets LayoutInflater build the row's layout params from that parent. With
   * attachToRoot true, the row is also added to root.
   */
  @NonNull
  public static RowFutureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFutureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowFutureEventBinding>inflateInternal(inflater, R.layout.row_future_event, root, attachToRoot, component);
  }

  @NonNull
  public static RowFutureEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFutureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowFutureEventBinding>inflateInternal(inflater, R.layout.row_future_event, null, false, component);
  }

  /**
   * Use this on a view whose tree was inflated from row_future_event. The result is cast from the
   * general binding the helper returns.
   */
  public static RowFutureEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFutureEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowFutureEventBinding)bind(component, view, R.layout.row_future_event);
  }
}
