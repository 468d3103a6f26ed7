/*
 * Gives typed access to the views of the fragment_eats_screen layout. Both inflate methods end in
 * bind, which looks up each required child by id, wraps the included app bar in an AppbarBinding
 * and stores everything in one instance whose fields never change afterwards. bind returns only
 * when every id is found and the root is a RelativeLayout; otherwise it throws, so no partly
 * filled binding is ever handed out.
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

public final class FragmentEatsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final RecyclerView rvStays;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  private FragmentEatsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvStays,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.rvStays = rvStays;
    this.tabLayout = tabLayout;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEatsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEatsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, because with attachToRoot true it would return
    // the parent instead of the layout's own root, and bind needs that root. Passing parent still
    // gives the root layout params from it. When attachToParent is true, parent must not be null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_eats_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEatsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.rvStays;
      // findChildViewById has a generic return type, so if a view with this id exists but is not a
      // RecyclerView, a ClassCastException is thrown here rather than reaching the null check.
      RecyclerView rvStays = ViewBindings.findChildViewById(rootView, id);
      if (rvStays == null) {
        break missingId;
      }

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

      // This cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentEatsScreenBinding((RelativeLayout) rootView, binding_inclAppBar, rvStays,
          tabLayout, tvNoRecordFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
