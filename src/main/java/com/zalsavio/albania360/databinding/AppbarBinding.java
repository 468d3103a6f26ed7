/*
 * Holds typed references to every view with an id in the appbar layout and offers the ways to
 * obtain them: inflate the layout fresh, with or without a parent, or bind a view that already
 * exists. The non-deprecated overloads pass the default binding component to the deprecated ones,
 * which hand the layout id to the data binding runtime. That runtime picks the concrete subclass
 * and runs its constructor with the views it found.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Data binding base for appbar, the toolbar included by most screens: a title, the person,
 * chat, save, share and more icons, the city picker and the cards that screens show or hide.
 */
public abstract class AppbarBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and marked non-null, so the layout must keep a view
   * with each of these ids.
   */
  @NonNull
  public final MaterialCardView cvBook;

  @NonNull
  public final MaterialCardView cvCity;

  @NonNull
  public final MaterialCardView cvCreateItenery;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout lnSelectCity;

  @NonNull
  public final MaterialToolbar materialToolBar;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field order, alphabetical, not the order of views in the layout;
   * subclasses must pass them in this order.
   */
  protected AppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvBook, MaterialCardView cvCity, MaterialCardView cvCreateItenery,
      ImageView imgChat, ImageView imgMore, ImageView imgPerson, ImageView imgSave,
      ImageView imgShare, LinearLayout lnSelectCity, MaterialToolbar materialToolBar,
      TextView tvCityName, TextView tvSave, TextView tvTitle) {
    // The count is the number of observed fields the layout tracks; AppbarBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBook = cvBook;
    this.cvCity = cvCity;
    this.cvCreateItenery = cvCreateItenery;
    this.imgChat = imgChat;
    this.imgMore = imgMore;
    this.imgPerson = imgPerson;
    this.imgSave = imgSave;
    this.imgShare = imgShare;
    this.lnSelectCity = lnSelectCity;
    this.materialToolBar = materialToolBar;
    this.tvCityName = tvCityName;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppbarBinding>inflateInternal(inflater, R.layout.appbar, root, attachToRoot, component);
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppbarBinding>inflateInternal(inflater, R.layout.appbar, null, false, component);
  }

  /**
   * For a view inflated elsewhere, such as the target of an include; the default component is
   * used.
   */
  public static AppbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from appbar (an included app bar keeps the layout's root tag).
    return (AppbarBinding)bind(component, view, R.layout.appbar);
  }
}
