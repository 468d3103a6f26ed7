/*
 * Binds the views of the fragment_event_screen layout to typed fields. Both inflate methods and
 * any direct caller end in bind, which looks up each required view once. It either returns a
 * binding holding all of them or throws, naming the first one it could not find.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEventScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a plain view: bind finds the view under R.id.inclAppBar and hands it to
   * AppbarBinding.bind.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final RecyclerView rvBlogResource;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  private FragmentEventScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvBlogResource,
      @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.rvBlogResource = rvBlogResource;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved. Attaching is left to
    // the flag below, so a parent must be supplied whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventScreenBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if
    // tvNoRecordFound alone is absent, id is R.id.tvNoRecordFound when the exception is built.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.rvBlogResource;
      RecyclerView rvBlogResource = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogResource == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentEventScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          rvBlogResource, tvNoRecordFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
