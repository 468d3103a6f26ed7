/*
 * Wraps the marker_info_screen layout in one object with typed fields. The layout is a
 * LinearLayout root containing an image view, a ConstraintLayout and a name text view. Both
 * inflate overloads inflate the layout without attaching, optionally add it to the parent, and
 * hand the root to bind. bind finds the three children in a fixed order and either builds the
 * binding or throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class MarkerInfoScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarkerImage;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final TextView tvMarkerName;

  private MarkerInfoScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarkerImage,
      @NonNull ConstraintLayout rlImage, @NonNull TextView tvMarkerName) {
    this.rootView = rootView;
    this.ivMarkerImage = ivMarkerImage;
    this.rlImage = rlImage;
    this.tvMarkerName = tvMarkerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately, so the returned
    // root is the inflated layout itself. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.marker_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Checks run ivMarkerImage, then rlImage, then tvMarkerName. If the image and rlImage are both
    // missing, only the image id is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.ivMarkerImage;
      ImageView ivMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerImage == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvMarkerName;
      TextView tvMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, which is the type getRoot
      // returns.
      return new MarkerInfoScreenBinding((LinearLayout) rootView, ivMarkerImage, rlImage,
          tvMarkerName);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
