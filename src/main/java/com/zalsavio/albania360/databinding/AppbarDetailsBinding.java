/*
 * Gives typed access to the five views with ids in appbar_details, either from a fresh inflation
 * or from a view that already exists. Every inflate overload ends in inflateInternal with
 * R.layout.appbar_details. The data binding runtime then builds the concrete subclass, which
 * supplies the views to the constructor below.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Data binding base for appbar_details, the toolbar of the details screens: a title and the chat,
 * save and share icons.
 */
public abstract class AppbarDetailsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null, so the layout must keep a view with each of
   * these ids.
   */
  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final MaterialToolbar materialToolBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field order, alphabetical, not the order of views in the layout;
   * subclasses must pass them in this order.
   */
  protected AppbarDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChat, ImageView imgSave, ImageView imgShare, MaterialToolbar materialToolBar,
      TextView tvTitle) {
    // AppbarDetailsBindingImpl passes 0 here because the layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChat = imgChat;
    this.imgSave = imgSave;
    this.imgShare = imgShare;
    this.materialToolBar = materialToolBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AppbarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters, and
    // root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppbarDetailsBinding>inflateInternal(inflater, R.layout.appbar_details, root, attachToRoot, component);
  }

  @NonNull
  public static AppbarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppbarDetailsBinding>inflateInternal(inflater, R.layout.appbar_details, null, false, component);
  }

  /**
   * Use this for a view inflated elsewhere, for example through an include; the default component
   * is supplied.
   */
  public static AppbarDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from appbar_details (an included app bar keeps the layout's root tag).
    return (AppbarDetailsBinding)bind(component, view, R.layout.appbar_details);
  }
}
