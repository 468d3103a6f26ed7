/*
 * Wraps a RelativeLayout screen with an included app bar, a RecyclerView, a TabLayout and a
 * MaterialTextView in an object of public final fields. inflate creates the tree, optionally
 * attaches it, and delegates to bind. bind finds each child by id and returns a fully populated
 * instance. If a child is absent, it throws a NullPointerException naming the first absent id.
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

public final class FragmentGettingAroundScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * The RecyclerView is bound under the id rvNature. A layout whose list uses another id fails
   * bind at this lookup.
   */
  @NonNull
  public final RecyclerView rvNature;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  /**
   * Private and called only from bind, after every lookup has returned a non-null view.
   */
  private FragmentGettingAroundScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvNature,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.rvNature = rvNature;
    this.tabLayout = tabLayout;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGettingAroundScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, because the parent is null and attach is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGettingAroundScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so that it returns the layout's top view for
    // bind. When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_getting_around_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGettingAroundScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.rvNature;
      RecyclerView rvNature = ViewBindings.findChildViewById(rootView, id);
      if (rvNature == null) {
        break missingId;
      }

      // The id is tab_layout while the field is tabLayout, so a missing tab bar is reported under
      // tab_layout.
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

      // Every child has been found by this point. A root that is not a RelativeLayout throws
      // ClassCastException at this cast instead.
      return new FragmentGettingAroundScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          rvNature, tabLayout, tvNoRecordFound);
    }
    // Example: with the include missing, id still holds R.id.inclAppBar and no later lookup ran.
    // The message ends with package:id/inclAppBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
