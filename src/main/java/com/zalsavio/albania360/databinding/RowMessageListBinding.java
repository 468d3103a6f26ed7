/*
 * Typed handle for the row_message_list layout, holding its imgHost image view and the tvDate,
 * tvMessage and tvUserName text views. The static inflate methods create the view tree through
 * ViewDataBinding.inflateInternal and return the binding, while bind wraps a view that is already
 * inflated. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads, which do the work.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class RowMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imgHost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUserName;

  /**
   * Subclasses pass in the views already looked up from _root, and _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected RowMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imgHost, TextView tvDate, TextView tvMessage, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHost = imgHost;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMessageListBinding>inflateInternal(inflater, R.layout.row_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is returned detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<RowMessageListBinding>inflateInternal(inflater, R.layout.row_message_list, null, false, component);
  }

  public static RowMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for row_message_list on an existing view and casts it to this type.
    return (RowMessageListBinding)bind(component, view, R.layout.row_message_list);
  }
}
