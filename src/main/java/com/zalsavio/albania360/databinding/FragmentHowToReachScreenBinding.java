/*
 * Gives typed access to the how-to-reach layout's included app bar, list, empty-state text and
 * title, so callers do not look each view up by id themselves. Both inflate overloads end in bind.
 * Bind looks up each required child under the root in a fixed order and wraps the app bar view in
 * an AppbarBinding. It builds the holder only when every view is present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHowToReachScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final RecyclerView rvHowToReach;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  @NonNull
  public final TextView tvTitle;

  private FragmentHowToReachScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvHowToReach,
      @NonNull MaterialTextView tvNoRecordFound, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.rvHowToReach = rvHowToReach;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToReachScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a hierarchy itself, and root
    // layout params that need a parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToReachScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when attaching makes the call return the layout root rather
    // than the parent, while parent still supplies layout params. Parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_how_to_reach_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToReachScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Example: if rvHowToReach is absent, id still holds R.id.rvHowToReach at the break, so the
    // message names that resource, and tvNoRecordFound and tvTitle are never looked up.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.rvHowToReach;
      RecyclerView rvHowToReach = ViewBindings.findChildViewById(rootView, id);
      if (rvHowToReach == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new FragmentHowToReachScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          rvHowToReach, tvNoRecordFound, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
