/*
 * Wraps a RelativeLayout screen in an object whose public final fields point at its included app
 * bar, RecyclerView, TabLayout and MaterialTextView. Either inflate overload builds the view tree
 * and passes its top view to bind. bind looks up each child by id in a fixed order and builds the
 * object only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFunScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  /**
   * Private, so bind is the only caller in this class, and it reaches this point only after every
   * lookup returned non-null.
   */
  private FragmentFunScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvFun,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.rvFun = rvFun;
    this.tabLayout = tabLayout;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own top view,
    // which is what bind needs; attaching is then done by hand below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fun_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.rvFun;
      RecyclerView rvFun = ViewBindings.findChildViewById(rootView, id);
      if (rvFun == null) {
        break missingId;
      }

      // The resource id is tab_layout while the field is tabLayout, so a missing tab bar is
      // reported under the name tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentFunScreenBinding((RelativeLayout) rootView, binding_inclAppBar, rvFun,
          tabLayout, tvNoRecordFound);
    }
    // Example: if rvFun is absent, id still holds R.id.rvFun and no later lookup runs.
    // getResourceName then yields the package-qualified name ending in id/rvFun, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
