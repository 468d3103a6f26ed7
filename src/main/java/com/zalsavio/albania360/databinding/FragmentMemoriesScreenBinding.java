/*
 * Gives typed access to the memories layout's included app bar, add button, list and empty-state
 * text under a RelativeLayout root. Both inflate overloads end in bind, which looks each child up
 * by id in order. It wraps the app bar view in an AppbarBinding and then builds the holder. If any
 * lookup returns null, bind throws a NullPointerException naming that id and builds nothing.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMemoriesScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final FloatingActionButton ivAddMemories;

  @NonNull
  public final RecyclerView rvMemories;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  private FragmentMemoriesScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull FloatingActionButton ivAddMemories,
      @NonNull RecyclerView rvMemories, @NonNull MaterialTextView tvNoRecordFound) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.ivAddMemories = ivAddMemories;
    this.rvMemories = rvMemories;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoriesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoriesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind even when attaching afterwards.
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_memories_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoriesScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Each step sets id before its lookup, so a break always leaves the failing id behind. For
    // example, a missing rvMemories is reported after inclAppBar and ivAddMemories were already
    // found.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested bind runs only once the included view exists. An exception from it stops this
      // bind before ivAddMemories is checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivAddMemories;
      FloatingActionButton ivAddMemories = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMemories == null) {
        break missingId;
      }

      id = R.id.rvMemories;
      RecyclerView rvMemories = ViewBindings.findChildViewById(rootView, id);
      if (rvMemories == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentMemoriesScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          ivAddMemories, rvMemories, tvNoRecordFound);
    }
    // Reached only through a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
